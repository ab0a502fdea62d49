/*
 * Relays the remote print result for a script job to the caller's ResultCallback. Success carries
 * no data, and an error is passed on unchanged.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;

import app.device.PrintResultListener;

public class SubmitScriptCallback extends PrintResultListener.PrintResultListenerStub {
    public final SubmitScriptTask task;
    public final ResultCallback callback;

    public SubmitScriptCallback(SubmitScriptTask task, ResultCallback callback) {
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
