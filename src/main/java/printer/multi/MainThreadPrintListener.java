/*
 * Wraps a print listener so that results reported on any thread reach it on the main thread.
 * onPrintResult posts a PrintResultRunnable, which reads the wrapped listener through getListener.
 */
package printer.multi;

import android.os.Handler;
import android.os.Looper;

// Forwards print results to the wrapped listener on the main thread
public class MainThreadPrintListener implements PrintResultListener {
    private PrintResultListener listener;
    private Handler handler;

    public MainThreadPrintListener(PrintResultListener listener){
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static PrintResultListener getListener(MainThreadPrintListener owner) {
        return owner.listener;
    }

    @Override
    public void onPrintResult(int retCode) {
        handler.post(new PrintResultRunnable(this, retCode));
    }
}
