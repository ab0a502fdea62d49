/*
 * Declares a timed read of track data delivered as three byte arrays.
 */
package printer2;

public interface TrackReaderService extends TypedService {

    void readTrackData(long timeout, ByteArrayTripleCallback callback);

}
