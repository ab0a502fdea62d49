/*
 * Holds the arguments of one voidPaymentForVerify request and, when the task runs, forwards them
 * to the remote service with a new VoidPaymentForVerifyCallback.
 */
package printer2;

import android.os.RemoteException;

public class VoidPaymentForVerifyTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {
	
	public final String referenceId;
    public final String voucherNo;
    public final boolean isSignatureNeed;

	public final TransactionServiceProxy proxy;
    
    public VoidPaymentForVerifyTask(TransactionServiceProxy proxy, PaymentCallback callback, String referenceId, String voucherNo, boolean isSignatureNeed) {
        // The proxy becomes the enclosing instance of the inner AsyncTask superclass.
        proxy.super(callback);
        this.proxy = proxy;
        this.referenceId = referenceId;
        this.voucherNo = voucherNo;
        this.isSignatureNeed = isSignatureNeed;

    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        // voucherNo has passed the proxy's null check, but referenceId is passed on unchecked and
        // may be null.
        TransactionServiceProxy.getRemoteService(proxy).voidPaymentForVerify(referenceId,
                voucherNo,
                isSignatureNeed,
                new VoidPaymentForVerifyCallback(this, callback));
    }
}
