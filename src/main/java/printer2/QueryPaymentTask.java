/*
 * Stores a payment type and a voucher number, then, when the task runs, calls queryPayment on the
 * proxy's remote service with a new QueryPaymentCallback.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.PaymentType;

public class QueryPaymentTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {



    public final PaymentType paymentType;

    public final String voucherNo;

	public final TransactionServiceProxy proxy;

    public QueryPaymentTask(TransactionServiceProxy proxy, PaymentCallback callback, PaymentType paymentType, String voucherNo
    ) {
        // The proxy becomes the enclosing instance of the inner AsyncTask superclass.
        proxy.super(callback);
        this.proxy = proxy;
        this.paymentType = paymentType;
        this.voucherNo = voucherNo;

    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        // Both values have already passed the proxy's null checks.
        TransactionServiceProxy.getRemoteService(proxy).queryPayment(paymentType, voucherNo, new QueryPaymentCallback(this, callback));
    }
}
