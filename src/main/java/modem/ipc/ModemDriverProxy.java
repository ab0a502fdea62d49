/*
 * Client-side ModemDriver that turns each call into a blocking binder transaction on the remote
 * IBinder. Each method obtains request and reply parcels, writes the ModemDriverStub descriptor
 * and its arguments, transacts with its method code, rethrows a remote exception through
 * readException, reads any result and recycles both parcels in finally. Write and read order here
 * must mirror ModemDriverStub.onTransact.
 */
package modem.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.device.modem.DialParam;

public class ModemDriverProxy implements ModemDriver {

	public IBinder remote;
	
	public ModemDriverProxy(IBinder remote){
		this.remote = remote;
	}
	
	public IBinder asBinder(){
		return remote;
	}
	
	public String getInterfaceDescriptor(){
		return ModemDriverStub.DESCRIPTOR;
	}
	
	public void initModem(Bundle confData) throws RemoteException{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		
		try{
			_data.writeInterfaceToken(ModemDriverStub.DESCRIPTOR);
			
			// A 1 or 0 flag precedes the Bundle so the stub knows whether a Bundle follows or to
			// pass null.
			if(confData != null){
				_data.writeInt(1);
				confData.writeToParcel(_data, 0);
			} else{
				_data.writeInt(0);
			}
			
			remote.transact(ModemDriverStub.TRANSACTION_initModem, _data, _reply, 0);
			_reply.readException();
		} finally{
			_reply.recycle();
			_data.recycle();
		}
	}
	
	public int connect(DialParam param, DialListener listener) throws RemoteException{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		
		try{
			_data.writeInterfaceToken(ModemDriverStub.DESCRIPTOR);
			
			if(param != null){
				_data.writeInt(1);
				param.writeToParcel(_data, 0);
			} else{
				_data.writeInt(0);
			}
			// Only the listener's binder is sent; the stub wraps it with
			// DialListenerStub.asInterface, so callbacks return as transactions, and a null
			// listener travels as a null binder.
			_data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
			remote.transact(ModemDriverStub.TRANSACTION_connect, _data, _reply, 0);
			_reply.readException();
			return _reply.readInt();
		} finally{
			_reply.recycle();
			_data.recycle();
		}
	}
	
	public boolean isConnected() throws RemoteException{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		
		try{
			_data.writeInterfaceToken(ModemDriverStub.DESCRIPTOR);
			
			remote.transact(ModemDriverStub.TRANSACTION_isConnected, _data, _reply, 0);
			_reply.readException();
			// The stub writes 1 for true and 0 for false.
			return (_reply.readInt() != 0);
		} finally{
			_reply.recycle();
			_data.recycle();
		}
	}
	
	public void disconnect() throws RemoteException{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		
		try{
			_data.writeInterfaceToken(ModemDriverStub.DESCRIPTOR);
			
			remote.transact(ModemDriverStub.TRANSACTION_disconnect, _data, _reply, 0);
			_reply.readException();
		} finally{
			_reply.recycle();
			_data.recycle();
		}
	}
	
	public int send(byte[] data) throws RemoteException{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		
		try{
			_data.writeInterfaceToken(ModemDriverStub.DESCRIPTOR);
			
			_data.writeByteArray(data);
			remote.transact(ModemDriverStub.TRANSACTION_send, _data, _reply, 0);
			_reply.readException();
			return _reply.readInt();
		} finally{
			_reply.recycle();
			_data.recycle();
		}
	}
	
	public int recv(byte[] data) throws RemoteException{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		
		try{
			_data.writeInterfaceToken(ModemDriverStub.DESCRIPTOR);
			
			// 长度-1表示缓冲区为null
			if(data == null){
				_data.writeInt(-1);
			} else{
				// Only the length travels, not the contents: for an 8-byte buffer the stub passes
				// new byte[8] to the driver's recv and returns it filled.
				_data.writeInt(data.length);
			}
			remote.transact(ModemDriverStub.TRANSACTION_recv, _data, _reply, 0);
			_reply.readException();
			int _result = _reply.readInt();
			// The stub writes the result int before the array, so it is read first; readByteArray
			// then copies the returned bytes into the caller's buffer.
			_reply.readByteArray(data);
			return _result;
		} finally{
			_reply.recycle();
			_data.recycle();
		}
	}
	
	public void clrBuffer() throws RemoteException{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		
		try{
			_data.writeInterfaceToken(ModemDriverStub.DESCRIPTOR);
			
			remote.transact(ModemDriverStub.TRANSACTION_clrBuffer, _data, _reply, 0);
			_reply.readException();
		} finally{
			_reply.recycle();
			_data.recycle();
		}
	}
	
}
