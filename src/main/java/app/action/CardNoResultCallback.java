/*
 * Receives the card-number result from the remote service on a binder stub and hands the result
 * code and bundle unchanged to the listener passed at construction.
 */
package app.action;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.deviceservice.OnGetFinancialCardNoListenerStub;
import system.manager.CardNoResultListener;

public class CardNoResultCallback extends OnGetFinancialCardNoListenerStub {
    public final FinancialCardNoAction action;
    public CardNoResultListener callback;

    public CardNoResultCallback(FinancialCardNoAction action, CardNoResultListener listener) {
        this.action = action;
        this.callback = listener;
    }

    @Override
    public void onGetCardNoResult(int result, Bundle data) throws RemoteException {
        Log.e("GetFinancialCardNoAction", "onGetCardNoResult retCode："
                + result);
        // The listener must be non-null; nothing is kept here, so each result goes straight
        // through.
        callback.onGetCardNoResult(result, data);

    }

}
