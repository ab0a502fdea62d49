/*
 * Server side of NetWorkHandler: a Binder that subclasses extend by implementing the five
 * operations. onTransact selects the case by transaction code, checks the interface token, and
 * reads arguments in the order the proxy wrote them. It then calls the subclass method and writes
 * the no-exception status and any result. asInterface gives callers either this object directly,
 * when it lives in the same process, or a NetWorkHandlerProxy around a remote binder.
 */
package network;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class NetWorkHandlerStub extends android.os.Binder implements network.NetWorkHandler {
	/**
	 * Token that the proxy writes and onTransact enforces, and the key for attachInterface and
	 * queryLocalInterface.
	 */
	public static final java.lang.String descriptor = "com.dorsaza.upos.uapi.network.NetWorkHandler";

	public NetWorkHandlerStub() {
		// Registering here lets queryLocalInterface in this process return this object instead of
		// a proxy.
		attachInterface(this, descriptor);
	}

	/*
	 * Cast an IBinder object into an network.NetWorkHandler interface,
	 * generating a proxy if needed.
	 */
	public static network.NetWorkHandler asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		// A local match skips parcel marshalling entirely; any other binder is wrapped in a proxy.
		IInterface iin = obj.queryLocalInterface(descriptor);
		if (iin != null && iin instanceof network.NetWorkHandler) {
			return (network.NetWorkHandler) iin;
		}
		return new network.NetWorkHandlerProxy(obj);
	}

	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		// Descriptor queries are answered without a token check.
		case INTERFACE_TRANSACTION: {
			reply.writeString(descriptor);
			return true;
		}
		case transactSetNetworkConfig: {
			// enforceInterface throws SecurityException when the token in data is not this
			// descriptor.
			data.enforceInterface(descriptor);
			Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
			int result = setNetworkConfig(bundle);
			// The status goes before the result because the proxy calls readException before
			// readInt.
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case transactOpen: {
			data.enforceInterface(descriptor);
			int timeout = data.readInt();
			// A remote listener binder is wrapped so callbacks go back across the process
			// boundary; a null binder yields null.
			NetWorkListener listener = NetWorkListenerStub.asInterface(data.readStrongBinder());
			boolean result = this.open(timeout, listener);
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}
		case transactClose: {
			data.enforceInterface(descriptor);
			int timeout = data.readInt();
			NetWorkListener listener = NetWorkListenerStub.asInterface(data.readStrongBinder());
			boolean result = this.close(timeout, listener);
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}
		case transactPing: {
			data.enforceInterface(descriptor);
			String destination = data.readString();
			int timeout = data.readInt();
			NetWorkListener listener = NetWorkListenerStub.asInterface(data.readStrongBinder());
			this.ping(destination, timeout, listener);
			reply.writeNoException();
			return true;
		}
		case transactScanWifi: {
			data.enforceInterface(descriptor);
			NetWorkListener listener = NetWorkListenerStub.asInterface(data.readStrongBinder());
			this.scanWifi(listener);
			reply.writeNoException();
			return true;
		}
		}
		// Unknown codes go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

	/**
	 * The proxy sends these same constants, so each operation's code must stay distinct.
	 */
	public static final int transactSetNetworkConfig = IBinder.FIRST_CALL_TRANSACTION + 0;
	public static final int transactOpen = IBinder.FIRST_CALL_TRANSACTION + 1;
	public static final int transactClose = IBinder.FIRST_CALL_TRANSACTION + 2;
	public static final int transactPing = IBinder.FIRST_CALL_TRANSACTION + 3;
	public static final int transactScanWifi = IBinder.FIRST_CALL_TRANSACTION + 4;
}
