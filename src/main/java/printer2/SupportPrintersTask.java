/*
 * Asynchronous task that asks the remote service which printers it supports. The reply comes back
 * through a SupportPrintersCallback.
 */
package printer2;

import android.os.RemoteException;

public class SupportPrintersTask extends AsyncServiceBase.AsyncTask<PrinterIdentifyCallback> {

    public final PrinterServiceImpl service;

    public SupportPrintersTask(PrinterServiceImpl service, PrinterIdentifyCallback callback) {
        // The service is given as the enclosing instance because AsyncTask is an inner class of
        // AsyncServiceBase.
        service.super(callback);
        this.service = service;
    }

    @Override
    public void execute(PrinterIdentifyCallback callback) throws RemoteException {
        PrinterServiceImpl.remoteOf(service).getSupportPrinters(new SupportPrintersCallback(this, callback));
    }
}
