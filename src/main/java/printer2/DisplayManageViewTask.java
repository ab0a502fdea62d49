/*
 * Asks the remote printer service to show its management view, with a DisplayManageViewCallback
 * carrying the resulting printer list back to the caller.
 */
package printer2;

import android.os.RemoteException;

public class DisplayManageViewTask extends AsyncServiceBase.AsyncTask<PrinterIdentifyCallback> {
    private final PrinterManager manager;

    public DisplayManageViewTask(PrinterManager manager, PrinterIdentifyCallback callback) {
        // This is a qualified superclass call: AsyncTask is an inner class of AsyncServiceBase, so
        // the manager becomes the task's enclosing instance.
        manager.super(callback);
        this.manager = manager;
    }

    @Override
    public void execute(PrinterIdentifyCallback callback ) throws RemoteException {
        PrinterManager.getRemoteService(manager).displayManageView(new DisplayManageViewCallback(this, callback));
    }
}
