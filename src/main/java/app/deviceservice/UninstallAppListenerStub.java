/*
 * Server-side base for the uninstall listener. Subclasses implement onUninstallAppResult, and
 * onTransact unpacks each incoming call into it. asInterface turns a received binder into either
 * the same-process object or a new UninstallAppListenerProxy. The descriptor string here must
 * equal the token the proxy writes, or enforceInterface rejects the call.
 */
package app.deviceservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class UninstallAppListenerStub extends Binder implements UninstallAppListener
{
  public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.engine.OnUninstallAppListener";
  public static final int TRANSACTION_onUninstallAppResult = 1;

  public UninstallAppListenerStub()
  {
    attachInterface(this, "com.dorsaza.upos.uapi.engine.OnUninstallAppListener");
  }

  public static UninstallAppListener asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.dorsaza.upos.uapi.engine.OnUninstallAppListener");
    // A missing local object, or one of another type, means the binder lives in another process,
    // so calls are routed through a proxy.
    if ((localInterface == null) || (!(localInterface instanceof UninstallAppListener))) {
      return new UninstallAppListenerProxy(binder);
    }
    return (UninstallAppListener) localInterface;
  }

  public IBinder asBinder()
  {
    return this;
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code){
    default:
      return super.onTransact(code, data, reply, flags);
    case IBinder.INTERFACE_TRANSACTION:
      reply.writeString("com.dorsaza.upos.uapi.engine.OnUninstallAppListener");
      return true;
    // Code 1 has no body and drops out of the switch into the shared handling below. Any unlisted
    // code goes to Binder's default handling.
    case 1:
    }
    // enforceInterface throws SecurityException when the caller's token differs, before any
    // argument is read.
    data.enforceInterface("com.dorsaza.upos.uapi.engine.OnUninstallAppListener");
    onUninstallAppResult(data.readInt());
    reply.writeNoException();
    return true;
  }
}
