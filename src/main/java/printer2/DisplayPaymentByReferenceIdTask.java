/*
 * Stores one reference id and, when the task runs, calls displayPaymentByReferenceId on the
 * proxy's remote service with a new stub that relays the result to the callback.
 */
package printer2;

import android.os.RemoteException;

public class DisplayPaymentByReferenceIdTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {

    public final String referenceId;

	public final TransactionServiceProxy proxy;

    public DisplayPaymentByReferenceIdTask(TransactionServiceProxy proxy, PaymentCallback callback, String referenceId
    ) {
        // The proxy becomes the enclosing instance of the inner AsyncTask superclass.
        proxy.super(callback);
        this.proxy = proxy;
        this.referenceId = referenceId;

    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        TransactionServiceProxy.getRemoteService(proxy).displayPaymentByReferenceId(referenceId,
                new DisplayPaymentByReferenceIdCallback(this,callback));
    }
}
