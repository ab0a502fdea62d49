/*
 * GetSupportPrintersTask hands this listener to the remote service. It relays the reply to the
 * caller's PrinterIdentifyCallback unchanged: an error goes to onError, and the list of supported
 * printer identities goes to onSuccess.
 */
package printer2;

import app.device.PrinterListListener;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;

import java.util.List;

public class GetSupportPrintersCallback extends PrinterListListener.PrinterListListenerStub {

    private final GetSupportPrintersTask task;
    private final PrinterIdentifyCallback callback;

    public GetSupportPrintersCallback(GetSupportPrintersTask task, PrinterIdentifyCallback callback){
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onError(NewlandError error) {
        this.callback.onError(error);
    }

    @Override
    public void onSuccess(List<PrinterIdentify> identifys) {
        this.callback.onSuccess(identifys);
    }
}
