/*
 * Bridges the remote service's printer-list listener to the caller for the manage-view request. An
 * error goes to the caller's PrinterIdentifyCallback.onError, and a successful list of printer
 * identities goes unchanged to its onSuccess. DisplayManageViewTask creates one per call.
 */
package printer2;

import app.device.PrinterListListener;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;

import java.util.List;

public class DisplayManageViewCallback extends PrinterListListener.PrinterListListenerStub {

    private final DisplayManageViewTask task;
    private final PrinterIdentifyCallback callback;

    public DisplayManageViewCallback(DisplayManageViewTask task, PrinterIdentifyCallback callback){
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onError(NewlandError error) {
        this.callback.onError(error);
    }

    @Override
    public void onSuccess(List<PrinterIdentify> devices) {
        this.callback.onSuccess(devices);
    }
}
