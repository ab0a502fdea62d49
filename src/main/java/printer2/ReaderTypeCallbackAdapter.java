/*
 * Remote listener for openCardReader that forwards the detected ReaderType or the error to the
 * caller's CardReaderCallback, which is the proxied one, so delivery happens on the requesting
 * thread's handler.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.cardreader.ReaderType;

import app.device.IReaderTypeCallback;

public class ReaderTypeCallbackAdapter
        extends IReaderTypeCallback.Stub {
    public final OpenCardReaderTask task;
    public final CardReaderCallback callback;

    public ReaderTypeCallbackAdapter(OpenCardReaderTask task, CardReaderCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    public void onSuccess(ReaderType readerType) {
        this.callback.onSuccess(readerType);
    }

    public void onError(NewlandError newlandError) {
        this.callback.onError(newlandError);
    }
}
