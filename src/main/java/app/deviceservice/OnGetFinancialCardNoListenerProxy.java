package app.deviceservice;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the card number callback: marshals each call into a Parcel and sends it over the
 * wrapped binder, in the layout OnGetFinancialCardNoListenerStub reads.
 */
public class OnGetFinancialCardNoListenerProxy implements OnGetFinancialCardNoListener {
	public IBinder remote;

	public OnGetFinancialCardNoListenerProxy(IBinder remote) {
		this.remote = remote;
	}

	public IBinder asBinder() {
		return remote;
	}

	public void onGetCardNoResult(int result, Bundle bundle) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(OnGetFinancialCardNoListenerStub.DESCRIPTOR);
			data.writeInt(result);
			// The presence flag comes before the Bundle's bytes so the stub can tell a null Bundle
			// from an empty one.
			if (bundle != null) {
				data.writeInt(1);
				bundle.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			remote.transact(OnGetFinancialCardNoListenerStub.TRANSACTION_onGetCardNoResult, data, reply, 0);
			reply.readException();
			// The reply is read only when a Bundle was sent. A non-zero flag means the service
			// sent contents back, which overwrite the caller's Bundle in place.
			if (bundle != null && reply.readInt() != 0) {
				bundle.readFromParcel(reply);
			}
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
