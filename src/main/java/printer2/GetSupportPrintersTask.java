/*
 * Asks the remote printer service for its supported printers, with a GetSupportPrintersCallback
 * carrying the list back to the caller's PrinterIdentifyCallback.
 */
package printer2;

import android.os.RemoteException;

public class GetSupportPrintersTask extends AsyncServiceBase.AsyncTask<PrinterIdentifyCallback> {
    private final PrinterManager manager;

    public GetSupportPrintersTask(PrinterManager manager, PrinterIdentifyCallback callback) {
        manager.super(callback);
        this.manager = manager;
    }

    @Override
    public void execute(PrinterIdentifyCallback callback ) throws RemoteException {
        PrinterManager.getRemoteService(manager).getSupportPrinters(new GetSupportPrintersCallback(this, callback));
    }
}
