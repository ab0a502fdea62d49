/*
 * Forwards download progress and state changes to an UpdateListener and decides, on each state
 * change, whether to end the update-service binding. The callback always sees a state before any
 * unbind it triggers. The id argument is not passed on.
 */
package app.update;

import android.content.Context;
import android.os.RemoteException;

/**
 * 监听进度和状态变化
 */
public class DownloadListener2 extends UpdateClient {

    public final UpdateListener callback;
    public final boolean autoUnbind;

    public DownloadListener2(Context context, UpdateListener callback, boolean autoUnbind) {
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
        // With auto-unbind on, only the states below end the binding.
        if (autoUnbind) {
            switch (state) {
                // A completed download is not in this list, so with auto-unbind on the binding
                // stays open after a download finishes.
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
            // This test relies on the numeric order of the state constants: any code at or above
            // STATE_DOWNLOAD_COMPLETED unbinds, a finished download included.
            if (state >= UpdateState.STATE_DOWNLOAD_COMPLETED) {
                unbindService();
            }
        }
    }

}
