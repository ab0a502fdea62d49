/*
 * Clears a client's service reference when the remote process that hosts it dies.
 */
package app.update;

import android.os.IBinder;

public class CallbackDeathRecipient implements IBinder.DeathRecipient {

	public final UpdateClient client;
	
	public CallbackDeathRecipient(UpdateClient client) {
		this.client = client;
	}
	
	@Override
	public void binderDied() {
		AppLog.d("--binderDied--iAppUpdate--" + UpdateClient.getService(client));
		// There is nothing to detach if the service was already cleared.
		if (UpdateClient.getService(client) == null) {
			return;
		}
		// Unlinks the client's recipient, then nulls the service so getService returns null
		// afterwards.
		UpdateClient.getService(client).asBinder().unlinkToDeath(UpdateClient.getDeathRecipient(client), 0);
		UpdateClient.setService(client, null);
	}
}
