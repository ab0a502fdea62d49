/*
 * Wraps the remote card-reader service binder as a CardReaderService. openCardReader checks its
 * arguments and runs the remote open on a worker thread through runAsync, and the detected reader
 * type comes back through the callback. The other calls are direct binder calls whose
 * RemoteException is printed and swallowed. getCardReader turns the per-type binder the service
 * returns into the matching reader interface.
 */
package printer2;

import android.os.IBinder;
import android.os.RemoteException;

import app.device.ICardReaderService;
import app.device.IIccCardReader;
import app.device.IReaderInfo;
import app.device.IRfCardReader;
import app.device.MagCardReader;
import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;

public final class CardReaderServiceProxy
        extends AsyncServiceBase
        implements CardReaderService {
    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandCardReaderService";
    public ICardReaderService service;

    public CardReaderServiceProxy(IBinder service) {
        this.service = app.device.ICardReaderService.Stub.asInterface(service);
    }

    public static CardReaderService newInstance(IBinder service) {
        return new CardReaderServiceProxy(service);
    }

    public void openCardReader(ReaderType[] types, SearchRule rule, long timeout, CardReaderCallback callback) {
        // Invalid arguments throw on the caller's thread before any thread starts; for example
        // timeout 0 throws and timeout 1 passes. The callback is not checked, and a null one means
        // results are dropped.
        if (types == null) {
            throw new IllegalArgumentException("types can't null");
        } else if (rule == null) {
            throw new IllegalArgumentException("rule can't null");
        } else if (timeout <= 0L) {
            throw new IllegalArgumentException("timeout must > 0");
        } else {
            this.runAsync(new OpenCardReaderTask(this, callback, types, rule, timeout));
        }
    }

    public ReaderType[] getSupportTypes() {
        try {
            return this.service.getSupportTypes();
        } catch (RemoteException e) {
            e.printStackTrace();
            // An empty array, not null, signals that the remote call failed.
            return new ReaderType[0];
        }
    }

    public void closeCardReader() {
        try {
            // A failure only prints a stack trace; the caller cannot tell it from success.
            this.service.closeCardReader();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    public <T extends IReaderInfo> T getCardReader(ReaderType type) {
        if (type == null) {
            throw new IllegalArgumentException("type can't null");
        } else {
            IReaderInfo reader = null;

            try {
                IBinder binder = this.service.getCardReader(type);
                // Example: RF_READER gives an IRfCardReader built from the returned binder; any
                // other type outside these three cases, or a RemoteException, leaves reader null.
                switch (type) {
                    case SWIPER:
                        reader = MagCardReader.MagCardReaderStub.asInterface(binder);
                        break;
                    case RF_READER:
                        reader = IRfCardReader.Stub.asInterface(binder);
                        break;
                    case IC_READER:
                        reader = IIccCardReader.Stub.asInterface(binder);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // Unchecked cast: the caller's T must match the reader kind for the type, or the
            // assignment at the call site throws ClassCastException.
            return (T) reader;
        }
    }

    public ServiceType type() {
        return ServiceType.CARD_READER;
    }
}
