/*
 * A print listener stub given to the printer service that passes each print result code unchanged
 * to the caller's PrintListener. It also keeps the StartPrintAction that created it.
 */
package app.printer.action;

import android.os.RemoteException;

import app.printer.OnPrintListenerStub;
import printer.PrintListener;

public class PrintResultForwarder extends OnPrintListenerStub {

    public final StartPrintAction action;
    public PrintListener callback;

    public PrintResultForwarder(StartPrintAction action, PrintListener callback) {
        this.action = action;
        this.callback = callback;
    }


    @Override
    public void onPrintResult(int arg0) throws RemoteException {
        // A null callback throws NullPointerException here when the result arrives.
        callback.onPrintResult(arg0);
    }
}
