/*
 * Client side of the NetWorkHandler Binder interface. Each call writes the interface token and its
 * arguments into a pooled Parcel, sends them with the transaction code NetWorkHandlerStub defines
 * for it, and reads the reply. Any exception the remote side recorded is rethrown before a result
 * is read. The order of writes in each method must match the order the stub reads in onTransact.
 */
package network;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class NetWorkHandlerProxy implements network.NetWorkHandler {
	/**
	 * Remote object that every call is sent through; set only by the constructor.
	 */
	public IBinder binder;

	public NetWorkHandlerProxy(IBinder binder) {
		this.binder = binder;
	}

	@Override
	public IBinder asBinder() {
		return binder;
	}

	public String getInterfaceDescriptor() {
		return NetWorkHandlerStub.descriptor;
	}

	@Override
	public int setNetworkConfig(Bundle config) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int _result;
		try {
			// The token goes first because the stub's enforceInterface checks it before reading
			// anything else.
			data.writeInterfaceToken(NetWorkHandlerStub.descriptor);
			// A 1 or 0 presence flag comes before the Bundle, so the stub builds a Bundle only
			// after reading 1 and passes null after reading 0.
			if (config != null) {
				data.writeInt(1);
				config.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			// Flags 0 make this a two-way call that waits for the stub to fill the reply.
			binder.transact(NetWorkHandlerStub.transactSetNetworkConfig, data, reply, 0);
			// Rethrows an exception written by the remote side, so the int below is read only
			// after a clean status.
			reply.readException();
			_result = reply.readInt();
		} finally {
			// Recycling in finally returns both parcels to the pool even when transact or
			// readException throws.
			reply.recycle();
			data.recycle();
		}
		return _result;
	}

	@Override
	public boolean open(int timeout, NetWorkListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean _result;
		try {
			data.writeInterfaceToken(NetWorkHandlerStub.descriptor);
			data.writeInt(timeout);
			// A null listener is sent as a null binder, and the stub's asInterface turns that back
			// into null.
			data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
			binder.transact(NetWorkHandlerStub.transactOpen, data, reply, 0);
			reply.readException();
			// Any nonzero int decodes as true; the stub writes 1 or 0.
			_result = reply.readInt() != 0;
		} finally {
			reply.recycle();
			data.recycle();
		}
		return _result;
	}

	@Override
	public boolean close(int timeout, NetWorkListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean _result;
		try {
			data.writeInterfaceToken(NetWorkHandlerStub.descriptor);
			data.writeInt(timeout);
			data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
			binder.transact(NetWorkHandlerStub.transactClose, data, reply, 0);
			reply.readException();
			_result = reply.readInt() != 0;
		} finally {
			reply.recycle();
			data.recycle();
		}
		return _result;
	}

	@Override
	public void ping(String destination, int timeout, NetWorkListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(NetWorkHandlerStub.descriptor);
			// Order is destination, timeout, listener, matching the stub's reads for transactPing.
			data.writeString(destination);
			data.writeInt(timeout);
			data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
			binder.transact(NetWorkHandlerStub.transactPing, data, reply, 0);
			// Ping returns nothing, so only the exception status is read from the reply.
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void scanWifi(NetWorkListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(NetWorkHandlerStub.descriptor);
			data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
			binder.transact(NetWorkHandlerStub.transactScanWifi, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
