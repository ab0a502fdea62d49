/*
 * Client side of the M1 card handler binder. Each method writes the interface token and its
 * arguments into a pooled Parcel in a fixed order. It sends that Parcel to the remote binder with
 * the matching transaction code from M1CardHandlerStub, rethrows any remote exception and reads
 * back the int result. The argument order must match the order in which
 * M1CardHandlerStub.onTransact reads them. Parcels are recycled in finally blocks, so they return
 * to the pool even when the call throws.
 */
package app.mifare;

import android.os.IBinder;
import android.os.RemoteException;

public class M1CardHandlerProxy implements M1CardHandlerInterface {
    /**
     * The binder through which every transaction in this proxy is sent.
     */
    public IBinder remote;

    public M1CardHandlerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public int authority( int cardtype,int block, byte[] password, byte[] buffer)
            throws RemoteException {
        int result;
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken(M1CardHandlerStub.DESCRIPTOR);
            data.writeInt(cardtype);
            data.writeInt(block);
            data.writeByteArray(password);
            data.writeByteArray(buffer);
            // Flags 0 makes this a blocking two-way call, so the reply is filled before transact
            // returns.
            remote.transact(M1CardHandlerStub.TRANSACTION_authority, data,
                    reply, 0);
            // Must come before readInt, because the stub writes the exception header ahead of the
            // result.
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public int readBlock(int block, byte[] buffer)
            throws RemoteException {
        int result;
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken(M1CardHandlerStub.DESCRIPTOR);
            data.writeInt(block);
            // Only the buffer length is sent, not its contents: -1 tells the stub to pass a null
            // buffer, while a length of 16 makes the stub allocate 16 zeroed bytes.
            if(buffer == null) {
                data.writeInt(-1);
            } else {
                data.writeInt(buffer.length);
            }
            remote.transact(M1CardHandlerStub.TRANSACTION_readBlock, data,
                    reply, 0);
            reply.readException();
            result = reply.readInt();
            // Copies the returned bytes into the caller's buffer in place; readByteArray throws if
            // the returned length differs from buffer.length.
            reply.readByteArray(buffer);
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public int writeBlock( int block,  byte[] buffer)
            throws RemoteException {
        int result;
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken(M1CardHandlerStub.DESCRIPTOR);
            data.writeInt(block);
            // A null array is written as length -1, which the stub's createByteArray reads back as
            // null.
            data.writeByteArray(buffer);
            remote.transact(M1CardHandlerStub.TRANSACTION_writeBlock, data,
                    reply, 0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    public String getInterfaceDescriptor() {
        return M1CardHandlerStub.DESCRIPTOR;
    }

    @Override
    public int operateBlock( int block, int mode, byte[] password,
                             int content) throws RemoteException {
        int result;
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken(M1CardHandlerStub.DESCRIPTOR);
            data.writeInt(block);
            data.writeInt(mode);
            // Password precedes content here, matching the order in which the stub reads them.
            data.writeByteArray(password);
            data.writeInt(content);
            remote.transact(M1CardHandlerStub.TRANSACTION_operateBlock,
                    data, reply, 0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

}
