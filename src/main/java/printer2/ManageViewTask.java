/*
 * Asynchronous task that asks the remote printer service to display its manage view. It passes a
 * ManageViewCallback so that the outcome reaches the caller's PrinterIdentifyCallback.
 */
package printer2;

import android.os.RemoteException;

public class ManageViewTask extends AsyncServiceBase.AsyncTask<PrinterIdentifyCallback> {
    public final PrinterServiceImpl service;

    public ManageViewTask(PrinterServiceImpl service, PrinterIdentifyCallback callback) {
        // AsyncTask is an inner class of AsyncServiceBase, so the service must be given as the
        // enclosing instance of the superclass constructor.
        service.super(callback);
        this.service = service;
    }

    @Override
    public void execute(PrinterIdentifyCallback callback) throws RemoteException {
        PrinterServiceImpl.remoteOf(service).displayManageView(new ManageViewCallback(this, callback));
    }
}
