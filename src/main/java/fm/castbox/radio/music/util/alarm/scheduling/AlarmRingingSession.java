package fm.castbox.radio.music.util.alarm.scheduling;

import android.content.Intent;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A queue of ringing sessions, one Intent each, dispatched one at a time. The first one is
 * preceded by beforeDispatchFirstAlarmRingingSession; the end of the last one by
 * allAlarmRingingSessionsComplete.
 */
public abstract class AlarmRingingSession {
    private final Queue<Intent> mSessions = new LinkedList<>();

    public abstract void beforeDispatchFirstAlarmRingingSession();

    public abstract void dispatchAlarmRingingSession(Intent intent);

    public abstract void allAlarmRingingSessionsComplete();

    public void addAlarmRingingSession(Intent intent) {
        mSessions.add(intent);
        if (mSessions.size() == 1) {
            beforeDispatchFirstAlarmRingingSession();
            dispatchAlarmRingingSession(intent);
        }
    }

    public void alarmRingingSessionCompleted() {
        mSessions.poll();
        if (mSessions.isEmpty()) {
            allAlarmRingingSessionsComplete();
        } else {
            dispatchAlarmRingingSession(mSessions.peek());
        }
    }
}
