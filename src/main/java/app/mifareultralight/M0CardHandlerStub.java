/*
 * Service side of the M0 card handler binder, where a subclass implements the three card methods.
 * asInterface returns the local object or an M0CardHandlerProxy. onTransact decodes each Parcel by
 * code, calls the matching method and replies with a no-exception header and the int result. Its
 * codes and descriptor differ from the M1 stub's, so the two proxies are not interchangeable.
 */
package app.mifareultralight;

import android.os.Binder;
import android.os.IBinder;

public abstract class M0CardHandlerStub extends Binder implements M0CardHandlerInterface {

    public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.card.mifareultralight.M0CardHandler";

    public M0CardHandlerStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an UMS API M0CardHandlerInterface interface, generating a proxy if needed.
     */
    public static M0CardHandlerInterface asInterface(android.os.IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof M0CardHandlerInterface))) {
            return ((M0CardHandlerInterface) iin);
        }
        return new M0CardHandlerProxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }



    @Override
    public boolean onTransact(int code, android.os.Parcel data,
                              android.os.Parcel reply, int flags) throws android.os.RemoteException {
        int result;
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_readBlock: {
                // enforceInterface throws SecurityException unless the caller wrote this
                // DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                int pos = data.readInt();
                int length = data.readInt();
                byte[] buffer = null;
                // A length of 4 allocates four zero bytes for readBlock to fill, while -1 passes
                // null.
                if(length >= 0) {
                    buffer = new byte[length];
                }
                result = this.readBlock(pos, buffer);
                reply.writeNoException();
                reply.writeInt(result);
                // Written after the result because the proxy reads the result first.
                reply.writeByteArray(buffer);
                return true;
            }
            case TRANSACTION_operateBlock:{
                data.enforceInterface(DESCRIPTOR);
                int block = data.readInt();
                int mode = data.readInt();
                byte[] mf = data.createByteArray();
                int balance =  data.readInt();

                result = this.operateBlock(block,mode,mf,balance);

                reply.writeNoException();
                reply.writeInt(result);

                return true;
            }
            case TRANSACTION_writeBlock:
            {
                data.enforceInterface(DESCRIPTOR);
                int pos = data.readInt();
                byte[] buffer = data.createByteArray();
                result = this.writeBlock(pos, buffer);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
        }

        // Other codes go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * Here readBlock is FIRST_CALL_TRANSACTION, writeBlock +1 and operateBlock +2, and these must
     * match the numbers the proxy sends.
     */
    public static final int TRANSACTION_readBlock = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_writeBlock = IBinder.FIRST_CALL_TRANSACTION+1;
    public static final int TRANSACTION_operateBlock = IBinder.FIRST_CALL_TRANSACTION+2;
}
