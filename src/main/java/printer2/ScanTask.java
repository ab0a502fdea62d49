/*
 * One scan request, handed to the proxy's runAsync. Its execute calls the remote scanner service
 * with the stored context and a forwarder that relays results back to the callback.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.ScannerContext;

public class ScanTask extends AsyncServiceBase.AsyncTask<ScanCallback> {

    private final ScannerServiceProxy scannerServiceProxy;
    private final ScannerContext scannerContext;

    public ScanTask(ScannerServiceProxy proxy, ScanCallback callback, ScannerContext context) {
        // AsyncTask is an inner class of AsyncServiceBase, so the proxy serves as its enclosing
        // instance.
        proxy.super(callback);
        scannerServiceProxy = proxy;
        scannerContext = context;
    }

    @Override
    public void execute(ScanCallback scanCallback) throws RemoteException {
        scannerServiceProxy.getService().scan(scannerContext, new ScanResultForwarder(this, scanCallback));
    }
}
