/*
 * Sending side of Printer2. Each method obtains two Parcels, writes the interface token and then
 * the arguments in the order PrinterStub reads them, makes a blocking transact with the matching
 * TRANSACTION_ code, rethrows any remote exception through readException, reads an int result
 * where there is one, and recycles both Parcels in a finally block.
 */
package app.printer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class PrinterProxy implements Printer2 {
    /**
     * The printer service's binder; asBinder returns it so this proxy can itself be passed over
     * binder.
     */
    public IBinder remote;
    /**
     * Must equal PrinterStub.DESCRIPTOR, since the stub rejects calls whose token differs.
     */
    private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.printer.Printer";

    public PrinterProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public int initPrinter() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Returned only after reply.readInt succeeds; if transact or readException throws, the
        // exception propagates and this 0 is never returned.
        int result = 0;
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            this.remote.transact(PrinterStub.TRANSACTION_initPrinter, data, reply, 0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            // Recycling hands the Parcels back to Android's pool; without it each call would leave
            // pooled objects behind.
            data.recycle();
        }

        return result;
    }

    @Override
    public void setConfig(Bundle bundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(DESCRIPTOR);
            // Writes 1 then the Bundle, or 0 alone for null; PrinterStub reads this int first to
            // decide whether to unparcel a Bundle.
            if (bundle!=null){
                parcel.writeInt(1);
                bundle.writeToParcel(parcel, 0);
            }else {
                parcel.writeInt(0);
            }
            // setConfig returns nothing, so the reply is read only for an exception.
            this.remote.transact(PrinterStub.TRANSACTION_setConfig, parcel,
                    reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            parcel.recycle();
        }

    }

    @Override
    public int startPrint(OnPrintListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result = 0;
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // A null listener goes over as a null binder, which the stub turns back into a null
            // OnPrintListener.
            data.writeStrongBinder((listener != null) ? listener.asBinder()
                    : null);
            this.remote.transact(PrinterStub.TRANSACTION_startPrint, data, reply,
                    0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public int getStatus() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result = 0;
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            this.remote.transact(PrinterStub.TRANSACTION_getStatus, data, reply,
                    0);
            reply.readException();
            // Same pattern as initPrinter: the token alone goes out and one int comes back.
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public int appendPrnStr(String str, int fontSize, boolean isBold)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result = 0;
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(str);
            data.writeInt(fontSize);
            // The boolean travels as an int, 1 for true and 0 for false; the stub treats any
            // nonzero value as true.
            data.writeInt((isBold) ? 1 : 0);
            this.remote.transact(PrinterStub.TRANSACTION_appendPrnStr, data, reply,
                    0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public int appendImage(Bitmap bitmap) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result = 0;
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Same null marker as setConfig: 1 followed by the bitmap's parcel data, or 0 alone.
            if (bitmap!=null){
                data.writeInt(1);
                bitmap.writeToParcel(data, 0);
            }else{
                data.writeInt(0);
            }
            this.remote.transact(PrinterStub.TRANSACTION_appendImage, data, reply,
                    0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public void feedPaper(int nUnit, int nUint) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Both ints are written in parameter order, and the stub reads them back in that same
            // order.
            data.writeInt(nUnit);
            data.writeInt(nUint);
            this.remote.transact(PrinterStub.TRANSACTION_feedPaper, data, reply,
                    0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public void cutPaper() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // No arguments and no result; only an exception can come back in the reply.
            this.remote.transact(PrinterStub.TRANSACTION_cutPaper, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public int appendScript(String script, String timeout) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result = 0;
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Script first, then timeout, both as strings; swapping these writes would swap the
            // values on the stub side.
            data.writeString(script);
            data.writeString(timeout);
            this.remote.transact(PrinterStub.TRANSACTION_appendScript, data, reply,
                    0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    /**
     * 设置打印模版文件.
     *
     * @param name 模版文件名称.
     * @throws RemoteException
     */
    @Override
    public int setPrnTplText(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result = 0;
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(name);
            this.remote.transact(PrinterStub.TRANSACTION_setPrnTplText, data, reply,
                    0);
            reply.readException();
            // This is whatever the service's setPrnTplText returned, passed through unchanged.
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    /**
     * Gives the descriptor that every call writes as its interface token.
     */
    public String getInterfaceDescriptor() {
        return DESCRIPTOR;
    }
}
