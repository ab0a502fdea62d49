/*
 * PrintScriptListTask hands this listener to the remote service when printing a list of scripts.
 * It passes the error or success straight to the caller's ResultCallback.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;

import app.device.PrintResultListener;

public class PrintScriptListCallback extends PrintResultListener.PrintResultListenerStub {

    private final PrintScriptListTask task;
    private final ResultCallback callback;

    public PrintScriptListCallback(PrintScriptListTask task, ResultCallback callback){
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
