/*
 * Receives the result of one update check, turns the info string into an AppInfo for the callback,
 * and then unbinds, so a single result ends the binding.
 */
package app.update;

import android.content.Context;
import android.os.RemoteException;

public class CheckUpdateListener extends UpdateClient {

    public final UpdateListener callback;

    public CheckUpdateListener(Context context, UpdateListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onCheckUpdateResult(String id, int code, String info) throws RemoteException {
        callback.onCheckUpdateResult(code, new AppInfo(info));
        unbindService();
    }
}
