/*
 * Queries the remote printer service for one printer's state and routes the reply through a new
 * GetPrinterStateCallback.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.printer.PrinterIdentify;

public class GetPrinterStateTask extends AsyncServiceBase.AsyncTask<PrinterCallback> {
    private final PrinterManager manager;
    private final PrinterIdentify identify;

    public GetPrinterStateTask(PrinterManager manager, PrinterCallback callback, PrinterIdentify identify) {
        manager.super(callback);
        this.manager = manager;
        this.identify = identify;
    }

    @Override
    public void execute(PrinterCallback callback ) throws RemoteException {
        // identify may be null when the caller named no printer. It is forwarded to the service as
        // is, with no null check here.
        PrinterManager.getRemoteService(manager).getPrinterState(this.identify, new GetPrinterStateCallback(this, callback));
    }
}
