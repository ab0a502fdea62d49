/*
 * Client side of the M0 card handler binder, built like the M1 proxy but without authentication.
 * Each method writes the M0 descriptor and its arguments in the order M0CardHandlerStub.onTransact
 * reads them. It then sends a blocking transaction, rethrows any remote exception and returns the
 * int result. Parcels are recycled in finally blocks, even when the call throws.
 */
package app.mifareultralight;

import android.os.IBinder;
import android.os.RemoteException;

public class M0CardHandlerProxy implements M0CardHandlerInterface {
    public IBinder remote;

    public M0CardHandlerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public int readBlock(int pos, byte[] buffer) throws RemoteException {
        int result;
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken(M0CardHandlerStub.DESCRIPTOR);
            data.writeInt(pos);
            // Only the length crosses the binder: -1 for a null buffer, otherwise buffer.length,
            // so that the stub allocates a matching array.
            if(buffer == null) {
                data.writeInt(-1);
            } else {
                data.writeInt(buffer.length);
            }
            remote.transact(M0CardHandlerStub.TRANSACTION_readBlock, data,reply, 0);
            // Reading the exception header first rethrows any remote failure before the result is
            // read.
            reply.readException();
            result = reply.readInt();
            // Fills the caller's buffer in place with the bytes the stub wrote; a returned length
            // that differs from buffer.length makes readByteArray throw.
            reply.readByteArray(buffer);
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public int writeBlock(int pos, byte[] buffer) throws RemoteException {
        int result;
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken(M0CardHandlerStub.DESCRIPTOR);
            data.writeInt(pos);
            data.writeByteArray(buffer);
            remote.transact(M0CardHandlerStub.TRANSACTION_writeBlock, data,reply, 0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    public String getInterfaceDescriptor() {
        return M0CardHandlerStub.DESCRIPTOR;
    }

    @Override
    public int operateBlock( int block, int mode, byte[] mf, int balance) throws RemoteException {
        int result;
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken(M0CardHandlerStub.DESCRIPTOR);
            data.writeInt(block);
            data.writeInt(mode);
            // The byte array goes between mode and balance, the same order in which the stub reads
            // them.
            data.writeByteArray(mf);
            data.writeInt(balance);
            remote.transact(M0CardHandlerStub.TRANSACTION_operateBlock, data,reply, 0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }
}
