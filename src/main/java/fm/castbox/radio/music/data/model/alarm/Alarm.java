/*
 * Alarm model with the time, seven day flags and the station to play. schedule and cancel pass
 * this object to AlarmScheduler with the application context, so each call acts on whatever the
 * fields hold at that moment.
 */
package fm.castbox.radio.music.data.model.alarm;

import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.util.alarm.scheduling.AlarmScheduler;

import java.util.UUID;

/** One alarm: time, repeat days (0 = Sunday .. 6 = Saturday) and the station it plays. */
public class Alarm {
    private UUID id;
    /**
     * A new alarm starts disabled, at 00:00, with no day set and no station.
     */
    private boolean enabled;
    private int timeHour;
    private int timeMinute;
    /**
     * Always seven entries, indexed 0..6; getRepeatingDay and setRepeatingDay throw
     * ArrayIndexOutOfBoundsException for any other index.
     */
    private boolean[] repeatingDays = new boolean[7];
    private String radioKey;
    private String radioTitle;

    public Alarm() {
        // A random UUID gives each new alarm its own id.
        this(UUID.randomUUID());
    }

    public Alarm(UUID id) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTimeHour() {
        return timeHour;
    }

    public void setTimeHour(int timeHour) {
        this.timeHour = timeHour;
    }

    public int getTimeMinute() {
        return timeMinute;
    }

    public void setTimeMinute(int timeMinute) {
        this.timeMinute = timeMinute;
    }

    public boolean getRepeatingDay(int dayOfWeek) {
        return repeatingDays[dayOfWeek];
    }

    public void setRepeatingDay(int dayOfWeek, boolean value) {
        repeatingDays[dayOfWeek] = value;
    }

    public String getRadioKey() {
        return radioKey;
    }

    public void setRadioKey(String radioKey) {
        this.radioKey = radioKey;
    }

    public String getRadioTitle() {
        return radioTitle;
    }

    public void setRadioTitle(String radioTitle) {
        this.radioTitle = radioTitle;
    }

    /** Sets this alarm with AlarmManager; returns the milliseconds until it rings. */
    public long schedule() {
        return AlarmScheduler.scheduleAlarm(RadioBoxApplication.getInstance(), this);
    }

    public void cancel() {
        AlarmScheduler.cancelAlarm(RadioBoxApplication.getInstance(), this);
    }
}
