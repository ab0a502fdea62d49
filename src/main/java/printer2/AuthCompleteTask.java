/*
 * Holds the arguments of one authComplete request and, when the task runs, sends them to the
 * proxy's remote TransactionService along with a fresh AuthCompleteCallback that relays the
 * result.
 */
package printer2;

import android.os.RemoteException;

import java.util.Calendar;

public class AuthCompleteTask extends AsyncServiceBase.AsyncTask<PaymentCallback> {

    public final String approvalCode;

    public final Calendar date;

    public final long amount;

	public final TransactionServiceProxy proxy;

    public AuthCompleteTask(TransactionServiceProxy proxy, PaymentCallback callback, String approvalCode, Calendar date, long amount
    ) {
        // Qualified superclass constructor call: AsyncTask is an inner class of AsyncServiceBase,
        // so the proxy becomes its enclosing instance.
        proxy.super(callback);
        this.proxy = proxy;
        this.approvalCode = approvalCode;
        this.date = date;
        this.amount = amount;

    }

    @Override
    public void execute(PaymentCallback callback) throws RemoteException {
        // date is converted to epoch milliseconds with no null guard here, because
        // TransactionServiceProxy.authComplete throws on a null origDate before it builds this
        // task.
        TransactionServiceProxy.getRemoteService(proxy).authComplete(approvalCode,
                date.getTimeInMillis(),amount,
                new AuthCompleteCallback(this, callback));
    }
}
