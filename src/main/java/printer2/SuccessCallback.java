/*
 * Callback whose success carries no data, plus the error path from ErrorCallback.
 */
package printer2;

public interface SuccessCallback extends ErrorCallback {
    void onSuccess();
}
