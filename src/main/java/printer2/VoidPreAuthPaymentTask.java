/*
 * Holds the arguments of one voidPreAuthPayment request and, when the task runs, sends them to the
 * remote service with a new VoidPreAuthPaymentCallback.
 */
package printer2;

import android.os.RemoteException;

import java.util.Calendar;

public class VoidPreAuthPaymentTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {

    public final String approvalCode;

    public final Calendar date;

    public final long amount;

	public final TransactionServiceProxy proxy;

    public VoidPreAuthPaymentTask(TransactionServiceProxy proxy, PaymentCallback data, String approvalCode, Calendar date, long amount
    ) {
        // The parameter named data is the PaymentCallback, and the proxy becomes the enclosing
        // instance of the inner AsyncTask.
        proxy.super(data);
        this.proxy = proxy;
        this.approvalCode = approvalCode;
        this.date = date;
        this.amount = amount;

    }

    @Override
    public void execute(PaymentCallback data) throws RemoteException {
        // getTimeInMillis is called without a guard, because the proxy's four-argument
        // voidAuthPayment throws on a null date first.
        TransactionServiceProxy.getRemoteService(proxy).voidPreAuthPayment(approvalCode,
                date.getTimeInMillis(),amount,
                new VoidPreAuthPaymentCallback(this, data));
    }
}
