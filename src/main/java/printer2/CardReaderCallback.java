/*
 * Callback for a card-reader request: onSuccess receives the reader type, and onError receives a
 * NewlandError.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.cardreader.ReaderType;

public interface CardReaderCallback extends ErrorCallback {
    @Override
    void onError(NewlandError newlandError);
    void onSuccess(ReaderType readerType);
}
