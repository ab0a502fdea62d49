/*
 * Service side of the M1 card handler binder, where a subclass supplies the four card methods.
 * onTransact decodes each incoming Parcel by transaction code, calls the matching method and
 * writes a no-exception header followed by the int result. asInterface returns the local object
 * when the binder lives in the same process, and otherwise an M1CardHandlerProxy that marshals
 * calls in this same format. The transaction codes and DESCRIPTOR are shared with the proxy, so
 * both sides must change together.
 */
package app.mifare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class M1CardHandlerStub extends Binder implements M1CardHandlerInterface {
    public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.card.mifare.M1CardHandler";

    public M1CardHandlerStub() {
        // Registering the descriptor lets queryLocalInterface return this object to same-process
        // callers in asInterface.
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an UMS API M1CardHandlerInterface interface, generating a proxy if needed.
     */
    public static M1CardHandlerInterface asInterface(android.os.IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // A local match is returned directly, so no Parcel is used and the implementation's
        // exceptions reach the caller as thrown.
        if (((iin != null) && (iin instanceof M1CardHandlerInterface))) {
            return ((M1CardHandlerInterface) iin);
        }
        return new M1CardHandlerProxy(obj);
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
            // Answers the standard descriptor query that binder clients use to check the interface
            // name.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_authority: {
                // enforceInterface throws SecurityException when the caller's token differs from
                // DESCRIPTOR, so a mismatched caller is rejected before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                int cardtype = data.readInt();
                int block = data.readInt();
                byte[] password = data.createByteArray();
                byte[] buffer = data.createByteArray();
                result = this.authority(cardtype, block, password, buffer);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_readBlock: {
                data.enforceInterface(DESCRIPTOR);
                int pos = data.readInt();
                int length = data.readInt();
                byte[] buffer = null;
                // A length of -1 from the proxy leaves buffer null; any other length allocates a
                // zeroed array for readBlock to fill, and that array is sent back.
                if(length >= 0) {
                    buffer = new byte[length];
                }
                result = this.readBlock(pos, buffer);
                reply.writeNoException();
                reply.writeInt(result);
                // The buffer follows the result, which is the order in which the proxy reads them.
                reply.writeByteArray(buffer);
                return true;
            }
            case TRANSACTION_writeBlock: {
                data.enforceInterface(DESCRIPTOR);
                int pos = data.readInt();
                byte[] buffer = data.createByteArray();
                result = this.writeBlock(pos, buffer);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_operateBlock:{
                data.enforceInterface(DESCRIPTOR);
                int block = data.readInt();
                int mode = data.readInt();
                byte[] password = data.createByteArray();
                int content =  data.readInt();

                result = this.operateBlock(block, mode, password, content);

                reply.writeNoException();
                reply.writeInt(result);

                return true;
            }
        }
        // Unknown codes fall through to Binder, which handles the standard system transactions and
        // returns false for anything else.
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * Codes count up from FIRST_CALL_TRANSACTION in the order authority, readBlock, writeBlock,
     * operateBlock; the proxy must send these same numbers.
     */
    public static final int TRANSACTION_authority = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_readBlock = IBinder.FIRST_CALL_TRANSACTION+1;
    public static final int TRANSACTION_writeBlock = IBinder.FIRST_CALL_TRANSACTION+2;
    public static final int TRANSACTION_operateBlock = IBinder.FIRST_CALL_TRANSACTION+3;
}
