/*
 * Stores a payment type and a reference id, then, when the task runs, calls
 * queryPaymentByReferenceIdForTarget on the proxy's remote service with a new stub that relays the
 * result to the callback.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.PaymentType;

public class QueryPaymentByReferenceIdForTargetTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {

    public final PaymentType paymentType;

    public final String referenceId;

    public final TransactionServiceProxy proxy;

    public QueryPaymentByReferenceIdForTargetTask(TransactionServiceProxy proxy, PaymentCallback callback, PaymentType paymentType, String referenceId) {
        // The proxy becomes the enclosing instance of the inner AsyncTask superclass.
        proxy.super(callback);
        this.proxy = proxy;
        this.paymentType = paymentType;
        this.referenceId = referenceId;

    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        // paymentType can arrive null, because the proxy method that creates this task validates
        // only the reference id.
        TransactionServiceProxy.getRemoteService(proxy).queryPaymentByReferenceIdForTarget(paymentType,
                referenceId,
                new QueryPaymentByReferenceIdForTargetCallback(this, callback));
    }
}
