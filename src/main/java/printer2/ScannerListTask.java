/*
 * Request for the list of supported scanners, handed to the proxy's runAsync. Its execute asks the
 * remote service and routes the answer through a ScannerListForwarder to the callback.
 */
package printer2;

import android.os.RemoteException;

public class ScannerListTask extends AsyncServiceBase.AsyncTask<ScannerIdentifyCallback> {

    private final ScannerServiceProxy proxy;

    public ScannerListTask(ScannerServiceProxy proxy, ScannerIdentifyCallback callback) {
        proxy.super(callback);
        this.proxy = proxy;
    }

    @Override
    public void execute(ScannerIdentifyCallback scannerIdentifyCallback) throws RemoteException {
        proxy.getService().getSupportScanners(new ScannerListForwarder(this, scannerIdentifyCallback));
    }
}
