/*
 * Shared ThreadFactory for SleepTimer's scheduler that gives each worker thread the lowest
 * priority.
 */
package fm.castbox.radio.music.player.service;

import java.util.concurrent.ThreadFactory;

final class TimerThreadFactory implements ThreadFactory {

    private static final TimerThreadFactory INSTANCE = new TimerThreadFactory();

    private TimerThreadFactory() {
    }

    public static ThreadFactory getInstance() {
        return INSTANCE;
    }

    @Override public Thread newThread(Runnable r) {
        // The new thread inherits its daemon status and thread group from the thread that creates
        // it.
        Thread thread = new Thread(r);
        // Minimum priority keeps countdown threads from competing with playback and UI threads.
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
