/*
 * Runnable posted by MainThreadStatusListener. It delivers one stored status to the wrapped
 * listener, which it reads only when run executes.
 */
package system.manager;

public class StatusRunnable implements Runnable {
    public final MainThreadStatusListener outer;
    public final int status;

    public StatusRunnable(MainThreadStatusListener outer, int status) {
        this.outer = outer;
        this.status = status;
    }

    @Override
    public void run() {
        MainThreadStatusListener.getListener(outer).onStatus(status);
    }
}
