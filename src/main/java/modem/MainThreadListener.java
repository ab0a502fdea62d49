/*
 * Wraps a ConnectListener so that each result is posted to the main thread's looper instead of
 * being delivered on the calling thread.
 */
package modem;

import android.os.Handler;
import android.os.Looper;

/**
 * 将连接结果转发到主线程
 */
public class MainThreadListener implements ConnectListener {
    public ConnectListener listener;

    public android.os.Handler handler;

    public MainThreadListener(ConnectListener listener) {
        this.listener = listener;

        // The handler is tied to the main looper, whichever thread builds this object.
        this.handler = new android.os.Handler(Looper.getMainLooper());
    }

    public static ConnectListener getListener(MainThreadListener mainThreadListener) {
        return mainThreadListener.listener;
    }

    @Override
    public void onConnectResult(int result) {
        this.handler.post(new ConnectResultRunnable(this, result));
    }
}
