/*
 * Carries the answer to a printer state query back to the caller across processes: onSuccess
 * delivers a printer identity together with its state, and onError delivers an error. The proxy
 * writes the state as a Java-serialized object followed by the identity's own parcel form, and the
 * stub reads them in that same order. Unlike the error path, the success path has no presence
 * flags. The stub tolerates unreadable fields by catching their deserialization exceptions and
 * passing null, so the transaction does not fail.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.PrinterState;

public interface PrinterStateListener extends IInterface{
    public static abstract class PrinterStateListenerStub extends Binder implements PrinterStateListener{
        /**
         * Must match the interface token of the other process; enforceInterface in onTransact
         * rejects parcels written with a different one.
         */
        public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandSupportPrintersListener";
        /**
         * Message attached to the error sent to onError when delivering the success callback
         * throws a RemoteException.
         */
        public static final String PARAM_ERROR_MESSAGE="Parameter deserialization failed";
        public static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION+1;
        public PrinterStateListenerStub(){
            this.attachInterface(this, DESCRIPTOR);
        }
        public static PrinterStateListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof PrinterStateListener)) {
                return (PrinterStateListener) iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {

                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    try {
                        // The state was written with writeSerializable, so it is read back first
                        // and cast; a read or cast failure is printed and leaves the state null
                        // rather than aborting the call.
                        PrinterState printerState = null ;
                        try {
                             printerState=(PrinterState)data.readSerializable();
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                        PrinterIdentify printerIdentify=null;
                        // the identify is written without a presence flag
                        try {
                            printerIdentify = PrinterIdentify.CREATOR.createFromParcel(data);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                            // Called even when one or both values came back null, so
                            // implementations must handle null arguments.
                            this.onSuccess(printerIdentify,printerState);

                    } catch (RemoteException e) {
                        // A RemoteException from onSuccess is turned into an onError call with
                        // code 260 and the original exception attached, so the transaction still
                        // completes normally.
                        this.onError(new NewlandError(260, PARAM_ERROR_MESSAGE, e));
                    }
                    // The reply always reports no exception, including after the error path above.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    NewlandError error = null;
                    if (data.readInt() != 0) {
                        error = NewlandError.CREATOR.createFromParcel(data);
                    }
                    this.onError(error);
                    reply.writeNoException();
                    return true;
                }

                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements PrinterStateListener {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onSuccess(PrinterIdentify printerIdentify, PrinterState printerState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The state goes first and the identity second, matching the read order in the
                    // stub; swapping them would make the stub misread both.
                    _data.writeSerializable(printerState);
                    // A null identity writes nothing, yet the stub still attempts to read one, and
                    // its catch block covers a failed read.
                    if(printerIdentify!=null) {
                        printerIdentify.writeToParcel(_data, 0);
                    }
                    mRemote.transact(PrinterStateListenerStub.TRANSACTION_onSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onError(NewlandError error) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same flag-then-object encoding the stub's onError case expects: 1 precedes a
                    // parcelled error, 0 stands for null.
                    if (error != null) {
                        _data.writeInt(1);
                        error.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(PrinterStateListenerStub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * Receives the identity and state read from the parcel; either may be null when it could not
     * be deserialized.
     */
    void onSuccess(PrinterIdentify printerIdentify,PrinterState printerState) throws RemoteException;

    void onError(NewlandError error) throws RemoteException;
}
