/*
 * Receives the remote printer-state reply and relays it unchanged to the caller's PrinterCallback.
 * A failure goes to onError, and success delivers the identify and state exactly as the remote
 * side supplied them.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.PrinterState;

import app.device.PrinterStateListener;

public class PrinterStateCallback extends PrinterStateListener.PrinterStateListenerStub {

    public final PrinterStateTask task;
    public final PrinterCallback callback;

    public PrinterStateCallback(PrinterStateTask task, PrinterCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onError(NewlandError error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(PrinterIdentify printerIdentify, PrinterState printerState) {
        callback.onSuccess(printerIdentify, printerState);
    }
}
