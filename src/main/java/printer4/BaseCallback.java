package printer4;

/**
 * Marker for the SDK's listener interfaces.
 */
public interface BaseCallback {
}
