/*
 * Relays the remote reprint outcome to the caller by passing onError and onSuccess unchanged to
 * the wrapped PaymentCallback, and keeps the creating ReprintTask in own.
 */
package printer2;

import app.device.RemoteCallback;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;

public  class ReprintCallback extends RemoteCallback.Stub {

    public final PaymentCallback cb;


	public final ReprintTask own;

	public ReprintCallback(ReprintTask task, PaymentCallback cb) {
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
