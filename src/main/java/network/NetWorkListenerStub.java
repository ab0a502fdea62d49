/*
 * Receiving side of NetWorkListener callbacks. Subclasses implement the four callbacks, and
 * onTransact decodes each incoming transaction by code, checks the token, reads the int code and
 * calls the matching method. asInterface returns a local listener directly or a
 * NetWorkListenerProxy for a remote one.
 */
package network;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class NetWorkListenerStub extends android.os.Binder implements network.NetWorkListener {
	/**
	 * Token enforced on every callback and used to find a local instance.
	 */
	public static final java.lang.String descriptor = "com.dorsaza.upos.uapi.network.NetWorkListener";

	/** Construct the stub and attach it to the interface. */
	public NetWorkListenerStub() {
		this.attachInterface(this, descriptor);
	}

	/*
	 * Cast an IBinder object into an network.NetWorkListener interface,
	 * generating a proxy if needed.
	 */
	public static network.NetWorkListener asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		// A local match avoids marshalling; any other binder is wrapped in a proxy.
		IInterface iin = obj.queryLocalInterface(descriptor);
		if (iin != null && iin instanceof network.NetWorkListener) {
			return (network.NetWorkListener) iin;
		}
		return new network.NetWorkListenerProxy(obj);
	}

	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(descriptor);
			return true;
		}
		case transactOnOpenResult: {
			// Throws SecurityException if the sender wrote a different token.
			data.enforceInterface(descriptor);
			int result = data.readInt();
			this.onOpenResult(result);
			reply.writeNoException();
			return true;
		}
		case transactOnPingResult: {
			data.enforceInterface(descriptor);
			int result = data.readInt();
			this.onPingResult(result);
			reply.writeNoException();
			return true;
		}
		case transactOnScanWifiResult: {
			data.enforceInterface(descriptor);
			int result = data.readInt();
			// After the result code, a 1 flag means a Bundle follows and 0 yields null.
			Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
			this.onScanWifiResult(result, bundle);
			reply.writeNoException();
			return true;
		}
		case transactOnCloseResult: {
			data.enforceInterface(descriptor);
			int result = data.readInt();
			this.onCloseResult(result);
			reply.writeNoException();
			return true;
		}
		}
		// Unrecognised codes go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

	/**
	 * Codes run consecutively from FIRST_CALL_TRANSACTION and must match what the sender uses.
	 */
	public static final int transactOnOpenResult = IBinder.FIRST_CALL_TRANSACTION + 0;
	public static final int transactOnPingResult = IBinder.FIRST_CALL_TRANSACTION + 1;
	public static final int transactOnScanWifiResult = IBinder.FIRST_CALL_TRANSACTION + 2;
	public static final int transactOnCloseResult = IBinder.FIRST_CALL_TRANSACTION + 3;
}
