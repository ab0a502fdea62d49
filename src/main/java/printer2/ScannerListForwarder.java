/*
 * Binder-side callback for the supported-scanners query. It relays the remote list of scanner
 * identities, or an error, to the app's ScannerIdentifyCallback.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.ScannerIdentify;

import java.util.List;

import app.device.IScannerListCallback;

public class ScannerListForwarder extends IScannerListCallback.Stub {

    final private ScannerIdentifyCallback callback;
    final private ScannerListTask scannerListTask;

    public ScannerListForwarder(ScannerListTask task, ScannerIdentifyCallback identifyCallback) {
        callback  = identifyCallback;
        scannerListTask = task;
    }

    @Override
    public void onSuccess(List<ScannerIdentify> list) {
        // The list is passed on exactly as the service delivered it, with no null or empty check.
        callback.onSuccess(list);
    }

    @Override
    public void onError(NewlandError newlandError) {
        callback.onError(newlandError);
    }
}
