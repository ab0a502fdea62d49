/*
 * Wraps a ScanResultListener so that each result is posted to the main looper as a
 * ScanResultRunnable. The results are delivered there in post order, not on the thread that
 * reported them.
 */
package scanner;

import android.os.Handler;
import android.os.Looper;

public class MainThreadScanListener implements ScanResultListener {
    public ScanResultListener listener;
    public Handler handler;

    public MainThreadScanListener(ScanResultListener listener) {
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static ScanResultListener getListener(MainThreadScanListener dispatcher) {
        return dispatcher.listener;
    }

    public void onScanResult(int type, byte[] data) {
        this.handler.post(new ScanResultRunnable(this, type, data));
    }
}
