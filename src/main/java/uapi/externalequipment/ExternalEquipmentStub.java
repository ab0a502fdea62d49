/*
 * Receiving side of ExternalEquipment. A subclass implements showExScreenSignature, and onTransact
 * unpacks each incoming call, runs it and writes back the int result. asInterface gives callers
 * either the local object or an ExternalEquipmentProxy.
 */
package uapi.externalequipment;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ExternalEquipmentStub extends Binder implements ExternalEquipment
{
    public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.externalEquipment.ExternalEquipment";
    public static final int TRANSACTION_showExScreenSignature = 1;

    public ExternalEquipmentStub()
    {
        // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
        // returns it directly.
        attachInterface(this, DESCRIPTOR);
    }

    public static ExternalEquipment asInterface(IBinder binder)
    {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
        // A local match skips parceling entirely. Any other binder, such as one from another
        // process, is wrapped in a proxy.
        if ((localInterface != null) && ((localInterface instanceof ExternalEquipment)))
        {
            return (ExternalEquipment)localInterface;
        }
        return new ExternalEquipmentProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        switch (code)
        {
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_showExScreenSignature:
            {
                // Throws SecurityException if the caller's token is not DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);

                // Reads the 0 or 1 presence flag that the proxy wrote before the Bundle.
                Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;

                int result = showExScreenSignature(bundle,
                        SignatureListenerStub.asInterface(data.readStrongBinder()));
                // The no-exception marker is written before the int, in the order the proxy's
                // readException and readInt expect.
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
        }
        // Codes other than these two fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
