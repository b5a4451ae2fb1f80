package fm.castbox.radio.music.player.service;

import android.content.Context;

import com.devbrackets.android.playlistcore.service.PlaylistServiceCore;

import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.player.config.PlaylistConfig;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.event.WaitTimeEvent;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Class for managing a sleep timer.
 */
@Singleton
public class SleepTimer {

    private final Context context;
    private EventBusManager eventBus;
    private PreferencesHelper preferences;
    private PlaylistConfig playlistManager;

    private final ScheduledThreadPoolExecutor scheduler;
    private SleepCountdown countdownTask;
    private ScheduledFuture sleepFuture;

    @Inject
    public SleepTimer(Context context, EventBusManager eventBus, PreferencesHelper preferences) {
        this.context = context;
        this.eventBus = eventBus;
        this.preferences = preferences;
        this.playlistManager = RadioBoxApplication.getPlayerManager();
        // A countdown sleeps inside its pool thread, so each running countdown holds one thread
        // until it ends or is interrupted.
        scheduler = new ScheduledThreadPoolExecutor(20, TimerThreadFactory.getInstance());
    }

    /**
     * Enables the sleep timer for a specific time period.
     * <p/>
     * If the timer is currently running, it will be disabled first and then be
     * enabled again with the new time period. If the given time period is not
     * positive, it will throw an IllegalArgumentException.
     *
     * @param waitingTime Time for the timer in milliseconds.
     * @throws IllegalArgumentException if waitingTime <= 0.
     */
    public synchronized void startSleepTimer(long waitingTime) {
        if (waitingTime <= 0) {
            throw new IllegalArgumentException("Waiting time <= 0");
        }
        Timber.d("Setting sleep timer to %s milliseconds isSleepTimerActive() %s",
                Long.toString(waitingTime), isSleepTimerActive());

        if (isSleepTimerActive()) {
            // Cancelling with interruption makes the old countdown's sleep throw, so it stops with
            // time left and never reaches the end-of-timer block.
            sleepFuture.cancel(true);
        }
        countdownTask = new SleepCountdown(waitingTime);
        // Zero delay: the countdown itself does the waiting, one second per tick, posting a
        // WaitTimeEvent each time.
        sleepFuture = scheduler.schedule(countdownTask, 0,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Checks if the sleep timer is active.
     */
    public synchronized boolean isSleepTimerActive() {
        // Once the remaining time reaches zero this returns false, even while the countdown thread
        // is still running its end-of-timer block.
        return countdownTask != null && sleepFuture != null
                && !sleepFuture.isCancelled() && !sleepFuture.isDone()
                && countdownTask.getRemainingTime() > 0;
    }

    /**
     * Disables the sleep timer. The currently playing episode
     * will not be paused and the position for the episode
     * will not be reset to 0.
     */
    public synchronized void cancelSleepTimer() {
        if (isSleepTimerActive()) {
            Timber.d("Disabling sleep timer");
            sleepFuture.cancel(true);
        }
    }

    /**
     * Counts down the sleep time.
     */
    protected class SleepCountdown implements Runnable {

        private long remainingTime;

        public SleepCountdown(long remainingTime) {
            this.remainingTime = remainingTime;
        }

        @Override
        public void run() {
            Timber.d("Starting");
            long lastTick = System.currentTimeMillis();
            while (remainingTime > 0) {
                try {
                    Thread.sleep(1000);
                    long now = System.currentTimeMillis();
                    // Subtracting measured wall-clock time instead of 1000 keeps drift from adding
                    // up: 3000 ms with ticks of 1002, 1001 and 1000 ms goes 1998, 997, -3.
                    remainingTime -= now - lastTick;
                    lastTick = now;
                    Timber.d("Sleep timer waitingTime %s", remainingTime);
                    eventBus.post(new WaitTimeEvent(remainingTime));
                } catch (InterruptedException e) {
                    Timber.d("Thread was interrupted while waiting");
                    e.printStackTrace();
                    // Leaving here keeps remainingTime positive, so the block below is skipped.
                    break;
                }
            }

            // Only a countdown that ran out resets the stored position to 0, and it calls
            // playlistManager.invokePausePlay() only while the state is PLAYING.
            if (remainingTime <= 0) {
                preferences.setSleepTimePosition(0);
                Timber.d("playlistManager.getCurrentPlaybackState() %s", playlistManager.getCurrentPlaybackState());
                if (playlistManager.getCurrentPlaybackState() == PlaylistServiceCore.PlaybackState.PLAYING) {
                   playlistManager.invokePausePlay();
                }

                if (Thread.currentThread().isInterrupted()) {
                    Timber.d("Sleep timer interrupted");
                }
            }

        }

        public long getRemainingTime() {
            return remainingTime;
        }
    }

}
