/*
 * Adapts the binder scan callback to the app's ScanCallback. Each remote result, either a barcode
 * string on success or a NewlandError on failure, is passed unchanged to the wrapped callback.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;

import app.device.ScannerScanCallback;

public class ScanResultForwarder extends ScannerScanCallback.Stub {

    final private ScanCallback callback;
    final private ScanTask scanTask;

    public ScanResultForwarder(ScanTask task, ScanCallback scanCallback) {
        scanTask = task;
        callback = scanCallback;
    }

    @Override
    public void onSuccess(String s) {
        callback.onSuccess(s);
    }

    @Override
    public void onError(NewlandError newlandError) {
        callback.onError(newlandError);
    }
}
