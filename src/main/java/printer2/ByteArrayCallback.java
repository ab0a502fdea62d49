/*
 * Receives a byte array on success or an error.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;

public interface ByteArrayCallback
        extends ErrorCallback {
    void onSuccess(byte[] data);

    void onError(NewlandError error);
}
