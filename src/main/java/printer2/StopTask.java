/*
 * Task whose execute calls stop on the remote scanner service, reached through the proxy;
 * ScannerServiceProxy.stop runs it on a new thread.
 */
package printer2;

import android.os.RemoteException;

public class StopTask extends AsyncServiceBase.AsyncTask<ErrorCallback> {

    private final ScannerServiceProxy proxy;

    public StopTask(ScannerServiceProxy proxy, ErrorCallback callback) {
        proxy.super(callback);
        this.proxy = proxy;
    }

    @Override
    public void execute(ErrorCallback errorCallback) throws RemoteException {
        proxy.getService().stop();
    }
}
