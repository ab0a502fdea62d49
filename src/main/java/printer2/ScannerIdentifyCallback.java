/*
 * Receives the list of identified scanners on success, or an error.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.ScannerIdentify;

import java.util.List;

public interface ScannerIdentifyCallback
        extends ErrorCallback {
    void onSuccess(List<ScannerIdentify> scannerIdentify);

    void onError(NewlandError error);
}
