/*
 * Receiving side of Printer2 over binder. onTransact matches the transaction code, checks the
 * interface token, reads arguments in the order PrinterProxy wrote them, calls the abstract
 * Printer2 method a subclass provides, then writes no-exception and any int result. asInterface
 * returns the local object within the same process or a PrinterProxy around a remote binder.
 */
package app.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PrinterStub extends Binder implements Printer2 {
    public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.printer.Printer";

    public static Printer2 asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // Non-null only when this binder was created in the calling process under this descriptor,
        // so local calls skip Parcel work.
        IInterface ii = binder.queryLocalInterface(DESCRIPTOR);
        if (ii != null && (ii instanceof Printer2)) {
            return (Printer2) ii;
        }
        return new PrinterProxy(binder);
    }

    public PrinterStub() {
        // Registering the descriptor here is what lets queryLocalInterface find this object.
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Ten consecutive codes starting at FIRST_CALL_TRANSACTION; PrinterProxy sends these same
     * constants, so renumbering or reordering changes which method a caller reaches.
     */
    public static final int TRANSACTION_initPrinter = (IBinder.FIRST_CALL_TRANSACTION + 0);
    public static final int TRANSACTION_setConfig = (IBinder.FIRST_CALL_TRANSACTION + 1);
    public static final int TRANSACTION_startPrint = (IBinder.FIRST_CALL_TRANSACTION + 2);
    public static final int TRANSACTION_getStatus = (IBinder.FIRST_CALL_TRANSACTION + 3);
    public static final int TRANSACTION_appendPrnStr = (IBinder.FIRST_CALL_TRANSACTION + 4);
    public static final int TRANSACTION_appendImage = (IBinder.FIRST_CALL_TRANSACTION + 5);
    public static final int TRANSACTION_feedPaper = (IBinder.FIRST_CALL_TRANSACTION + 6);
    public static final int TRANSACTION_cutPaper = (IBinder.FIRST_CALL_TRANSACTION + 7);
    public static final int TRANSACTION_appendScript = (IBinder.FIRST_CALL_TRANSACTION + 8);
    public static final int TRANSACTION_setPrnTplText = (IBinder.FIRST_CALL_TRANSACTION + 9);

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // A descriptor request needs no token check and gets only the descriptor string back.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_initPrinter: {
                // Each case calls enforceInterface first, which throws SecurityException if the
                // caller's token is not DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                int result = this.initPrinter();
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_setConfig: {
                data.enforceInterface(DESCRIPTOR);
                Bundle bundle=null;
                // Zero means the proxy sent a null Bundle; any other value means Bundle data
                // follows.
                if (data.readInt()!=0){
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                this.setConfig(bundle);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_startPrint: {
                data.enforceInterface(DESCRIPTOR);
                // A null binder gives a null listener, and a binder from another process is
                // wrapped in OnPrintListenerProxy.
                OnPrintListener arg0 = OnPrintListenerStub.asInterface(data.readStrongBinder());
                int result = this.startPrint(arg0);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_getStatus: {
                data.enforceInterface(DESCRIPTOR);
                int result = this.getStatus();
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_appendPrnStr: {
                data.enforceInterface(DESCRIPTOR);
                String str = data.readString();
                int fontSize = data.readInt();
                // Any nonzero int becomes true, which covers the proxy's 1/0 encoding.
                boolean isBold = (data.readInt() != 0);
                int result = this.appendPrnStr(str, fontSize, isBold);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_appendImage: {
                data.enforceInterface(DESCRIPTOR);
                Bitmap bitmap = null;
                // Same marker as setConfig: 0 leaves the bitmap null.
                if (data.readInt() != 0) {
                    bitmap = Bitmap.CREATOR.createFromParcel(data);
                }
                int result = this.appendImage(bitmap);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_feedPaper: {
                data.enforceInterface(DESCRIPTOR);
                // Read in the order the proxy wrote them, nUnit first, then nUint.
                int nUnit = data.readInt();
                int nUint = data.readInt();
                this.feedPaper(nUnit, nUint);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_cutPaper: {
                data.enforceInterface(DESCRIPTOR);
                this.cutPaper();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_appendScript: {
                data.enforceInterface(DESCRIPTOR);
                // Read in write order, script then timeout; either comes back null if the proxy
                // wrote a null string.
                String scrip = data.readString();
                String timeout = data.readString();
                int result = this.appendScript(scrip, timeout);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_setPrnTplText: {
                data.enforceInterface(DESCRIPTOR);
                String name = data.readString();
                int result = this.setPrnTplText(name);
                // The result follows writeNoException so that the proxy's readException and
                // readInt stay in step.
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
        }
        // Codes not listed above go to Binder's own handling.
        return super.onTransact(code, data, reply, flags);
    }

}
