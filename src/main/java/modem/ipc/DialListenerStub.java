/*
 * Receiving end of the DialListener binder protocol: a subclass implements onConnectResult, and
 * onTransact checks the token, reads the int code and calls it. asInterface wraps a raw IBinder as
 * a DialListener.
 */
package modem.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DialListenerStub extends Binder implements DialListener {

	public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.modem.OnDialListener";
	public static final int TRANSACTION_onConnectResult = IBinder.FIRST_CALL_TRANSACTION;
	
	public DialListenerStub(){
		attachInterface(this, DESCRIPTOR);
	}
	
	
	public static DialListener asInterface(IBinder obj){
		if(obj == null){
			return null;
		}
		
		// The constructor's attachInterface makes this return the stub itself when the binder is
		// in this process, so such calls skip parceling.
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		
		if(iin != null && iin instanceof DialListener){
			return (DialListener)iin;
		}
		
		return new DialListenerProxy(obj);
	}
	
	public IBinder asBinder(){
		return this;
	}
	
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException{
		switch(code){
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			
			case TRANSACTION_onConnectResult:
				data.enforceInterface(DESCRIPTOR);
				
				int _arg0;
				_arg0 = data.readInt();
				onConnectResult(_arg0);
				reply.writeNoException();
				return true;
		
		}
		
		return super.onTransact(code, data, reply, flags);
	}
	
}
