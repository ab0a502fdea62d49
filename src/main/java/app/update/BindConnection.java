/*
 * Receives the system's bind result and hands the connected service both to the client and to a
 * listener.
 */
package app.update;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BindConnection implements ServiceConnection {
	
    public final UpdateClient updateClient;
	public final BindListener listener;
	
	public BindConnection(UpdateClient updateClient, BindListener listener) {
		this.updateClient = updateClient;
		this.listener = listener;
	}
	
	@Override
	public void onServiceConnected(ComponentName className, IBinder servic) {
		try {
			// Wraps the raw IBinder as an AppUpdateService and stores it on the client before the
			// listener runs.
			UpdateClient.setService(updateClient, UpdateServiceStub.asInterface(servic));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If wrapping threw, this still runs and passes whatever the client held before, which may
		// be null.
		listener.onBinded(UpdateClient.getService(updateClient));
	}
	
	/**
	 * Disconnection leaves the client's stored service unchanged.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {

	}

}
