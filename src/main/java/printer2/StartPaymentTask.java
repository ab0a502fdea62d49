/*
 * Starts a payment when the task runs: it wraps the Payment in a PaymentContext, optionally
 * obtains a payment code from the payment's own scan handler, and then calls startPayment on the
 * remote service. If a required code is missing, it fails early through the callback.
 */
package printer2;

import android.os.RemoteException;
import android.text.TextUtils;

import app.device.PaymentCodeHandler;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentContext;

public class StartPaymentTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {

    public final Payment payment;

	public final TransactionServiceProxy proxy;

    public StartPaymentTask(TransactionServiceProxy proxy, PaymentCallback callback, Payment payment) {
        proxy.super(callback);
        this.proxy = proxy;
        this.payment = payment;
    }

    /**
     * The scan runs inside execute, so it happens when the task is run, not when startPayment is
     * called on the proxy.
     */
    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        PaymentContext paymentContext = new PaymentContext(payment);

        PaymentCodeHandler scanner = payment.getCustomScanProcess();
        // With no custom handler, the context is sent without setting a payment code.
        if (scanner != null) {
            String paymentCode = scanner.doScanPaymentCode(payment);
            // TextUtils.isEmpty is true for both null and "". So when the handler demands a code,
            // a null or empty scan reports PAYMENT_NULL_CODE and no remote call is made.
            if (scanner.isErrorWhenPaymentCodeNull()
                    && TextUtils.isEmpty(paymentCode)) {
                callback.onError(new NewlandError(NewlandError.PAYMENT_NULL_CODE));
                return;
            }
            // If the handler does not demand a code, the value is set even when it is null or
            // empty, and the payment still proceeds.
            paymentContext.setPaymentCode(paymentCode);
        }
        TransactionServiceProxy.getRemoteService(proxy).startPayment(paymentContext,
                new StartPaymentCallback(this,callback));


    }
}
