/*
 * Exposes a remote printer service as a Binder interface. It covers printing by XML with a map, by
 * script, by lists of either and by a raw XML string, plus listing printers, a management view and
 * state queries. No method returns data in the reply; results go to a listener binder passed with
 * each call. The proxy packs the interface token, the listener, a flagged optional printer
 * identity and then the payload, and the stub's onTransact unpacks them in that order before
 * calling the local implementation. The stub reports argument deserialization failures to the
 * listener as errors, and the proxy does the same for unknown transaction codes.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.XmlInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Binder interface of the remote printer service.
 */
public interface RemoteService extends IInterface{
    public static abstract class RemoteServiceStub extends Binder implements RemoteService{
       /**
        * Interface token both sides must share; enforceInterface at the top of every case rejects
        * parcels carrying another token.
        */
       public static final String DESCRIPTOR="com.newland.pospp.openapi.services.INewlandPrinterService";
        public static final String PARAM_ERROR_MESSAGE="Parameter deserialization failed";
        /**
         * Codes are offsets from the first call code and must line up with the other process's
         * numbering; inserting a method in the middle would shift every later code and route calls
         * to the wrong case.
         */
        public static final int TRANSACTION_printByXml = Binder.FIRST_CALL_TRANSACTION+0;
        public static final int TRANSACTION_printByScript = Binder.FIRST_CALL_TRANSACTION+1;
        public static final int TRANSACTION_getSupportPrinters = Binder.FIRST_CALL_TRANSACTION+2;
        public static final int TRANSACTION_displayManageView = Binder.FIRST_CALL_TRANSACTION + 3;
        public static final int TRANSACTION_getPrinterState = Binder.FIRST_CALL_TRANSACTION + 4;
        public static final int TRANSACTION_printByXmlList = Binder.FIRST_CALL_TRANSACTION+5;
        public static final int TRANSACTION_printByScriptList = Binder.FIRST_CALL_TRANSACTION+6;
        public static final int TRANSACTION_printByXmlString = Binder.FIRST_CALL_TRANSACTION+7;

