/*
 * Represents a login request that takes no arguments; when the task runs, it calls login on the
 * proxy's remote service with a new LoginCallback.
 */
package printer2;

import android.os.RemoteException;

public class LoginTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {



	public final TransactionServiceProxy proxy;

    public LoginTask(TransactionServiceProxy proxy, PaymentCallback callback) {
        // The proxy is passed as the enclosing instance of the inner AsyncTask superclass.
        proxy.super(callback);
        this.proxy = proxy;

    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        TransactionServiceProxy.getRemoteService(proxy).login(
                new LoginCallback(this,callback));
    }
}
