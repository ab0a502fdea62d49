/*
 * Relays the remote list of supported printers to the caller's PrinterIdentifyCallback. A list or
 * an error is passed on unchanged.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;

import app.device.PrinterListListener;

import java.util.List;

public class SupportPrintersCallback extends PrinterListListener.PrinterListListenerStub {

    public final SupportPrintersTask task;
    public final PrinterIdentifyCallback callback;

    public SupportPrintersCallback(SupportPrintersTask task, PrinterIdentifyCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<PrinterIdentify> printerList) {
        callback.onSuccess(printerList);
    }

    @Override
    public void onError(NewlandError error) {
        callback.onError(error);
    }
}
