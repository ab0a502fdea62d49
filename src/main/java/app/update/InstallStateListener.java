/*
 * Passes install state changes to an UpdateListener and unbinds from the update service once the
 * state reaches STATE_INSTALL_COMPLETED or any higher code.
 */
package app.update;

import android.content.Context;
import android.os.RemoteException;

public class InstallStateListener extends UpdateClient {

    public final UpdateListener callback;

    public InstallStateListener(Context context, UpdateListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onStateChanged(String id, int state) throws RemoteException {
        callback.onStateChanged(state);
        // The test depends on the numeric order of the state constants.
        if (state >= UpdateState.STATE_INSTALL_COMPLETED) {
            unbindService();
        }
    }
}
