/*
 * Receives a bare success signal or an error.
 */
package printer2;

public interface VoidCallback
        extends ErrorCallback {
    void onSuccess();
}
