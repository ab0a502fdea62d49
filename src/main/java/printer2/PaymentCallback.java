/*
 * Receives a Payment result on success or an error; used by every PaymentService operation.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;

public interface PaymentCallback
        extends ErrorCallback {
    void onSuccess(Payment payment);

    void onError(NewlandError error);
}
