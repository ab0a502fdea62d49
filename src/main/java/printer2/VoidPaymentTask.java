/*
 * Stores one voucher number and, when the task runs, calls voidPayment on the proxy's remote
 * service with a new VoidPaymentCallback that relays the result.
 */
package printer2;

import android.os.RemoteException;

public class VoidPaymentTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {

    public final String voucherNo;

	public final TransactionServiceProxy proxy;

    public VoidPaymentTask(TransactionServiceProxy proxy, PaymentCallback callback, String voucherNo
    ) {
        // The proxy becomes the enclosing instance of the inner AsyncTask superclass.
        proxy.super(callback);
        this.proxy = proxy;
        this.voucherNo = voucherNo;

    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        TransactionServiceProxy.getRemoteService(proxy).voidPayment(voucherNo,
                new VoidPaymentCallback(this,callback));
    }
}
