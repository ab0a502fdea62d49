/*
 * Client-side implementation that forwards onUninstallAppResult across the held binder as
 * transaction 1.
 */
package app.deviceservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class UninstallAppListenerProxy implements UninstallAppListener
{
  public IBinder remote;

public UninstallAppListenerProxy(IBinder remoteObj){this.remote = remoteObj;}

  public IBinder asBinder(){return this.remote;}

  public void onUninstallAppResult(int resultCode) throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try{
      // The interface token and the int must be written in the order the stub reads them:
      // enforceInterface, then readInt.
      data.writeInterfaceToken("com.dorsaza.upos.uapi.engine.OnUninstallAppListener");
      data.writeInt(resultCode);
      this.remote.transact(1, data, reply, 0);
      // Rethrows any exception the remote side wrote into the reply.
      reply.readException();}
    finally{
    // Recycled in finally, so the parcels are released even when transact throws.
    reply.recycle();
    data.recycle();}
  };

  public String getInterfaceDescriptor(){
    return "com.dorsaza.upos.uapi.engine.OnUninstallAppListener";
  }
}
