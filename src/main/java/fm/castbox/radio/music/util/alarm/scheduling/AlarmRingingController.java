package fm.castbox.radio.music.util.alarm.scheduling;

import android.content.Context;
import android.content.Intent;

import d.a.a_2;
import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.model.RadioChannel;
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

    private Alarm mCurrentAlarm;

    @Inject
    public AlarmRingingController(Context context, DataManager dataManager) {
        mContext = context;
        mDataManager = dataManager;
    }

    /**
     * Acquired once, before the first session is dispatched. It is paired with the release when
     * all sessions are complete.
     */
    @Override
    public void beforeDispatchFirstAlarmRingingSession() {
        // Acquire WakeLock
        WakeLockManager wakeLockManager = WakeLockManager.get(mContext);
        wakeLockManager.acquireFullWakeLock();
    }

    /**
     * The alarm is silenced before the current alarm is cleared. The base class is called last,
     * after this object's state is reset.
     */
    @Override
    public void alarmRingingSessionCompleted() {
        a_2.a("alarmRingingSessionCompleted...");
        silenceAlarmRinging();
        mCurrentAlarm = null;
        super.alarmRingingSessionCompleted();
    }

    @Override
    public void allAlarmRingingSessionsComplete() {
        a_2.a("allAlarmRingingSessionsComplete...");
        // Release WakeLock
        WakeLockManager wakeLockManager = WakeLockManager.get(mContext);
        wakeLockManager.releaseFullWakeLock();
    }

    @Override
    public void dispatchAlarmRingingSession(Intent intent) {
        a_2.a("dispatchAlarmRingingSession...");
    }

    public void silenceAlarmRinging() {
        a_2.a("silenceAlarmRinging....");
    }

    public void startAlarmRinging() {
        a_2.a("startAlarmRinging....");

        // Only the first stored alarm is used. If the list is null or empty, mCurrentAlarm keeps
        // its old value, which is null after a completed session.
        if (AlarmRepository.get(mContext).getAlarms() != null && AlarmRepository.get(mContext).getAlarms().size() > 0) {
            mCurrentAlarm = AlarmRepository.get(mContext).getAlarms().get(0);
        }

        if (mCurrentAlarm != null) {
            a_2.a("radio key %s title %s", mCurrentAlarm.getRadioKey(), mCurrentAlarm.getRadioTitle());
            String cc = mCurrentAlarm.getRadioKey();
            // The key comes from the alarm. A null channel result is ignored, and errors are only
            // logged, so the alarm then opens nothing.
            mDataManager.getRadioChannel(cc)
                    .a(rx.a.b.a_2.a())
                    .a((long)3)
                    .b(Schedulers.io())
                    .a(channel -> {
                        if (channel != null) {
                            RadioNavigator.openAlarmRadioChannelFromMain(mContext, (RadioChannel) channel);
                        }
                    }, throwable -> a_2.c("throwable %s", throwable.getMessage()));
        }
    }
}
