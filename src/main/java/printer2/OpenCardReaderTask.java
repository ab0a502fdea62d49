/*
 * Task that opens the card reader on runAsync's worker thread with the types, search rule and
 * timeout captured at construction. The detected reader type or the error comes back through a
 * ReaderTypeCallbackAdapter.
 */
package printer2;

import android.os.RemoteException;

import app.device.IReaderTypeCallback;
import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;

public class OpenCardReaderTask
        extends AsyncServiceBase.AsyncTask<CardReaderCallback> {
    public final CardReaderServiceProxy proxy;
    public final ReaderType[] types;
    public final SearchRule rule;
    public final long timeout;

    public OpenCardReaderTask(CardReaderServiceProxy proxy, CardReaderCallback callback, ReaderType[] types, SearchRule rule, long timeout) {
        proxy.super(callback);
        this.proxy = proxy;
        this.types = types;
        this.rule = rule;
        this.timeout = timeout;
    }

    public void execute(CardReaderCallback callback) throws RemoteException {
        IReaderTypeCallback adapter = new ReaderTypeCallbackAdapter(this, callback);
        // The proxy's constructor has already checked the arguments, so they are non-null and the
        // timeout is positive here.
        this.proxy.service.openCardReader(this.types, this.rule, this.timeout, adapter);
    }
}
