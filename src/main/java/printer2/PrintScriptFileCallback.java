/*
 * Result listener for a script whose base64 image data was written to a temporary file before
 * sending. On either outcome it deletes that file if it still exists and logs whether the delete
 * worked. It then forwards the error or success to the caller's ResultCallback.
 */
package printer2;

import android.util.Log;

import app.device.PrintResultListener;

import com.newland.pospp.openapi.model.NewlandError;

import java.io.File;

public class PrintScriptFileCallback extends PrintResultListener.PrintResultListenerStub {

    private final PrintScriptTask task;
    private final File file;
    private final ResultCallback callback;

    public PrintScriptFileCallback(PrintScriptTask task, File file, ResultCallback callback){
        this.task = task;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void onError(NewlandError error) {
        // The caller is notified even if delete returns false; a leftover file shows up only in
        // the log.
        if(file.exists()) {
            final boolean delete = file.delete();
            Log.d(PrinterManager.TAG, file.getAbsolutePath() + ", onError, is deleted = " + delete);
        }
        this.callback.onError(error);
    }

    @Override
    public void onSuccess() {
        if(file.exists()) {
            final boolean delete = file.delete();
            Log.d(PrinterManager.TAG, file.getAbsolutePath() + ", onSuccess, is deleted = " + delete);
        }
        this.callback.onSuccess();
    }
}
