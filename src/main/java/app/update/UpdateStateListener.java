/*
 * Forwards each state change to an UpdateListener and drops the update-service binding once the
 * state reaches STATE_INSTALL_COMPLETED or a higher code.
 */
package app.update;

import android.content.Context;
import android.os.RemoteException;

public class UpdateStateListener extends UpdateClient {

    public final UpdateListener callback;

    public UpdateStateListener(Context context, UpdateListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onStateChanged(String id, int state) throws RemoteException {
        callback.onStateChanged(state);
        // This depends on the numeric order of the state constants.
        if (state >= UpdateState.STATE_INSTALL_COMPLETED) {
            unbindService();
        }
    }
}
