/*
 * Client side of the beep binder call: it packs the duration into a parcel, sends it to the remote
 * stub and blocks until the reply arrives.
 */
package beeper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BeeperProxy implements Beeper{

    private IBinder remote;

    public BeeperProxy(IBinder remote){
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void beep(int nBeepTimeMs) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try{
            _data.writeInterfaceToken(getInterfaceDescriptor());
            _data.writeInt(nBeepTimeMs);
            remote.transact(BeeperStub.TRANSACTION_beep,_data,_reply,0);
            // This rethrows any exception the remote side wrote into the reply, and the finally
            // block recycles both parcels either way.
            _reply.readException();
        }finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public String getInterfaceDescriptor() {
        return BeeperStub.DESCRIPTOR;
    }
}
