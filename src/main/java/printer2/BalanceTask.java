/*
 * Carries a balance request that has no arguments; when the task runs, it calls balance on the
 * proxy's remote service with a new BalanceCallback.
 */
package printer2;

import android.os.RemoteException;

public class BalanceTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {



	public final TransactionServiceProxy proxy;

    public BalanceTask(TransactionServiceProxy proxy, PaymentCallback callback) {
        // The proxy is passed as the enclosing instance of the inner AsyncTask superclass.
        proxy.super(callback);
        this.proxy = proxy;

    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        TransactionServiceProxy.getRemoteService(proxy).balance(
                new BalanceCallback(this,callback));
    }
}
