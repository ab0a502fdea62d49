/*
 * Starts an asynchronous magnetic stripe card search and returns at once. The result reaches
 * ReadSwipeCardListener, which reads the callback and the ReadCardAction through the static
 * accessors here. With a non-empty extras map it passes "rnd_Val", "order_no" and an integer
 * "mkey_idx" to searchCardEx; otherwise it calls plain searchCard with only the timeout.
 */
package app.cardslot.action;

import app.action.ServiceAction;
import app.action2.ReadCardAction;
import app.pay.card.CardInfoListener;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;

import java.util.Map;

import magcard.MagCardReader;

/**
 * 读取磁条卡动作。
 * <p>
 */
public class ReadSwipeCardAction extends ServiceRequest {
    public final String TAG = "ReadSwipeCardAction";
    public CardInfoListener callback;
    public ReadCardAction readAction;
    public int timeout;
    /**
     * Raw map whose values under "rnd_Val", "order_no" and "mkey_idx" are cast to String when
     * read.
     */
    public Map extras;

    public ReadSwipeCardAction(int timeout, CardInfoListener callback, ReadCardAction readAction, Map extras) {
        this.timeout = timeout;
        this.callback = callback;
        this.readAction = readAction;
        this.extras = extras;
    }

    public static ReadCardAction getReadAction(ReadSwipeCardAction action) {
        return action.readAction;
    }

    public static CardInfoListener getCallback(ReadSwipeCardAction action) {
        return action.callback;
    }

    @Override
    public void execute(String identity) throws CallServiceException {
        try {
            MagCardReader reader = ServiceAction.getInstance().getDeviceService().getMagCardReader();
            ReadSwipeCardListener listenerWrapper = new ReadSwipeCardListener(this);
            // Any non-empty map takes this branch, so all three keys are read. A missing or
            // non-numeric "mkey_idx" makes Integer.parseInt throw NumberFormatException, already
            // inside the log line; for example "3" is stored as the int 3.
            if(extras!=null&&extras.size()>0){
                Bundle bundle=new Bundle();
                Log.d(TAG,"RANDOMVAL:"+(String) extras.get("rnd_Val"));
                bundle.putString("rnd_Val",(String) extras.get("rnd_Val"));
                Log.d(TAG,"ORDERNO:"+(String) extras.get("order_no"));
                bundle.putString("order_no",(String) extras.get("order_no"));
                Log.d(TAG,"MKEYIDX:"+(String) extras.get("mkey_idx")+" toint:"+Integer.parseInt((String) extras.get("mkey_idx")));
                bundle.putInt("mkey_idx",Integer.parseInt((String) extras.get("mkey_idx")));
                Log.d(TAG,"mTimeout:"+timeout+" listenerWrapper："+listenerWrapper+" bundle："+bundle+" reader:"+reader);
                reader.searchCardEx(listenerWrapper, timeout, bundle);
            }else{
                reader.searchCard(listenerWrapper, this.timeout);
            }


            // Set only after the search call returns; a RemoteException skips it.
            mRet = null;
        } catch (RemoteException e) {
            // Logged and rethrown as CallServiceException, so the caller sees the failure instead
            // of a callback.
            Log.d(TAG, "search swipe card with remote exception", e);
            throw new CallServiceException();
        }
    }
}
