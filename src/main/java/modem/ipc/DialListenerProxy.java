/*
 * Client-side DialListener that forwards onConnectResult over a remote IBinder, packing the code
 * into a Parcel tagged with DialListenerStub's descriptor.
 */
package modem.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class DialListenerProxy implements DialListener {

	public IBinder remote;
	
	public DialListenerProxy(IBinder remote){
		this.remote = remote;
	}
	
	public IBinder asBinder(){
		return remote;
	}
	
	public String getInterfaceDescriptor(){
		return DialListenerStub.DESCRIPTOR;
	}
	
	public void onConnectResult(int code) throws RemoteException{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		
		try{
			_data.writeInterfaceToken(DialListenerStub.DESCRIPTOR);
			
			_data.writeInt(code);
			remote.transact(DialListenerStub.TRANSACTION_onConnectResult, _data, _reply, 0);
			// Flags of 0 make the transaction blocking; readException rethrows any exception the
			// remote side wrote into the reply.
			_reply.readException();
		} finally{
			_reply.recycle();
			_data.recycle();
		}
	}
	
}
