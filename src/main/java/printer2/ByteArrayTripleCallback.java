/*
 * Receives three byte arrays together on success, or an error.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;

public interface ByteArrayTripleCallback
        extends ErrorCallback {
    void onSuccess(byte[] first, byte[] second, byte[] third);

    void onError(NewlandError error);
}
