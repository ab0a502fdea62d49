package app.update;

import android.content.Context;
import android.os.RemoteException;

/**
 * 监听进度和状态变化
 */
public class InstallProgressListener extends UpdateClient {

    public final UpdateListener callback;
    public final boolean autoUnbind;

    public InstallProgressListener(Context context, UpdateListener callback, boolean autoUnbind) {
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
        // Auto-unbind releases the binding only on states 6, 7, 8, 11, 12 and 13.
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
            // Without auto-unbind, any state of 5 or higher releases it.
            if (state >= 5) {
                unbindService();
            }
        }
    }

}
