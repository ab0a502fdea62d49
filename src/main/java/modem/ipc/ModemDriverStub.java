/*
 * Service-side base for ModemDriver: a concrete subclass implements the seven driver methods, and
 * onTransact decodes each incoming transaction, calls the matching method, then writes
 * no-exception plus any result into the reply. asInterface hands out the local object when the
 * binder is in-process and a ModemDriverProxy otherwise.
 */
package modem.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.device.modem.DialParam;

public abstract class ModemDriverStub extends Binder implements ModemDriver {

	public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.modem.ModemDriver";
	/**
	 * Codes run consecutively from FIRST_CALL_TRANSACTION in interface order; ModemDriverProxy
	 * sends these same constants, so inserting a method shifts every later code on both sides.
	 */
	public static final int TRANSACTION_initModem = IBinder.FIRST_CALL_TRANSACTION;
	public static final int TRANSACTION_connect = TRANSACTION_initModem + 1;
	public static final int TRANSACTION_isConnected = TRANSACTION_connect + 1;
	public static final int TRANSACTION_disconnect = TRANSACTION_isConnected + 1;
	public static final int TRANSACTION_send = TRANSACTION_disconnect + 1;
	public static final int TRANSACTION_recv = TRANSACTION_send + 1;
	public static final int TRANSACTION_clrBuffer = TRANSACTION_recv + 1;
	
	public ModemDriverStub(){
		attachInterface(this, DESCRIPTOR);
	}
	
	
	public static ModemDriver asInterface(IBinder obj){
		if(obj == null){
			return null;
		}
		
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		
		if(iin != null && iin instanceof ModemDriver){
			return (ModemDriver)iin;
		}
		
		return new ModemDriverProxy(obj);
	}
	
	public IBinder asBinder(){
		return this;
	}
	
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException{
		switch(code){
			// INTERFACE_TRANSACTION answers descriptor queries from the binder framework.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			
			case TRANSACTION_initModem:
				// enforceInterface throws SecurityException if the caller's token differs from
				// DESCRIPTOR, before any argument is read.
				data.enforceInterface(DESCRIPTOR);
				
				Bundle _arg0;
				if(data.readInt() != 0){
					_arg0 = Bundle.CREATOR.createFromParcel(data);
				} else{
					_arg0 = null;
				}
				
				initModem(_arg0);
				reply.writeNoException();
				return true;
			
			case TRANSACTION_connect:
				data.enforceInterface(DESCRIPTOR);
				
				DialParam _arg00;
				if(data.readInt() != 0){
					_arg00 = DialParam.CREATOR.createFromParcel(data);
				} else{
					_arg00 = null;
				}
				// A null binder yields a null listener; a remote one is wrapped in
				// DialListenerProxy so the implementation can call back across processes.
				DialListener _arg1 = DialListenerStub.asInterface(data.readStrongBinder());
				
				int _result0 = connect(_arg00, _arg1);
				reply.writeNoException();
				reply.writeInt(_result0);
				return true;
			
			case TRANSACTION_isConnected:
				data.enforceInterface(DESCRIPTOR);
				
				boolean _result1 = isConnected();
				reply.writeNoException();
				reply.writeInt(_result1 ? 1 : 0);
				return true;
			
			case TRANSACTION_disconnect:
				data.enforceInterface(DESCRIPTOR);
				
				disconnect();
				reply.writeNoException();
				return true;
			
			case TRANSACTION_send:
				data.enforceInterface(DESCRIPTOR);
				
				byte[] _arg01;
				_arg01 = data.createByteArray();
				int _result2 = send(_arg01);
				reply.writeNoException();
				reply.writeInt(_result2);
				return true;
			
			case TRANSACTION_recv:
				data.enforceInterface(DESCRIPTOR);
				
				byte[] _arg02;
				// A negative length, sent by the proxy for a null buffer, passes null to recv;
				// otherwise recv gets a zeroed array of that length, whose filled contents go back
				// after the result int.
				int _len0 = data.readInt();
				if(_len0 < 0){
					_arg02 = null;
				} else{
					_arg02 = new byte[_len0];
				}
				
				int _result3 = recv(_arg02);
				reply.writeNoException();
				reply.writeInt(_result3);
				reply.writeByteArray(_arg02);
				return true;
			
			case TRANSACTION_clrBuffer:
				data.enforceInterface(DESCRIPTOR);
				
				clrBuffer();
				reply.writeNoException();
				return true;
		
		}
		
		return super.onTransact(code, data, reply, flags);
	}
	
}
