/*
 * Stores one id and, when the task runs, calls reprint on the proxy's remote service with a new
 * ReprintCallback that relays the result.
 */
package printer2;

import android.os.RemoteException;

public class ReprintTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {

    /**
     * TransactionServiceProxy.reprint fills this with its voucherNo argument and does not
     * null-check it.
     */
    public final String referenceId;

	public final TransactionServiceProxy proxy;

    public ReprintTask(TransactionServiceProxy proxy, PaymentCallback callback, String referenceId) {
        proxy.super(callback);
        this.proxy = proxy;
        this.referenceId = referenceId;

    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        TransactionServiceProxy.getRemoteService(proxy).reprint(referenceId,
                new ReprintCallback(this,callback));
    }
}
