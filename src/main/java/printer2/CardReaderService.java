/*
 * Card-reader operations: an asynchronous open that searches the given reader types under a rule
 * and timeout, plus synchronous queries, close and typed access to a single reader.
 */
package printer2;

import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;

import app.device.IReaderInfo;

public interface CardReaderService
        extends TypedService {
    void openCardReader(ReaderType[] types, SearchRule rule, long timeout, CardReaderCallback callback);

    ReaderType[] getSupportTypes();

    void closeCardReader();

    <T extends IReaderInfo> T getCardReader(ReaderType type);
}
