/*
 * Passes download progress and each new state to an UpdateListener, then, based on the state and
 * the autoUnbind flag, may end the update-service binding. The state is delivered before any
 * unbind happens.
 */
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

    @Override
    public void onProgress(String id, int progress) throws RemoteException {
        callback.onProgress(progress);
    }

    @Override
    public void onStateChanged(String id, int state) throws RemoteException {
        callback.onStateChanged(state);
        // Auto-unbind drops the binding only on the states below.
        if (autoUnbind) {
            switch (state) {
                // STATE_DOWNLOAD_COMPLETED is absent here, so with auto-unbind on a successful
                // download does not end the binding.
                case UpdateState.STATE_DOWNLOAD_FAILED:
                case UpdateState.STATE_DOWNLOAD_CANCEL_ING:
                case UpdateState.STATE_DOWNLOAD_CANCELLED:
                case UpdateState.STATE_INSTALL_COMPLETED:
                case UpdateState.STATE_INSTALL_FAILED:
                case UpdateState.STATE_INSTALL_CANCELLED:
                    unbindService();
                    break;
                default:
                    break;
            }
        } else {
            // Without auto-unbind, every state code from STATE_DOWNLOAD_COMPLETED upward ends the
            // binding, which depends on how the constants are ordered numerically.
            if (state >= UpdateState.STATE_DOWNLOAD_COMPLETED) {
                unbindService();
            }
        }
    }

}
