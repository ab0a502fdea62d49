/*
 * Carries one result string onto the UI thread and hands it to the listener currently stored in
 * TransHelper.
 */
package app.ralronix;

public class EndCallbackRunnable implements Runnable {

    public final CallTransListener listener;
    public final String result;

    public EndCallbackRunnable(CallTransListener listener, String str) {
        this.listener = listener;
        this.result = str;
    }

    @Override
    public void run() {
        TransHelper.getTransListener().onEnd(result);
    }
}
