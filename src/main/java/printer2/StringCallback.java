/*
 * Receives a string result on success or an error.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;

public interface StringCallback
        extends ErrorCallback {
    void onSuccess(String result);

    void onError(NewlandError error);
}
