/*
 * Reads card tracks by asking the card-reader service to open only the swiper, then reading in a
 * scheduled task once it opens. The task fetches the reader from deviceService by type and casts
 * it to MagCardReader. It then spreads the returned list of track bytes over the callback's three
 * arguments. Open failures are forwarded unchanged.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;

import java.util.List;

import app.device.MagCardReader;

public final class TrackReaderStub extends AsyncServiceBase implements TrackReaderService {

    public CardReaderService deviceService;

    public static TrackReaderService newInstance(CardReaderService service) {
        return new TrackReaderStub(service);
    }

    public TrackReaderStub(CardReaderService service) {
        deviceService = service;
    }

    public static CardReaderService getService(TrackReaderStub stub) {
        return stub.deviceService;
    }

    @Override
    public ServiceType type() {
        return ServiceType.CARD_READER;
    }

    @Override
    public void readTrackData(long timeout, final ByteArrayTripleCallback callback) {
        // The timeout is checked before the callback, so a non-positive value throws even when no
        // callback is given.
        if (timeout <= 0) {
            throw new IllegalArgumentException("timeout must > 0");
        }
        if (callback == null) {
            return;
        }
        final ReaderType[] types = new ReaderType[] { ReaderType.SWIPER };
        deviceService.openCardReader(types, SearchRule.NORMAL, timeout, new CardReaderCallback() {
            @Override
            public void onSuccess(final ReaderType type) {
                runAsync(new AsyncTask<ByteArrayTripleCallback>(callback) {

                    @Override
                    public void execute(ByteArrayTripleCallback callback) throws RemoteException {
                        MagCardReader iReader = (MagCardReader) getService(TrackReaderStub.this).getCardReader(type);
                        try {
                            List<byte[]> dataList = iReader.readTrackData();
                            // A null list counts as size 0, and each slot is filled only if the
                            // list is long enough: with two entries, the third argument is null,
                            // and entries past the third are ignored.
                            int size = dataList == null ? 0 : dataList.size();
                            callback.onSuccess(
                                    size > 0 ? dataList.get(0) : null,
                                    size > 1 ? dataList.get(1) : null,
                                    size > 2 ? dataList.get(2) : null);
                        } catch (IllegalArgumentException e) {
                            // Only IllegalArgumentException is mapped to 5126; a RemoteException
                            // leaves execute as declared.
                            callback.onError(new NewlandError(5126, e));
                        }
                    }
                });
            }

            @Override
            public void onError(NewlandError error) {
                callback.onError(error);
            }
        });

    }
}
