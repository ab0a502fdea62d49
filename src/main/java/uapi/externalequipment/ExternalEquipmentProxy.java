/*
 * Client side of ExternalEquipment. showExScreenSignature writes its arguments into a Parcel,
 * makes a blocking transact call and reads back the int result.
 */
package uapi.externalequipment;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class ExternalEquipmentProxy implements ExternalEquipment
{
    public IBinder remote;

    public ExternalEquipmentProxy(IBinder binder) {
        remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String getInterfaceDescriptor() {
        return ExternalEquipmentStub.DESCRIPTOR;
    }

    @Override
    public int showExScreenSignature(Bundle bundle, SignatureListener listener) throws RemoteException
    {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int result;
            try {
                // The write order (token, presence flag, Bundle, listener binder) must match the
                // reads in ExternalEquipmentStub.onTransact.
                data.writeInterfaceToken(ExternalEquipmentStub.DESCRIPTOR);
                if (bundle != null)
                {
                    // The 1 or 0 flag lets the stub rebuild a null Bundle as null.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                }
                else {

                        data.writeInt(0);
                    }
                // A null listener is sent as a null binder, which
                // SignatureListenerStub.asInterface turns back into null.
                data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                remote.transact(ExternalEquipmentStub.TRANSACTION_showExScreenSignature, data, reply, 0);
                // Rethrows any exception the remote side recorded before the result is read.
                reply.readException();
                result = reply.readInt();
            } finally {
                // Both parcels are recycled even when transact or readException throws.
                reply.recycle();
                data.recycle();
        }
            return result;
    }
}
