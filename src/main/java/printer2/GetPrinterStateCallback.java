/*
 * GetPrinterStateTask hands this listener to the remote service. It relays the outcome to the
 * caller's PrinterCallback: an error goes to onError, and the printer's identity together with its
 * state goes to onSuccess. Nothing is altered on the way through.
 */
package printer2;

import app.device.PrinterStateListener;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.PrinterState;

public class GetPrinterStateCallback extends PrinterStateListener.PrinterStateListenerStub {

    private final GetPrinterStateTask task;
    private final PrinterCallback callback;

    public GetPrinterStateCallback(GetPrinterStateTask task, PrinterCallback callback){
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onError(NewlandError error) {
        this.callback.onError(error);
    }

    @Override
    public void onSuccess(PrinterIdentify printerDevice, PrinterState printerState) {
        this.callback.onSuccess(printerDevice,printerState);
    }
}
