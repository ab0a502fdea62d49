/*
 * Result listener for a single-script print when no image data was moved to a temporary file. It
 * forwards the service's error or success to the caller's ResultCallback without change.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;

import app.device.PrintResultListener;

public class PrintScriptCallback extends PrintResultListener.PrintResultListenerStub {

    private final PrintScriptTask task;

    private final ResultCallback callback;

    public PrintScriptCallback(PrintScriptTask task, ResultCallback callback){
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
