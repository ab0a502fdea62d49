/*
 * Receiving side of MultiAppPrinter over binder. onTransact reads each call's arguments from the
 * Parcel in a fixed order, calls the abstract method a subclass implements, then writes
 * no-exception and the int result. asInterface gives callers the local object when it lives in the
 * same process, or a proxy around a remote binder.
 */
package app.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.device.printer.MulPrintStrEntity;

import java.util.List;

public abstract class MultiAppPrinterStub extends Binder implements MultiAppPrinter {
	public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.printer.MultipleAppPrinter";
	public static MultiAppPrinter asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		// Non-null only when a binder in this process was attached under this descriptor, which
		// lets local callers skip parceling.
		IInterface ii = binder.queryLocalInterface(DESCRIPTOR);
		if (ii != null && (ii instanceof MultiAppPrinter)) {
			return (MultiAppPrinter) ii;
		}
		return new MultiAppPrinterProxy(binder);
	}
	
	public MultiAppPrinterStub() {
		// Registers this object under DESCRIPTOR so queryLocalInterface can find it.
		this.attachInterface(this, DESCRIPTOR);
	}
	
	@Override
	public IBinder asBinder() {
		return this;
	}
		
	/**
	 * Callers must send these same codes; renumbering one sends existing calls to the wrong
	 * method.
	 */
	public static final int TRANSACTION_printStr = (IBinder.FIRST_CALL_TRANSACTION + 0);
	public static final int TRANSACTION_printImage = (IBinder.FIRST_CALL_TRANSACTION + 1);
	public static final int TRANSACTION_printScript = (IBinder.FIRST_CALL_TRANSACTION + 2);
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case TRANSACTION_printStr: {
			data.enforceInterface(DESCRIPTOR);
			List<MulPrintStrEntity> arg0 = data.createTypedArrayList(MulPrintStrEntity.CREATOR);
			// A null binder yields a null listener through OnPrintListenerStub.asInterface.
			OnPrintListener arg1 = OnPrintListenerStub.asInterface(data.readStrongBinder());
			Bundle arg2 = null;
			// A leading int says whether a Bundle follows: zero means null, any other value means
			// Bundle data comes next.
			if (data.readInt()!=0) {
				arg2 = Bundle.CREATOR.createFromParcel(data);
			}
			int result = printStr(arg0, arg1, arg2);
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case TRANSACTION_printImage: {
			data.enforceInterface(DESCRIPTOR);
			Bitmap arg0 = null;
			if (data.readInt()!=0) {
				arg0 = Bitmap.CREATOR.createFromParcel(data);
			}
			OnPrintListener arg1 = OnPrintListenerStub.asInterface(data.readStrongBinder());
			Bundle arg2 = null;
			if (data.readInt()!=0) {
				arg2 = Bundle.CREATOR.createFromParcel(data);
			}
			int result = printImage(arg0, arg1, arg2);
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case TRANSACTION_printScript: {
			data.enforceInterface(DESCRIPTOR);
			String arg0 = data.readString();
			OnPrintListener arg1 = OnPrintListenerStub.asInterface(data.readStrongBinder());
			Bundle arg2 = null;
			if (data.readInt()!=0) {
				arg2 = Bundle.CREATOR.createFromParcel(data);
			}
			int result = printScript(arg0, arg1, arg2);
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		default:
			return super.onTransact(code, data, reply, flags);
		}	
	}

}
