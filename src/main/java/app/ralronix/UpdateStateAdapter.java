/*
 * Binder-side update listener that forwards each received state code to the UpdateHelper held by
 * its UpdateServiceConnection.
 */
package app.ralronix;

import android.os.RemoteException;

public class UpdateStateAdapter extends UpdateStateListenerStub {
	public final UpdateServiceConnection owner;

	public UpdateStateAdapter(UpdateServiceConnection owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onStateChange(int state) throws RemoteException {
		UpdateHelper.dispatchState(UpdateServiceConnection.getHelper(owner), state);
	}

}
