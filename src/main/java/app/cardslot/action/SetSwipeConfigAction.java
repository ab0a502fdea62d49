/*
 * Applies magnetic stripe reader settings from a bundle, and only the Boolean "lrc_check" entry is
 * read. The reader is fetched first. When the entry is absent, nothing is changed on the reader,
 * and each remote failure ends as a CallServiceException.
 */
package app.cardslot.action;

import app.action.ServiceAction;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;

import magcard.MagCardReader;

/**
 * @ClassName: SetSwipeConfigAction
 * @Description: 设置磁条配置
 */
public class SetSwipeConfigAction extends ServiceRequest {
    public Bundle config;
    public static final String TAG="SetSwipeConfigAction";

    public SetSwipeConfigAction(Bundle config) {
        this.config = config;
    }

    @Override
    public void execute(String identity) throws CallServiceException {
        // A failure to get the reader ends execute before the config is read at all.
        MagCardReader reader;
        try {
            reader = ServiceAction.getInstance().getDeviceService().getMagCardReader();
        } catch (RemoteException e) {
            Log.e(TAG, "getmagcardread with remote exception", e);
            throw new CallServiceException();
        }
        // A value under "lrc_check" that is not a Boolean throws ClassCastException, and a null
        // config throws NullPointerException here.
        Boolean isCheckLrcO = (Boolean) config.get("lrc_check");
        if(isCheckLrcO!=null){ // 需要设置是否检查lrc
            boolean isCheckLrc = isCheckLrcO.booleanValue();
            try {
                reader.setIsCheckLrc(isCheckLrc);
            } catch (RemoteException e) {
                Log.e(TAG, "setischecklrc with remote exception", e);
                throw new CallServiceException();
            }
        }

    }
}
