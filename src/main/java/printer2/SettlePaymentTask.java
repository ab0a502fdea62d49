/*
 * Represents a settlePayment request that takes no arguments; when the task runs, it calls
 * settlePayment on the proxy's remote service with a new SettlePaymentCallback.
 */
package printer2;

import android.os.RemoteException;

public class SettlePaymentTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {



	public final TransactionServiceProxy proxy;

    public SettlePaymentTask(TransactionServiceProxy proxy, PaymentCallback callback) {
        // The proxy becomes the enclosing instance of the inner AsyncTask superclass.
        proxy.super(callback);
        this.proxy = proxy;

    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        TransactionServiceProxy.getRemoteService(proxy).settlePayment(
                new SettlePaymentCallback(this,callback));
    }
}
