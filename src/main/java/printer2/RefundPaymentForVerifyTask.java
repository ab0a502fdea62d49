/*
 * Holds the arguments of one refundPaymentForVerify request and, when the task runs, forwards them
 * in the same order to the remote service with a new RefundPaymentForVerifyCallback.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.PaymentType;

import java.util.Calendar;

public class RefundPaymentForVerifyTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {

    public final PaymentType paymentType;

    public final String referenceId;

    public final String approvalCode;

    public final Calendar date;

    public final long amount;

    public final boolean isSignatureNeed;

	public final TransactionServiceProxy proxy;

    
    public RefundPaymentForVerifyTask(TransactionServiceProxy proxy, PaymentCallback callback,PaymentType paymentType, String referenceId,
    		String approvalCode,Calendar date, long amount, boolean isSignatureNeed
    ) {
    	// The proxy becomes the enclosing instance of the inner AsyncTask superclass.
    	proxy.super(callback);
        this.proxy = proxy;
        this.paymentType = paymentType;
        this.referenceId = referenceId;
        // Both proxy overloads that build this task pass their refundReferenceId argument into
        // this slot.
        this.approvalCode = approvalCode;
        this.date = date;
        this.amount = amount;
        this.isSignatureNeed = isSignatureNeed;
    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        // A null date is sent as 0 rather than dereferenced. The amount is -1 when the task comes
        // from the proxy overload that has no amount parameter.
        TransactionServiceProxy.getRemoteService(proxy).refundPaymentForVerify(paymentType,
                referenceId,approvalCode,
                date == null ? 0 : date.getTimeInMillis(),amount,
                isSignatureNeed,
                new RefundPaymentForVerifyCallback(this, callback));
    }
}
