/*
 * Relays the remote queryPaymentByReferenceIdForTarget outcome to the caller: each onError or
 * onSuccess goes unchanged to the wrapped PaymentCallback, and own holds the
 * QueryPaymentByReferenceIdForTargetTask that created it.
 */
package printer2;

import app.device.RemoteCallback;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;

public  class QueryPaymentByReferenceIdForTargetCallback extends RemoteCallback.Stub {

    public final PaymentCallback cb;

    public final QueryPaymentByReferenceIdForTargetTask own;

    public QueryPaymentByReferenceIdForTargetCallback(QueryPaymentByReferenceIdForTargetTask task, PaymentCallback cb) {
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
