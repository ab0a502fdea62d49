/*
 * Stores a payment type and a voucher key, then, when the task runs, calls displayPayment on the
 * proxy's remote service with a new DisplayPaymentCallback.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.PaymentType;

public class DisplayPaymentTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {

    public final PaymentType paymentType;

    public final String voucherNo;

	public final TransactionServiceProxy proxy;

    public DisplayPaymentTask(TransactionServiceProxy proxy, PaymentCallback callback, PaymentType paymentType, String voucherNo
    ) {
        // The proxy becomes the enclosing instance of the inner AsyncTask superclass.
        proxy.super(callback);
        this.proxy = proxy;
        this.paymentType = paymentType;
        this.voucherNo = voucherNo;

    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        // voucherNo holds the requestKey given to TransactionServiceProxy.displayPayment, which
        // rejects a null key or type before this point.
        TransactionServiceProxy.getRemoteService(proxy).displayPayment(paymentType,
                voucherNo,
                new DisplayPaymentCallback(this,callback));
    }
}
