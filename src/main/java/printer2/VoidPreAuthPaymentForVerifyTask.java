/*
 * Holds the arguments of one voidPreAuthPaymentForVerify request and, when the task runs, forwards
 * them to the remote service with a new VoidPreAuthPaymentForVerifyCallback.
 */
package printer2;

import android.os.RemoteException;

import java.util.Calendar;

public class VoidPreAuthPaymentForVerifyTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {

	public final String referenceId;
    public final String authNo;

    public final Calendar date;

    public final long amount;

    public final boolean isSignatureNeed;

	public final TransactionServiceProxy proxy;

    public VoidPreAuthPaymentForVerifyTask(TransactionServiceProxy proxy, PaymentCallback callback, String referenceId, String authNo, Calendar date, long amount, boolean isSignatureNeed
    ) {
        // The proxy becomes the enclosing instance of the inner AsyncTask superclass.
        proxy.super(callback);
        this.proxy = proxy;
        this.referenceId = referenceId;
        this.authNo = authNo;
        this.date = date;
        this.amount = amount;
        this.isSignatureNeed = isSignatureNeed;
    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        // date is dereferenced without a guard. The proxy's six-argument voidAuthPayment has
        // already rejected a null date, a null authNo and any amount of 0 or below, but
        // referenceId may still be null.
        TransactionServiceProxy.getRemoteService(proxy).voidPreAuthPaymentForVerify(referenceId,
                authNo,
                date.getTimeInMillis(),amount,
                isSignatureNeed,
                new VoidPreAuthPaymentForVerifyCallback(this, callback));
    }
}
