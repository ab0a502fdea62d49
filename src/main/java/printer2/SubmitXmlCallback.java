/*
 * Relays the remote print result for an XML-file job to the caller's ResultCallback, forwarding
 * success or the error unchanged.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;

import app.device.PrintResultListener;

public class SubmitXmlCallback extends PrintResultListener.PrintResultListenerStub {

    public final SubmitXmlTask task;
    public final ResultCallback callback;

    public SubmitXmlCallback(SubmitXmlTask task, ResultCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onError(NewlandError error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess() {
        callback.onSuccess();
    }
}
