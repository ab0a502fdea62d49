package app.update;

import android.content.Context;
import android.os.RemoteException;

/**
 * 监听进度和状态变化
 */
public class DownloadStateListener extends UpdateClient {

    public final UpdateListener callback;
    public final boolean autoUnbind;

    public DownloadStateListener(Context context, UpdateListener callback, boolean autoUnbind) {
        super(context);
        this.callback = callback;
        this.autoUnbind = autoUnbind;
    }

    /**
     * Progress is forwarded without change.
     */
    @Override
    public void onProgress(String id, int progress) throws RemoteException {
        callback.onProgress(progress);
    }

    @Override
    public void onStateChanged(String id, int state) throws RemoteException {
        callback.onStateChanged(state);
        // Auto-unbind drops the binding only on states 6, 7, 8, 11, 12 and 13.
        if (autoUnbind) {
            switch (state) {
                case 6:
                case 7:
                case 8:
                case 11:
                case 12:
                case 13:
                    unbindService();
                    break;
                default:
                    break;
            }
        } else {
            // Otherwise every state from 5 upward unbinds, which is broader than the auto-unbind
            // list.
            if (state >= 5) {
                unbindService();
            }
        }
    }

}
