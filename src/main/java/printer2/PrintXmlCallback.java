/*
 * Result listener that PrintXmlTask gives to the remote service for an XML-file print. It forwards
 * the error or success to the caller's ResultCallback unchanged.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;

import app.device.PrintResultListener;

public class PrintXmlCallback extends PrintResultListener.PrintResultListenerStub {

    private final PrintXmlTask task;

    private final ResultCallback callback;

    public PrintXmlCallback(PrintXmlTask task, ResultCallback callback){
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
