/*
 * Relays the remote refundPayment outcome to the caller by passing onError and onSuccess unchanged
 * to the wrapped PaymentCallback, and keeps the creating RefundPaymentTask in own.
 */
package printer2;

import app.device.RemoteCallback;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;

public  class RefundPaymentCallback extends RemoteCallback.Stub {

    public final PaymentCallback cb;


	public final RefundPaymentTask own;

	public RefundPaymentCallback(RefundPaymentTask task, PaymentCallback cb) {
		this.own = task;
		this.cb = cb;
	}
	


    @Override
    public void onError(NewlandError error) {
        cb.onError(error);
    }

    @Override
    public void onSuccess(Payment payment) {
        cb.onSuccess(payment);
    }
}
