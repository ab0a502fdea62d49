/*
 * Scan callback stub that passes each onScanResult code and byte array straight to the
 * ScanResultListener it was built with, on the calling thread, with no thread switch.
 */
package scan.action;

import android.os.RemoteException;

import scanner.ScanResultListener;
import scanner2.ScannedListenerStub;

public class ScanResultForwarder extends ScannedListenerStub {

    public final StartScanAction action;
    public ScanResultListener listener;
    public ScanResultForwarder (StartScanAction action, ScanResultListener listener) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void onScanResult(final int resultCode, final byte[] result)
            throws RemoteException {
        listener.onScanResult(resultCode, result);
    }

}
