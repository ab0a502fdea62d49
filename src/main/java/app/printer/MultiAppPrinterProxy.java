/*
 * Client-side binder proxy for the multi-app printer. Each print method writes the interface token
 * and its own argument into a fresh Parcel, then hands it to call(), which adds the listener
 * binder and the optional Bundle. call() then sends one blocking transaction and returns the int
 * the service writes back.
 */
package app.printer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.device.printer.MulPrintStrEntity;

import java.util.List;

/**
 * Client side of the multi-app printer: each call goes over the wrapped binder in the layout
 * MultiAppPrinterStub reads (argument, listener binder, then a presence flag and the Bundle).
 */
public class MultiAppPrinterProxy implements MultiAppPrinter {
	public IBinder remote;

	public MultiAppPrinterProxy(IBinder remote) {
		this.remote = remote;
	}

	public IBinder asBinder() {
		return remote;
	}

	public int printStr(List<MulPrintStrEntity> entityList, OnPrintListener listener, Bundle bundle) throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(MultiAppPrinterStub.DESCRIPTOR);
		// The service must read the list back with the matching typed-list creator, in the same
		// order.
		data.writeTypedList(entityList);
		return call(MultiAppPrinterStub.TRANSACTION_printStr, data, listener, bundle);
	}

	public int printImage(Bitmap bitmap, OnPrintListener listener, Bundle bundle) throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(MultiAppPrinterStub.DESCRIPTOR);
		// The 1/0 flag lets the stub tell a null bitmap from one that follows.
		data.writeInt(bitmap != null ? 1 : 0);
		if (bitmap != null) {
			bitmap.writeToParcel(data, 0);
		}
		return call(MultiAppPrinterStub.TRANSACTION_printImage, data, listener, bundle);
	}

	public int printScript(String script, OnPrintListener listener, Bundle bundle) throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(MultiAppPrinterStub.DESCRIPTOR);
		data.writeString(script);
		return call(MultiAppPrinterStub.TRANSACTION_printScript, data, listener, bundle);
	}

	/**
	 * Takes ownership of data and recycles it along with the reply, so callers must not touch data
	 * after passing it in. Flag 0 makes the call wait for the service's answer; readException
	 * rethrows a failure raised on the service side before the result int is read.
	 */
	public int call(int transaction, Parcel data, OnPrintListener listener, Bundle bundle) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			// A null listener goes over as a null binder, so the service receives no callback
			// object.
			data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			data.writeInt(bundle != null ? 1 : 0);
			if (bundle != null) {
				bundle.writeToParcel(data, 0);
			}
			remote.transact(transaction, data, reply, 0);
			reply.readException();
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
