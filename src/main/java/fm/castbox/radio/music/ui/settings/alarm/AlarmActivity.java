/*
 * Edits one stored alarm: it takes the first alarm from AlarmRepository, or creates and adds one,
 * then shows its time and radio title, its enabled switch and seven repeating-day toggles. Time,
 * switch and radio edits write the alarm back to the repository at once. Day toggles only change
 * repeatingDays, and saveChanges writes them. The flags alarmChanged, repeatChanged and
 * radioChanged record what changed, and saveChanges uses them when it schedules an enabled alarm.
 * saveChanges runs when the time picker is dismissed and when back is pressed. A screen-off
 * receiver and a bound ringing service are set up in onCreate and released in onDestroy.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.data.model.alarm.Alarm;
import fm.castbox.radio.music.data.model.alarm.AlarmRepository;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity;
import fm.castbox.radio.music.util.alarm.AlarmUtils;
import fm.castbox.radio.music.util.alarm.WakeLockManager;
import fm.castbox.radio.music.util.alarm.receiver.AlarmRingingService;
import fm.castbox.radio.music.util.constants.AppConstants;

import java.util.Calendar;

import javax.inject.Inject;

public class AlarmActivity extends BaseToolbarActivity implements TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.alarm_switch)
    SwitchCompat mAlarmEnabled;
    @BindView(R.id.pref_repeating_container)
    LinearLayout repeatContainer;
    @BindView(R.id.edit_time_item)
    View editTimeView;
    @BindView(R.id.station_item)
    View stationView;
    @BindView(R.id.edit_time_sub_title)
    TextView alarmText;
    @BindView(R.id.station_sub_title)
    TextView alarmRadioTitle;

    @Inject
    PreferencesHelper preferences;

    private AlarmRingingService ringingService;
    /**
     * Checked state for days 0 to 6, in the same order as dayNames. Each DayView reads and writes
     * its entry through the activity, and storeRepeatingDays copies the array into mAlarm.
     */
    private boolean[] repeatingDays;
    private String[] dayNames;
    private Alarm mAlarm;
    /**
     * Set to true as soon as bindService is called, not when the connection arrives.
     * unbindRingingService therefore unbinds once, and any later call does nothing.
     */
    private boolean serviceBound;
    /**
     * These change flags are only ever set to true, never cleared. hasPendingChanges reads them to
     * decide whether saveAlarmSchedule shows the time-left toast and logs the enable event.
     */
    private boolean repeatChanged = false;
    private boolean alarmChanged = false;
    private boolean radioChanged = false;

    /**
     * The request code onStationClick passes and onActivityResult checks.
     */
    public static int radioRequestCode = 100;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alarm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
        dayNames = AlarmUtils.getShortDayNames();
        // The array starts all false. loadRepeatingDays later turns on the days stored on the
        // alarm. dayNames needs at least seven entries, or the loop below throws.
        repeatingDays = new boolean[7];

        // Clears the container so it holds exactly seven DayViews. Each view is given its index
        // into repeatingDays.
        repeatContainer.removeAllViews();
        for (int i = 0; i < repeatingDays.length; i++) {
            DayView dayView = new DayView(this.getApplicationContext(), this, i);
            dayView.setText(dayNames[i]);
            dayView.setChecked(repeatingDays[i]);
            repeatContainer.addView(dayView);
        }
        // Only the first stored alarm is edited. When the list is null or empty, a fresh Alarm is
        // created and added to the repository.
        if (AlarmRepository.get(this).getAlarms() != null && AlarmRepository.get(this).getAlarms().size() >= 1) {
            mAlarm = AlarmRepository.get(this).getAlarms().get(0);
        } else {
            mAlarm = new Alarm();
            AlarmRepository.get(this).addAlarm(mAlarm);
        }
        // An alarm with no radio key takes the radio last saved in preferences. A null stored
        // title is shown as "None".
        if (mAlarm != null && TextUtils.isEmpty(mAlarm.getRadioKey())) {
            mAlarm.setRadioKey(preferences.getAlarmRadioId());
            mAlarm.setRadioTitle(preferences.getAlarmRadioTitle() == null ? "None" : preferences.getAlarmRadioTitle());
        }

        updateTimeText();
        updateRadioTitle();

        editTimeView.setOnClickListener(this::onEditTimeClick);
        stationView.setOnClickListener(this::onStationClick);

        // This is a click listener, not a change listener, so the setChecked calls here and in
        // onAlarmSwitchClick do not re-enter it.
        mAlarmEnabled.setChecked(mAlarm.isEnabled());
        mAlarmEnabled.setOnClickListener(this::onAlarmSwitchClick);

        // Runs after the DayViews exist. It only sets array entries to true, and the views read
        // the array when they draw. It leaves repeatChanged unset.
        loadRepeatingDays();

        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        bindRingingService();
    }

    void onNavigationClick(View ignore) {
        onBackPressed();
    }

    void onEditTimeClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the current clock time, not the alarm's stored time, and the final
        // false selects 12-hour mode.
        TimePickerDialog dialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        dialog.setOnCancelListener(dialogInterface -> timber.log.Timber.d("onCancel..."));  //点击外部区域,取消dialog
        dialog.show(this.getFragmentManager(), "");
        // Any dismissal, after a pick or after a cancel, leads to saveChanges.
        dialog.setOnDismissListener(this::onTimePickerDismiss);
    }

     void onTimePickerDismiss(DialogInterface dialog) {
        timber.log.Timber.d("onDismiss...");
        saveChanges();
    }

     void onStationClick(View view) {
        // The chosen radio comes back in onActivityResult under this same request code.
        startActivityForResult(new Intent(this, AlarmRadioActivity.class), radioRequestCode);
    }

    void onAlarmSwitchClick(View view) {
        timber.log.Timber.d("mAlarmEnabled.isChecked %s", mAlarmEnabled.isChecked());
        // The check reads the radio id in preferences, not the alarm's key. With no id stored, the
        // switch is forced back off and nothing is saved.
        if (TextUtils.isEmpty(preferences.getAlarmRadioId())) {
            Toast.makeText(this, getString(R.string.alarm_no_radio_choose), Toast.LENGTH_LONG).show();
            mAlarmEnabled.setChecked(false);
        } else {
            if (mAlarmEnabled.isChecked()) {
                // Marks a change only when the switch turns on an alarm that was stored as
                // disabled. saveAlarmSchedule then shows the time-left toast and logs the enable
                // event.
                if (mAlarmEnabled.isChecked() != mAlarm.isEnabled()) {
                    alarmChanged = true;
                }
                mAlarm.setIsEnabled(mAlarmEnabled.isChecked());
                AlarmRepository.get(this).updateAlarm(mAlarm);
                saveAlarmSchedule();
            } else {
                // Switching off stores the alarm as disabled, cancels it and shows a notice.
                mAlarm.setIsEnabled(false);
                AlarmRepository.get(this).updateAlarm(mAlarm);
                mAlarm.cancel();
                Toast.makeText(this, getString(R.string.alarm_disable), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        timber.log.Timber.d("onActivityResult requestCode %s resultCode %s", requestCode, resultCode);
        // Only a successful result for this request code is handled. The radio is written to
        // preferences as well as to the alarm, so the preference check in onAlarmSwitchClick
        // passes afterwards.
        if (requestCode == radioRequestCode && resultCode == RESULT_OK) {
            String radioTitle = data.getStringExtra(AppConstants.RadioExtras.TITLE);
            String radioKey = data.getStringExtra(AppConstants.RadioExtras.KEY);
            timber.log.Timber.d("radioTitle %s radioKey %s", radioTitle, radioKey);
            preferences.setAlarmRadioId(radioKey);
            preferences.setAlarmRadioTitle(radioTitle);
            mAlarm.setRadioTitle(radioTitle);
            mAlarm.setRadioKey(radioKey);
            AlarmRepository.get(this).updateAlarm(mAlarm);
            updateRadioTitle();
            radioChanged = true;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Saving runs after the default back handling.
        saveAndFinish();
    }

    /**
     * True when any change flag is set. No flag is ever cleared, so once this is true it stays
     * true for the life of the activity.
     */
    private boolean hasPendingChanges() {
        return isRepeatChanged() || isAlarmChanged() || isRadioChanged();
    }
    private boolean isAlarmChanged() {
        return alarmChanged;
    }
    private boolean isRadioChanged() {
        return radioChanged;
    }

    /**
     * Does nothing for a disabled alarm. An enabled alarm is rescheduled on every call, and the
     * value from schedule() becomes the time-left text. That text appears only when something
     * changed; otherwise a notice appears only when the radio title is null or empty.
     */
    private void saveAlarmSchedule() {
        timber.log.Timber.d("saveAlarmSchedule %s", mAlarm.isEnabled());
        if (mAlarm.isEnabled()) {
            long alarmDuration = mAlarm.schedule();
            if (hasPendingChanges()) {
                Toast.makeText(this, AlarmUtils.getTimeUntilAlarmDisplayString(this, alarmDuration),
                        Toast.LENGTH_LONG).show();
                EventLogger.getInstance().logEvent(AppConstants.Actions.ALARM_ENABLE);
            } else {
                if (mAlarm.getRadioTitle() == null || TextUtils.isEmpty(mAlarm.getRadioTitle())) {
                    Toast.makeText(this, R.string.alarm_no_radio_choose, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private void bindRingingService() {
        // BIND_AUTO_CREATE creates the service if needed. ringingService stays null until
        // onServiceConnected runs.
        bindService(new Intent(this, AlarmRingingService.class), ringingConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    private void unbindRingingService() {
        if (serviceBound) {
            unbindService(ringingConnection);
            serviceBound = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timber.log.Timber.d("Entered onDestroy!");
        unregisterReceiver(screenOffReceiver);
        unbindRingingService();
    }

    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On screen off, any full wake lock is released; the editor itself never rings.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                WakeLockManager.get(getApplicationContext()).releaseFullWakeLock();
            }
        }
    };

    /**
     * Does nothing until the service has connected.
     */
    private void startRinging() {
        if (ringingService != null) {
            ringingService.startAlarmRinging();
        }
    }


    private void saveAndFinish() {
        saveChanges();
        finish();
    }

    /**
     * Days are stored before scheduling, so the alarm already holds the updated days when it is
     * scheduled.
     */
    private void saveChanges() {
        storeRepeatingDays();
        saveAlarmSchedule();
    }

    /**
     * Only ever sets days to true. Because repeatingDays starts all false, days that are off on
     * the alarm stay off.
     */
    private void loadRepeatingDays() {
        for (int i = 0; i < 7; i++) {
            if (mAlarm.getRepeatingDay(i)) {
                setDayChecked(i, true);
            }
        }
    }

    /**
     * Only a day toggle sets repeatChanged, so without one the alarm is not updated here.
     */
    private void storeRepeatingDays() {
        // Copies and stores the days only after a toggle, because toggle is the only place that
        // sets repeatChanged.
        if (isRepeatChanged()) {
            // getRepeatingDays returns the live array, which is the same data the DayViews show.
            boolean[] checkedDays = getRepeatingDays();
            for (int i = 0; i < checkedDays.length; i++) {
                mAlarm.setRepeatingDay(i, checkedDays[i]);
            }
            AlarmRepository.get(this).updateAlarm(mAlarm);
        }
    }

    // Round toggle for one repeating day, addressed by its index
    class DayView extends TextView {
        private Context context;
        private AlarmActivity alarmActivity;
        private Paint paint;
        private int dayIndex;
        /**
         * This pixel size is the text padding and also the gap between the circle and the view's
         * top and bottom edges.
         */
        private int padding;

        public DayView(Context context, AlarmActivity activity, int index) {
            super(context);
            this.context = context;
            alarmActivity = activity;
            dayIndex = index;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            padding = context.getResources().getDimensionPixelSize(R.dimen.repeating_day_padding);
            setTextColor(Color.WHITE);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Width 0 with weight 1 makes the seven days share the container width equally.
            setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            setHeight(context.getResources().getDimensionPixelSize(R.dimen.repeating_day_height));
            setPadding(padding, padding, padding, padding);
            setGravity(Gravity.CENTER);
            setOnClickListener(this::onDayClick);
        }

        void onDayClick(View ignore) {
            toggle();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int px = getWidth() / 2;
            int py = getHeight() / 2;
            // px and py signify the center of the circle
            if (isDayChecked()) {
                setTypeface(null, Typeface.BOLD);
                paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary_light));
                // The radius is half the height minus the padding. For example, a 48 px high view
                // with 8 px padding gets py = 24 and a radius of 16 px.
                canvas.drawCircle(px, py, py - padding, paint);
            } else {
                setTypeface(null, Typeface.NORMAL);
                paint.setColor(ContextCompat.getColor(context, R.color.black_alpha12));
                canvas.drawCircle(px, py, py - padding, paint);
            }
            // The text is drawn after the circle, so it sits on top of it.
            super.onDraw(canvas);
        }

        /**
         * Flips this day's entry in the activity's array, marks the repeat days as changed and
         * redraws. This is the only place repeatChanged is set.
         */
        public void toggle() {
            setChecked(!isDayChecked());
            alarmActivity.setRepeatChanged(true);
            this.invalidate();
        }

        /**
         * The checked state lives in the activity's array, not in the view.
         */
        public boolean isDayChecked() {
            return alarmActivity.getRepeatingDays()[dayIndex];
        }

        public void setChecked(boolean checked) {
            alarmActivity.setDayChecked(dayIndex, checked);
        }
    }

    public boolean isRepeatChanged() {
        return repeatChanged;
    }

    public void setRepeatChanged(boolean repeatChanged) {
        this.repeatChanged = repeatChanged;
    }

    /**
     * index must be 0 to 6; any other value throws ArrayIndexOutOfBoundsException.
     */
    public void setDayChecked(int index, boolean checked) {
        repeatingDays[index] = checked;
    }

    public boolean[] getRepeatingDays() {
        return repeatingDays;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // The zero-padded strings only feed the debug log; for example, 7 becomes "07". Seconds
        // are logged but not stored on the alarm.
        String hourString = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
        String minuteString = minute < 10 ? "0" + minute : "" + minute;
        String secondString = second < 10 ? "0" + second : "" + second;
        String time = "You picked the following time: " + hourString + "h" + minuteString + "m" + secondString + "s";
        timber.log.Timber.d("onTimeSet %s is24HourMode %s isAmDisabled %s isPmDisabled %s", time, view.is24HourMode(), view.isAmDisabled(), view.isPmDisabled());
        mAlarm.setTimeHour(hourOfDay);
        mAlarm.setTimeMinute(minute);
        // The hour (0 to 23) and the minute are written at once. Scheduling waits for the picker's
        // dismissal.
        AlarmRepository.get(this).updateAlarm(mAlarm);
        updateTimeText();
        alarmChanged = true;
    }

    private ServiceConnection ringingConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is cast to RingingBinder, so a binder of any other type throws
            // ClassCastException.
            ringingService = ((AlarmRingingService.RingingBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            ringingService = null;
        }
    };


    private void updateTimeText() {
        // A null mAlarm is replaced by a new alarm, added to the repository, before its time is
        // read.
        if (mAlarm == null) {
            mAlarm = new Alarm();
            AlarmRepository.get(this).addAlarm(mAlarm);
        }
        String timeText = AlarmUtils.getUserTimeString(this, mAlarm.getTimeHour(), mAlarm.getTimeMinute());
        alarmText.setText(timeText);
    }

    private void updateRadioTitle() {
        // Shows whatever title the alarm holds, which can be null or "None".
        alarmRadioTitle.setText(mAlarm.getRadioTitle());
    }
}
