/*
 * Client side of the card handler binder. Each call writes the interface token and its arguments
 * into a Parcel, transacts with the stub's code, and rethrows any remote exception through
 * readException. It then reads the reply in the order the stub writes it. Both parcels are
 * recycled in finally blocks even when the call throws.
 */
package card.handler;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.card.industry.DalnoZaCmd;

public class DalnoZaHandlerProxy implements DalnoZaHandler
{
	
	public IBinder remote;
	
	public DalnoZaHandlerProxy(IBinder remote)
	{
		this.remote = remote;
	}

	@Override
	public IBinder asBinder()
	{
		return remote;
	}

	@Override
	public boolean setPowerOn(byte[] result) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken(DalnoZaHandlerStub.DESCRIPTOR);
			// Only the buffer length is sent, with -1 meaning no buffer; the stub allocates its
			// own array of that size and sends the contents back.
			if(result == null)
				_data.writeInt(-1);
			else
				_data.writeInt(result.length);
			remote.transact(DalnoZaHandlerStub.TRANSACTION_setPowerOn, _data, _reply, 0);
			_reply.readException();
			// The stub writes the boolean as 1 or 0, so any nonzero value reads as true; the
			// filled buffer follows it in the reply.
			_result = 0 != _reply.readInt();
			_reply.readByteArray(result);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void setPowerOff() throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DalnoZaHandlerStub.DESCRIPTOR);
			remote.transact(DalnoZaHandlerStub.TRANSACTION_setPowerOff, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public int exchangeDalnoZaCmd(DalnoZaCmd cmd) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DalnoZaHandlerStub.DESCRIPTOR);
			// The leading 1 or 0 tells the stub whether a command follows; a null command sends
			// only the 0.
			if(cmd != null)
			{
				_data.writeInt(1);
				cmd.writeToParcel(_data, 0);
			}else{
				_data.writeInt(0);
			}
			remote.transact(DalnoZaHandlerStub.TRANSACTION_exchangeDalnoZaCmd, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			// A nonzero flag means the stub wrote the command back, and it is read into the
			// caller's object, so cmd works as an in-out argument.
			if(_reply.readInt() != 0)
				cmd.readFromParcel(_reply);
		}finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public String getCardType() throws RemoteException
	{
		String _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DalnoZaHandlerStub.DESCRIPTOR);
			remote.transact(DalnoZaHandlerStub.TRANSACTION_getCardType, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readString();
		}finally {
			_reply.recycle();
			_data.recycle();
		}
		
		return _result;
	}

	public String getInterfaceDescriptor()
	{
		return DalnoZaHandlerStub.DESCRIPTOR;
	}

}
