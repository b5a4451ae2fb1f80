/*
 * Runs one alarm ringing session. startAlarmRinging takes the first stored alarm, loads its radio
 * channel on an IO thread and opens it on the main thread. When that load ends, by success or
 * failure, alarmRingingSessionCompleted clears the current alarm and passes control to
 * AlarmRingingSession. The wake-lock hooks acquire and release one full wake lock through
 * WakeLockManager, and the superclass decides when they run.
 */
package fm.castbox.radio.music.util.alarm.scheduling;

import android.content.Context;
import android.content.Intent;

import timber.log.Timber;
import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.model.alarm.Alarm;
import fm.castbox.radio.music.data.model.alarm.AlarmRepository;
import fm.castbox.radio.music.util.alarm.WakeLockManager;
import fm.castbox.radio.music.util.navigation.RadioNavigator;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.schedulers.Schedulers;

/**
 * This class handles session of alarm triggering and silencing.
 */

@SuppressWarnings("ALL")
@Singleton
public class AlarmRingingController extends AlarmRingingSession {

    private Context mContext;
    private DataManager mDataManager;

    /**
     * Set only in startAlarmRinging and reset to null when the session completes; the channel
     * lookup reads its radio key.
     */
    private Alarm mCurrentAlarm;

    @Inject
    public AlarmRingingController(Context context, DataManager dataManager) {
        mContext = context;
        mDataManager = dataManager;
    }

    /**
     * Paired with allAlarmRingingSessionsComplete, which releases the same full wake lock.
     */
    @Override
    public void beforeDispatchFirstAlarmRingingSession() {
        // Acquire WakeLock
        WakeLockManager wakeLockManager = WakeLockManager.get(mContext);
        wakeLockManager.acquireFullWakeLock();
    }

    @Override
    public void alarmRingingSessionCompleted() {
        Timber.d("alarmRingingSessionCompleted...");
        silenceAlarmRinging();
        // Reset so that a later start with no stored alarms does nothing instead of ringing this
        // alarm again.
        mCurrentAlarm = null;
        super.alarmRingingSessionCompleted();
    }

    @Override
    public void allAlarmRingingSessionsComplete() {
        Timber.d("allAlarmRingingSessionsComplete...");
        // Release WakeLock
        WakeLockManager wakeLockManager = WakeLockManager.get(mContext);
        wakeLockManager.releaseFullWakeLock();
    }

    @Override
    public void dispatchAlarmRingingSession(Intent intent) {
        Timber.d("dispatchAlarmRingingSession...");
    }

    public void silenceAlarmRinging() {
        Timber.d("silenceAlarmRinging....");
    }

    public void startAlarmRinging() {
        Timber.d("startAlarmRinging....");

        // Only the first alarm in the list is used; with a null or empty list, mCurrentAlarm keeps
        // whatever it already held.
        if (AlarmRepository.get(mContext).getAlarms() != null && AlarmRepository.get(mContext).getAlarms().size() > 0) {
            mCurrentAlarm = AlarmRepository.get(mContext).getAlarms().get(0);
        }

        if (mCurrentAlarm != null) {
            Timber.d("radio key %s title %s", mCurrentAlarm.getRadioKey(), mCurrentAlarm.getRadioTitle());
            // The key comes from the alarm. A null channel result is ignored, and errors are only
            // logged, so the alarm then opens nothing. Either way the session ends afterwards.
            mDataManager.getRadioChannel(mCurrentAlarm.getRadioKey())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .retry(3)
                    .subscribeOn(Schedulers.io())
                    .doAfterTerminate(this::alarmRingingSessionCompleted)
                    .subscribe(channel -> {
                        if (channel != null) {
                            RadioNavigator.openAlarmRadioChannelFromMain(mContext, channel);
                        }
                    }, throwable -> Timber.w("throwable %s", throwable.getMessage()));
        }
    }
}
