/*
 * Wraps a PrintListener so that every result is posted to the main looper. The result is then
 * delivered there by a PrintResultRunnable, whatever thread called onPrintResult.
 */
package printer;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPrintListener implements PrintListener {
    public PrintListener listener;
    public Handler handler;

    public MainThreadPrintListener(PrintListener listener) {
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * PrintResultRunnable uses this static accessor to reach the wrapped listener.
     */
    public static PrintListener getListener(MainThreadPrintListener dispatcher) {
        return dispatcher.listener;
    }

    @Override
    public void onPrintResult(int result) {
        this.handler.post(new PrintResultRunnable(this, result));
    }
}
