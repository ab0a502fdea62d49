/*
 * Stores one reference id and, when the task runs, calls queryPaymentByReferenceId on the proxy's
 * remote service with a new QueryPaymentByReferenceIdCallback.
 */
package printer2;

import android.os.RemoteException;

public class QueryPaymentByReferenceIdTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {

    public final String referenceId;

	public final TransactionServiceProxy proxy;

    public QueryPaymentByReferenceIdTask(TransactionServiceProxy proxy, PaymentCallback callback, String referenceId
    ) {
        // The proxy becomes the enclosing instance of the inner AsyncTask superclass.
        proxy.super(callback);
        this.proxy = proxy;
        this.referenceId = referenceId;
    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        // This task is built only by the proxy's queryPayment(String, callback), which rejects a
        // null referenceId.
        TransactionServiceProxy.getRemoteService(proxy).queryPaymentByReferenceId(referenceId, new QueryPaymentByReferenceIdCallback(this
                ,callback));
    }
}
