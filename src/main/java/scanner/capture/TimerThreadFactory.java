package scanner.capture;

import java.util.concurrent.ThreadFactory;

/**
 * Daemon threads for InactivityTimer, so a pending timeout never keeps the process alive.
 */
public final class TimerThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        // Every thread from this factory gets the same name, so thread dumps cannot tell them
        // apart.
        Thread thread = new Thread(runnable, "InactivityTimer");
        thread.setDaemon(true);
        return thread;
    }
}
