/*
 * Each public callback sends its code through call, and the scan result also sends its Bundle. The
 * parcel order has to match what NetWorkListenerStub reads for the same transaction code.
 */
package network;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the network callbacks: each call goes over the wrapped binder in the layout
 * NetWorkListenerStub reads.
 */
public class NetWorkListenerProxy implements NetWorkListener {
	public IBinder remote;

	public NetWorkListenerProxy(IBinder remote) {
		this.remote = remote;
	}

	public IBinder asBinder() {
		return remote;
	}

	public void onOpenResult(int code) throws RemoteException {
		call(NetWorkListenerStub.transactOnOpenResult, code, null, false);
	}

	public void onPingResult(int code) throws RemoteException {
		call(NetWorkListenerStub.transactOnPingResult, code, null, false);
	}

	public void onScanWifiResult(int code, Bundle bundle) throws RemoteException {
		call(NetWorkListenerStub.transactOnScanWifiResult, code, bundle, true);
	}

	public void onCloseResult(int code) throws RemoteException {
		call(NetWorkListenerStub.transactOnCloseResult, code, null, false);
	}

	/**
	 * The order written is the interface token, then the code, then a presence flag and the bundle
	 * only when withBundle is set.
	 */
	public void call(int transaction, int code, Bundle bundle, boolean withBundle) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(NetWorkListenerStub.descriptor);
			data.writeInt(code);
			if (withBundle) {
				// The 1 or 0 flag lets the reading side tell a null bundle from one that is
				// present.
				data.writeInt(bundle != null ? 1 : 0);
				if (bundle != null) {
					bundle.writeToParcel(data, 0);
				}
			}
			// With flags 0 the call is two-way, so it blocks until the other side has replied.
			remote.transact(transaction, data, reply, 0);
			// This rethrows on this side an exception that the remote handler wrote into the
			// reply.
			reply.readException();
		} finally {
			// Both parcels go back to the pool even when transact or readException throws.
			reply.recycle();
			data.recycle();
		}
	}
}
