/*
 * Result listener that PrintXmlListTask gives to the remote service for a batch of XML prints. It
 * passes the error or success straight to the caller's ResultCallback.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;

import app.device.PrintResultListener;

public class PrintXmlListCallback extends PrintResultListener.PrintResultListenerStub {

    private final PrintXmlListTask task;
    private final ResultCallback callback;

    public PrintXmlListCallback(PrintXmlListTask task, ResultCallback callback){
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onError(NewlandError error) {
        this.callback.onError(error);
    }

    @Override
    public void onSuccess() {
        this.callback.onSuccess();
    }
}
