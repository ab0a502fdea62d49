/*
 * Receives a scan result as a string, or an error.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;

public interface ScanCallback extends ErrorCallback {

    void onSuccess(String result);

    @Override
    void onError(NewlandError error);

}
