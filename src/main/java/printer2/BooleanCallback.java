/*
 * Receives a boolean result or, through ErrorCallback, an error.
 */
package printer2;

public interface BooleanCallback
        extends ErrorCallback {
    void onResponse(boolean result);
}
