/*
 * Server side of the card handler binder. Subclasses implement the four operations, and onTransact
 * dispatches each incoming code to them. For each code it checks the interface token, unpacks the
 * arguments and writes a no-exception marker before the results. asInterface returns the local
 * object when the binder lives in the same process, and otherwise wraps the binder in a proxy.
 */
package card.handler;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.card.industry.DalnoZaCmd;

public abstract class DalnoZaHandlerStub extends Binder implements
		DalnoZaHandler {
	public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.card.industry.DalnoZaHandler";

	/**
	 * Codes start at FIRST_CALL_TRANSACTION and rise by one; the proxy uses these same constants,
	 * so both sides agree on them.
	 */
	public static final int TRANSACTION_setPowerOn = IBinder.FIRST_CALL_TRANSACTION;
	public static final int TRANSACTION_setPowerOff = (IBinder.FIRST_CALL_TRANSACTION + 1);
	public static final int TRANSACTION_exchangeDalnoZaCmd = (IBinder.FIRST_CALL_TRANSACTION + 2);
	public static final int TRANSACTION_getCardType = (IBinder.FIRST_CALL_TRANSACTION + 3);

	public DalnoZaHandlerStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	public static DalnoZaHandler asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof DalnoZaHandler) {
			return (DalnoZaHandler) iin;
		}
		return new DalnoZaHandlerProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		byte[] _arg0;
		int _arg0_length = -1;

		switch (code) {
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case TRANSACTION_setPowerOn:
			data.enforceInterface(DESCRIPTOR);
			// A negative length stands for a null buffer; otherwise the implementation gets a
			// zeroed array of that size, so 16 gives 16 bytes, to fill as output.
			_arg0_length = data.readInt();
			if(_arg0_length < 0)
				_arg0 = null;
			else
				_arg0 = new byte[_arg0_length];
			boolean _result = this.setPowerOn(_arg0);
			reply.writeNoException();
			reply.writeInt(((_result) ? (1) : (0)));
			reply.writeByteArray(_arg0);
			return true;
		case TRANSACTION_setPowerOff:
			data.enforceInterface(DESCRIPTOR);
			this.setPowerOff();
			reply.writeNoException();
			return true;
		case TRANSACTION_exchangeDalnoZaCmd:
			data.enforceInterface(DESCRIPTOR);
			DalnoZaCmd _arg1;  
			// The 0 or 1 flag mirrors the proxy. After the call, the possibly changed command is
			// written back under the same flag so the proxy can copy it into the caller's object.
			if(data.readInt() != 0)
				_arg1 = DalnoZaCmd.CREATOR.createFromParcel(data);
			else 
				_arg1 = null;
			int _result2 = this.exchangeDalnoZaCmd(_arg1);
			reply.writeNoException();
			reply.writeInt(_result2);
			if(_arg1 != null)
			{
				reply.writeInt(1);
				_arg1.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			}else{
				reply.writeInt(0);
			}
			return true;

		case TRANSACTION_getCardType:
			data.enforceInterface(DESCRIPTOR);
			String _result3 = this.getCardType();
			reply.writeNoException();
			reply.writeString(_result3);
			return true;
		}
		// Codes not matched here fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
