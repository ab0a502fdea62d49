/*
 * Relays the remote printer-list result for the manage-view request to the caller's
 * PrinterIdentifyCallback. An error or a printer list is passed on unchanged, with no filtering
 * and no thread switch.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;

import app.device.PrinterListListener;

import java.util.List;

public class ManageViewCallback extends PrinterListListener.PrinterListListenerStub {
    /**
     * The task that created this listener; the two forwarding methods use only callback.
     */
    public final ManageViewTask task;
    public final PrinterIdentifyCallback callback;

    public ManageViewCallback(ManageViewTask task, PrinterIdentifyCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onError(NewlandError error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(List<PrinterIdentify> printerList) {
        callback.onSuccess(printerList);
    }
}
