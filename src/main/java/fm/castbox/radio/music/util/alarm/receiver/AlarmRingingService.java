/*
 * Runs when an alarm rings, through the PendingIntent AlarmScheduler builds. Each start queues a
 * ringing session on the injected controller, starts ringing, and sets the next time for every
 * enabled repeating alarm. It then stops itself for that start request. While a client is bound
 * through RingingBinder, the service stays alive and the client can call startAlarmRinging
 * directly.
 */
package fm.castbox.radio.music.util.alarm.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.model.alarm.Alarm;
import fm.castbox.radio.music.data.model.alarm.AlarmRepository;
import fm.castbox.radio.music.util.alarm.scheduling.AlarmRingingController;

import javax.inject.Inject;

/** Started by a ringing alarm; also bound by AlarmActivity. */
public class AlarmRingingService extends Service {

    @Inject
    AlarmRingingController mController;

    private final IBinder mBinder = new RingingBinder();

    public class RingingBinder extends Binder {
        public AlarmRingingService getService() {
            return AlarmRingingService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The controller is injected here, before any onStartCommand or bound call can use
        // mController.
        RadioBoxApplication.getInstance(this).getAppComponent().inject(this);
    }

    /** Queues a ringing session (the controller ends it once the station opens), then sets repeating alarms again. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mController.addAlarmRingingSession(intent);
        startAlarmRinging();
        // An alarm is scheduled again if it is enabled and at least one weekday is set. The break
        // schedules it once, not once per set day. Alarms with no set day are not scheduled again
        // here.
        for (Alarm alarm : AlarmRepository.get(this).getAlarms()) {
            for (int day = 0; day < 7; day++) {
                if (alarm.isEnabled() && alarm.getRepeatingDay(day)) {
                    alarm.schedule();
                    break;
                }
            }
        }
        // stopSelf with startId stops the service only if no newer start request has arrived.
        // NOT_STICKY keeps the system from restarting it after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void startAlarmRinging() {
        mController.startAlarmRinging();
    }
}