        public RemoteServiceStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an INewlandPrinterService interface,
         * generating a proxy if needed.
         */
        public static RemoteService asInterface(IBinder binder) {
            // Returns the local stub directly when the service is in this process, so calls skip
            // parceling; otherwise wraps the binder in a Proxy.
            if(binder==null)
                return null;
            IInterface iInterface=binder.queryLocalInterface(DESCRIPTOR);
            if(iInterface!=null&&(iInterface instanceof RemoteService))
                return (RemoteService) iInterface;
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Shared by all print cases; each case assigns it from the incoming binder before
            // touching any argument, so the catch blocks can report parse failures to it.
            PrintResultListener printResultListener;
            switch (code){
                case TRANSACTION_printByXml:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder yields a null listener, in which case failures caught below
                    // are not reported anywhere.
                    printResultListener= PrintResultListener.PrintResultListenerStub.asInterface(data.readStrongBinder());
                    PrinterIdentify printId = null;
                    try {
                        // Zero means the caller passed no identity, so null is forwarded.
                        if (data.readInt() != 0) {
                            printId = PrinterIdentify.CREATOR.createFromParcel(data);
                        }
                        String xmlData = data.readString();
                        // The map is read with the class loader of this stub's concrete class,
                        // which must be able to load any custom value types the caller put in the
                        // map.
                        Map dataMap = data.readHashMap(getClass().getClassLoader());
                        this.printByXml(printId, xmlData, dataMap, printResultListener);
                    } catch (Exception ex) {
                        if (printResultListener != null) {
                            printResultListener.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, PARAM_ERROR_MESSAGE, ex));
                        }
                    }
                    // The reply never carries a result or an exception for print requests;
                    // outcomes travel only through the listener.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printByScript:
                    data.enforceInterface(DESCRIPTOR);
                    printResultListener= PrintResultListener.PrintResultListenerStub.asInterface(data.readStrongBinder());
                    PrinterIdentify printerIdentify=null;
                    PrinterScript printerScript=null;
                    try {
                        // Two independent flags, one for the identity and one for the script, read
                        // in the same order the proxy writes them.
                        if(data.readInt()!=0){
                            printerIdentify=PrinterIdentify.CREATOR.createFromParcel(data);
                        }
                        if(data.readInt()!=0){
                            printerScript= PrinterScript.CREATOR.createFromParcel(data);
                        }
                        this.printByScript(printerIdentify,printerScript,printResultListener);
                    }catch(Exception e){
                        if (printResultListener != null) {
                            printResultListener.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, PARAM_ERROR_MESSAGE, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                // Unlike the print cases, this case and the next two have no try block, so an
                // exception from reading or from the implementation propagates out of onTransact.
                case TRANSACTION_getSupportPrinters:
                    data.enforceInterface(DESCRIPTOR);
                    PrinterListListener printerListListener= PrinterListListener.PrinterListListenerStub.asInterface(data.readStrongBinder());
                    this.getSupportPrinters(printerListListener);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_displayManageView:
                    data.enforceInterface(DESCRIPTOR);
                    // Passes the listener straight through; it is the only argument of this call.
                    this.displayManageView(PrinterListListener.PrinterListListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getPrinterState:
                    data.enforceInterface(DESCRIPTOR);
                    PrinterStateListener printerStateListener= PrinterStateListener.PrinterStateListenerStub.asInterface(data.readStrongBinder());
                    PrinterIdentify printId1 = null;
                    // The identity follows the listener, the reverse of the method's parameter
                    // order, matching the proxy's write order.
                    if (data.readInt() != 0) {
                        printId1 = PrinterIdentify.CREATOR.createFromParcel(data);
                    }
                    this.getPrinterState(printId1, printerStateListener);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printByXmlList:
                    data.enforceInterface(DESCRIPTOR);
                    printResultListener= PrintResultListener.PrintResultListenerStub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify id = null;
                        if (data.readInt() != 0) {
                            id = PrinterIdentify.CREATOR.createFromParcel(data);
                        }
                        // createTypedArrayList reads the count written by writeTypedList and
                        // builds each element with the creator; a null list on the sending side
                        // comes back as null.
                        ArrayList<XmlInfo> xmlInfos = data.createTypedArrayList(XmlInfo.CREATOR);
                        this.printByXmlList(id, xmlInfos, printResultListener);
                    } catch (Exception ex) {
                        if (printResultListener != null) {
                            printResultListener.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, PARAM_ERROR_MESSAGE, ex));
                        }
                    }
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printByScriptList:
                    data.enforceInterface(DESCRIPTOR);
                    printResultListener= PrintResultListener.PrintResultListenerStub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify id = null;
                        // Same flag-and-identity prefix as every print case, so any change to
                        // identity handling must be made in all of them together.
                        if (data.readInt() != 0) {
                            id = PrinterIdentify.CREATOR.createFromParcel(data);
                        }
                        ArrayList<PrinterScript> printerScripts = data.createTypedArrayList(PrinterScript.CREATOR);
                        this.printByScriptList(id, printerScripts,printResultListener);
                    } catch (Exception ex) {
                        if (printResultListener != null) {
                            printResultListener.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, PARAM_ERROR_MESSAGE, ex));
                        }
                    }
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printByXmlString:
                    data.enforceInterface(DESCRIPTOR);
                    printResultListener= PrintResultListener.PrintResultListenerStub.asInterface(data.readStrongBinder());
                   try {
                       PrinterIdentify id = null;
                       if (data.readInt() != 0) {
                           id = PrinterIdentify.CREATOR.createFromParcel(data);
                       }
                       String xmlString = data.readString();
                       this.printByXmlString(id, xmlString,printResultListener);
                   }catch(Exception e){
                       if (printResultListener != null) {
                           printResultListener.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, PARAM_ERROR_MESSAGE, e));
                       }
                   }
                    reply.writeNoException();
                    return true;
                // Answers the framework's descriptor query, which carries no interface token, so
                // this case skips enforceInterface.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Unknown codes fall through to Binder, which returns false for codes it does not
            // handle; the proxy checks transact's result for exactly that case.
            return super.onTransact(code, data, reply, flags);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation used when the service lives in another process; each method
         * packs its arguments into a fresh parcel, sends one transaction and then reads back only
         * an exception status.
         */
        public static class Proxy implements RemoteService{

            /**
             * The remote binder every call is sent through; asBinder hands it out so the proxy can
             * itself be passed on as a binder argument.
             */
            public IBinder mRemote;

            public Proxy(IBinder binder) {
                this.mRemote=binder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void printByXml(PrinterIdentify printIden, String xmlFiles, Map paramStrings, PrintResultListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The listener's binder travels with the request so the service can call back
                    // into it; null is written when no listener is given.
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    if (printIden != null) {
                        _data.writeInt(1);
                        printIden.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(xmlFiles);
                    // writeMap stores each entry with writeValue, so keys and values must be types
                    // Parcel can write, or the call throws here before reaching the service.
                    _data.writeMap(paramStrings);
                    boolean _status = mRemote.transact(RemoteServiceStub.TRANSACTION_printByXml, _data,
                            _reply, 0);
                    // transact returns false when the remote side does not handle this code; that
                    // is reported to the listener as method-not-found, and readException is
                    // skipped because the reply holds nothing to read. With no listener, the false
                    // result is not reported.
                    if (!_status && (callback != null)) {
                        callback.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_NOT_FOUND));
                        return;
                    }
                    // Rethrows any exception the service side recorded in the reply, although the
                    // stub writes no exception for this code.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool on every path, including the early return
                    // and a thrown RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void printByScript(PrinterIdentify printIden, PrinterScript printerScript, PrintResultListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    if (printIden != null) {
                        _data.writeInt(1);
                        printIden.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Each nullable argument gets its own 1/0 flag so the stub knows whether a
                    // parcelled object follows.
                    if (printerScript != null) {
                        _data.writeInt(1);
                        printerScript.writeToParcel(_data,0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(RemoteServiceStub.TRANSACTION_printByScript, _data, _reply, 0);
                    if (!_status && (callback != null)) {
                        callback.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_NOT_FOUND));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getSupportPrinters(PrinterListListener supportPrintersListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The listener is this call's only argument, so nothing else has to match the
                    // stub's read order.
                    _data.writeStrongBinder((supportPrintersListener != null) ? supportPrintersListener.asBinder() : null);
                    boolean _status = mRemote.transact(RemoteServiceStub.TRANSACTION_getSupportPrinters, _data, _reply, 0);
                    if (!_status && (supportPrintersListener != null)) {
                        supportPrintersListener.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_NOT_FOUND));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void displayManageView(PrinterListListener supportPrintersListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((supportPrintersListener != null) ? supportPrintersListener.asBinder() : null);
                    boolean _status = mRemote.transact(RemoteServiceStub.TRANSACTION_displayManageView, _data, _reply,
                            0);
                    if (!_status && (supportPrintersListener != null)) {
                        supportPrintersListener.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_NOT_FOUND));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getPrinterState(PrinterIdentify printIden, PrinterStateListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Listener before identity, the order in which the stub's getPrinterState case
                    // reads them.
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (printIden != null) {
                        _data.writeInt(1);
                        printIden.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(RemoteServiceStub.TRANSACTION_getPrinterState, _data, _reply,
                            0);
                    if (!_status && (listener != null)) {
                        listener.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_NOT_FOUND));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printByXmlList(PrinterIdentify printIden, List<XmlInfo> xmlInfos,
                                       PrintResultListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    if (printIden != null) {
                        _data.writeInt(1);
                        printIden.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // writeTypedList writes the element count, or -1 for a null list, then a flag
                    // and the parcel form for each element, which createTypedArrayList on the stub
                    // side reverses.
                    _data.writeTypedList(xmlInfos);
                    boolean _status = mRemote.transact(RemoteServiceStub.TRANSACTION_printByXmlList, _data, _reply,
                            0);
                    if (!_status && (callback != null)) {
                        callback.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_NOT_FOUND));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printByScriptList(PrinterIdentify printIden, List<PrinterScript> printerScripts,
                                          PrintResultListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    if (printIden != null) {
                        _data.writeInt(1);
                        printIden.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeTypedList(printerScripts);
                    boolean _status = mRemote.transact(RemoteServiceStub.TRANSACTION_printByScriptList, _data, _reply,
                            0);
                    if (!_status && (callback != null)) {
                        callback.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_NOT_FOUND));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printByXmlString(PrinterIdentify printIden, String xmlString,
                                         PrintResultListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    if (printIden != null) {
                        _data.writeInt(1);
                        printIden.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The whole XML document is one string; a null string is written as such and
                    // reaches printByXmlString as null.
                    _data.writeString(xmlString);
                    boolean _status = mRemote.transact(RemoteServiceStub.TRANSACTION_printByXmlString, _data, _reply,
                            0);
                    if (!_status && (callback != null)) {
                        callback.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_NOT_FOUND));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
    /**
     * Sends an XML string with an untyped map; because nothing is returned, only the callback
     * learns the outcome.
     */
    void printByXml(PrinterIdentify printIden, String xmlFiles, Map paramStrings,
                    PrintResultListener callback) throws RemoteException;

    void printByScript(PrinterIdentify printIden, PrinterScript printerScript, PrintResultListener callback) throws RemoteException;

    /**
     * The listener is the only argument; its binder is passed through unchanged.
     */
    void getSupportPrinters(PrinterListListener supportPrintersListener) throws RemoteException;

    void displayManageView(PrinterListListener callback) throws RemoteException;

    /**
     * Either argument may be null on the wire; the stub forwards a missing identity as null.
     */
    void getPrinterState(PrinterIdentify printIden, PrinterStateListener callback) throws RemoteException;

    /**
     * A null list arrives at the service as null rather than as an empty list.
     */
    void printByXmlList(PrinterIdentify printIden, List<XmlInfo> xmlInfos, PrintResultListener callback) throws RemoteException;

    void printByScriptList(PrinterIdentify printIden, List<PrinterScript> printerScripts, PrintResultListener callback) throws RemoteException;

    /**
     * Prints from a single XML string, which the stub passes through without parsing.
     */
    void printByXmlString(PrinterIdentify printIden, String xmlString, PrintResultListener callback) throws RemoteException;
}
