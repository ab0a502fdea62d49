/*
 * Asynchronous task that queries the state of one printer through the remote service. It wraps the
 * caller's PrinterCallback in a PrinterStateCallback.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.printer.PrinterIdentify;

public class PrinterStateTask extends AsyncServiceBase.AsyncTask<PrinterCallback> {

    public final PrinterServiceImpl service;
    public final PrinterIdentify identify;

    public PrinterStateTask(PrinterServiceImpl service, PrinterCallback callback, PrinterIdentify identify) {
        service.super(callback);
        this.service = service;
        this.identify = identify;
    }

    @Override
    public void execute(PrinterCallback callback) throws RemoteException {
        // identify is null when the caller named no printer, and it is handed to the remote call
        // as is.
        PrinterServiceImpl.remoteOf(service).getPrinterState(identify, new PrinterStateCallback(this, callback));
    }
}
