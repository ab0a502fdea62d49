/*
 * Service-side Binder base for the card-number callback; subclasses supply onGetCardNoResult. It
 * rebuilds the call from the incoming Parcel and then writes a reply.
 */
package app.deviceservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnGetFinancialCardNoListenerStub extends Binder implements
		OnGetFinancialCardNoListener {
	public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.engine.OnGetFinancialCardNoListener";
	public static final int TRANSACTION_onGetCardNoResult = 1;

	public OnGetFinancialCardNoListenerStub() {
		attachInterface(this, "com.dorsaza.upos.uapi.engine.OnGetFinancialCardNoListener");
	}

	/**
	 * Returns null for a null binder. Returns the local object when the binder lives in this
	 * process. Otherwise it wraps the binder in a proxy.
	 */
	public static OnGetFinancialCardNoListener asInterface(IBinder paramIBinder) {
		if (paramIBinder == null) {
			return null;
		}
		IInterface localIInterface = paramIBinder
				.queryLocalInterface("com.dorsaza.upos.uapi.engine.OnGetFinancialCardNoListener");
		if ((localIInterface != null)
				&& ((localIInterface instanceof OnGetFinancialCardNoListener))) {
			return (OnGetFinancialCardNoListener) localIInterface;
		}
		return new OnGetFinancialCardNoListenerProxy(paramIBinder);
	}

	public IBinder asBinder() {
		return this;
	}

	/**
	 * Handles transaction 1 and the interface query; any other code is passed to
	 * Binder.onTransact.
	 */
	public boolean onTransact(int paramInt1, Parcel paramParcel1,
			Parcel paramParcel2, int paramInt2) throws RemoteException {
		switch (paramInt1) {
		default:
			return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
		// Reply with the descriptor
		case IBinder.INTERFACE_TRANSACTION:
			paramParcel2.writeString("com.dorsaza.upos.uapi.engine.OnGetFinancialCardNoListener");
			return true;
		case TRANSACTION_onGetCardNoResult:
			break;
		}
		// Throws if the caller did not write this interface's token.
		paramParcel1.enforceInterface("com.dorsaza.upos.uapi.engine.OnGetFinancialCardNoListener");
		int i = paramParcel1.readInt();

		// The Bundle arrives as an int flag; 0 means null, and any other value means a Bundle
		// follows.
		Bundle localBundle = null;
		if (paramParcel1.readInt() != 0) {
			localBundle = Bundle.CREATOR.createFromParcel(paramParcel1);
		}
		onGetCardNoResult(i, localBundle);
		paramParcel2.writeNoException();
		// The reply holds the exception status, then 1 and the Bundle, written with flag 1, or 0
		// when the Bundle is null.
		if (localBundle != null) {
			paramParcel2.writeInt(1);
			localBundle.writeToParcel(paramParcel2, 1);
			return true;
		}
		paramParcel2.writeInt(0);
		return true;
	}
}
