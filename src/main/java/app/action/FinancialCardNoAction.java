/*
 * Starts a financial card-number read on the remote device service. execute wraps the listener in
 * a fresh CardNoResultCallback and passes it with the extras. The int the call returns goes into
 * mRet, while the card data itself arrives later through that callback.
 */
package app.action;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import system.manager.CardNoResultListener;

public class FinancialCardNoAction extends ServiceRequest {
    public static final String TAG = "GetFinancialCardNoAction";
    public Bundle extras;
    public CardNoResultListener callback;

    public FinancialCardNoAction(CardNoResultListener listener, Bundle extras) {
        this.extras = extras;
        callback = listener;
    }

    @Override
    public void execute(String content) throws CallServiceException {
        // A new wrapper is made per call, so each read reports to the listener held at that
        // moment.
        CardNoResultCallback resultCallback = new CardNoResultCallback(this, callback);
        try {
            int ret = ServiceAction.getInstance().getDeviceService().getFinancialCardNo(resultCallback, extras);
            Log.e(TAG, "GetFinancialCardNoAction end");
            mRet = ret;
        } catch (RemoteException e) {
            Log.e(TAG, "getdevinfo with remote exception", e);
            throw new CallServiceException();
        }

    }

}
