package printer4;

/**
 * Marker for the SDK's managers and constant holders.
 */
public interface BaseCallback2 {
}
