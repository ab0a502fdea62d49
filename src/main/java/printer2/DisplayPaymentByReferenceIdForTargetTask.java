/*
 * Stores a payment type and a reference id, then, when the task runs, calls
 * displayPaymentByReferenceIdForTarget on the proxy's remote service with a new callback stub that
 * relays the result.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.PaymentType;

public class DisplayPaymentByReferenceIdForTargetTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {

    public final PaymentType paymentType;

    public final String referenceId;

    public final TransactionServiceProxy proxy;

    public DisplayPaymentByReferenceIdForTargetTask(TransactionServiceProxy proxy, PaymentCallback callback
            , PaymentType paymentType, String referenceId) {
        // Makes the proxy the enclosing instance of the inner AsyncTask superclass.
        proxy.super(callback);
        this.proxy = proxy;
        this.paymentType = paymentType;
        this.referenceId = referenceId;
    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        // paymentType can be null here, because the proxy method that builds this task checks only
        // the reference id.
        TransactionServiceProxy.getRemoteService(proxy).displayPaymentByReferenceIdForTarget(paymentType,
                referenceId,
                new DisplayPaymentByReferenceIdForTargetCallback(this,callback));
    }
}
