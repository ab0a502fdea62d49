/*
 * Gives StatusListener the same main-thread handoff. onStatus returns at once after posting a
 * StatusRunnable, and the wrapped listener later receives each status on the main looper in
 * posting order.
 */
package system.manager;

import android.os.Handler;
import android.os.Looper;

public class MainThreadStatusListener implements StatusListener {
    public Handler handler;
    public StatusListener listener;

    public MainThreadStatusListener(StatusListener listener) {
        super();
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
    }

    public static StatusListener getListener(MainThreadStatusListener wrapper) {
        return wrapper.listener;
    }

    @Override
    public void onStatus(final int status) {
        handler.post(new StatusRunnable(this, status));
    }
}
