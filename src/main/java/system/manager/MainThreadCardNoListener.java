/*
 * Wraps a CardNoResultListener so that results reported on any thread are queued on the main
 * looper. Each call posts one CardNoResultRunnable, and the wrapped listener receives the results
 * there in the order they were posted.
 */
package system.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class MainThreadCardNoListener implements CardNoResultListener {
    public Handler handler;
    public CardNoResultListener listener;

    public MainThreadCardNoListener(CardNoResultListener listener) {
        super();
        this.listener = listener;
        // Using getMainLooper lets this object be built on a thread that has no looper of its own.
        handler = new Handler(Looper.getMainLooper());
    }

    public static CardNoResultListener getListener(MainThreadCardNoListener wrapper) {
        return wrapper.listener;
    }

    @Override
    public void onGetCardNoResult(final int resultCode, final Bundle data) {
        handler.post(new CardNoResultRunnable(this, resultCode, data) );
    }

}
