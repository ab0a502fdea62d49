/*
 * Adds no members; it is TrackReaderService under another type name.
 */
package printer2;

public interface TrackReaderExtService extends TrackReaderService {
}
