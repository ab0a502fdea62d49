/*
 * Sets the print gray level by building a Bundle with a single "graylevel" entry holding the
 * enum's int value and sending it through the printer's setConfig. No result is kept in mRet.
 */
package app.printer.action;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import app.action.ServiceAction;
import app.printer.Printer2;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.printer.GrayLevelEnum;

public class SetGrayAction extends ServiceRequest {
    public static final String TAG = "SetGrayAction";

    public GrayLevelEnum grayLevel;

    public SetGrayAction(GrayLevelEnum grayLevel) {
        this.grayLevel = grayLevel;
    }

    @Override
    public void execute(String appid) throws CallServiceException {
        try {
            Printer2 printer = ServiceAction.getInstance().getDeviceService().getPrinter();
            // A fresh Bundle is built on each call, so only the gray level is sent in it.
            Bundle config = new Bundle();
            // grayLevel must be non-null, or toInt throws NullPointerException before the service
            // is reached.
            config.putInt("graylevel", grayLevel.toInt());
            printer.setConfig(config);
        } catch (RemoteException e) {
            Log.e(TAG, "printer setconfig with remote exception", e);
            throw new CallServiceException();
        }
    }
}
