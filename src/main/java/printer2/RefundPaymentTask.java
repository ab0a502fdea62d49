/*
 * Holds the arguments of one refundPayment request and, when the task runs, sends them to the
 * remote service with a new RefundPaymentCallback.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.PaymentType;

import java.util.Calendar;

public class RefundPaymentTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {

    public final PaymentType paymentType;

    public final String referenceId;

    public final Calendar date;

    public final long amount;

	public final TransactionServiceProxy proxy;

    public RefundPaymentTask(TransactionServiceProxy proxy, PaymentCallback callback, PaymentType paymentType, String referenceId,Calendar date, long amount
    ) {
        // The proxy becomes the enclosing instance of the inner AsyncTask superclass.
        proxy.super(callback);
        this.proxy = proxy;
        this.paymentType = paymentType;
        this.referenceId = referenceId;
        this.date = date;
        // This is -1 when the request came through the four-argument refundPayment overload, which
        // delegates with that amount.
        this.amount = amount;

    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        // The proxy does not check date, so a null Calendar is sent as 0 millis instead of
        // throwing NullPointerException here.
        TransactionServiceProxy.getRemoteService(proxy).refundPayment(paymentType,
                referenceId,
                date == null ? 0 : date.getTimeInMillis(),amount,
                new RefundPaymentCallback(this, callback));
    }
}
