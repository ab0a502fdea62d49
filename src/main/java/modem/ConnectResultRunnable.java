/*
 * Carries one connect result from MainThreadListener's handler post to the wrapped listener, which
 * is called when the runnable runs.
 */
package modem;

public class ConnectResultRunnable implements Runnable {
    public final MainThreadListener outer;
    public final int result;

    public ConnectResultRunnable(MainThreadListener outer, int result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        MainThreadListener.getListener(outer).onConnectResult(this.result);
    }

}
