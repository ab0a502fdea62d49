/*
 * Handles the bind to the transaction service through static state kept on TransHelper. On connect
 * it stores the interface, links the death recipient, registers the callback, then calls doTrans
 * with the app name, transaction id and data already held there, and stores the result. A
 * RemoteException in any of these skips the remaining steps. On disconnect it unregisters the
 * callback if a service is held, then clears every stored field to null.
 */
package app.ralronix;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import evnevik.PayHelperReCallStub;

public class TransServiceConnection implements ServiceConnection {
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		TransHelper.setService(PayHelperReCallStub.asInterface(service));

		try {
			TransHelper.getService().asBinder().linkToDeath(TransHelper.getDeathRecipient(), 0);
			TransHelper.getService().registerListener(TransHelper.getCallback());
			// The transaction data is sent as its toString form, or as null when none is set.
			TransHelper.setTransResult(TransHelper.getService().doTrans(TransHelper.getAppName(),
					TransHelper.getTransId(), TransHelper.getTransData() == null ? null : TransHelper.getTransData().toString()));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		if (TransHelper.getService() != null) {
			try {
				TransHelper.getService().unregisterListener(TransHelper.getCallback());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		TransHelper.setActivity(null);
		TransHelper.setService(null);
		TransHelper.setAppName(null);
		TransHelper.setTransId(null);
		TransHelper.setTransData(null);
		TransHelper.setTransResult(null);
		TransHelper.setTransListener(null);
	}
}
