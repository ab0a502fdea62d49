/*
 * Appends text to the printer using the size and bold settings from a TextStyle, converting the
 * size enum to int and the bold enum to boolean. The service's reply goes into the inherited mRet.
 */
package app.printer.action;

import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import app.action.ServiceAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import printer.TextStyle;

public class SetPrnTextAction extends ServiceRequest {
    public static final String TAG = "SetPrnTextAction";

    public String text;
    public TextStyle style;

    public SetPrnTextAction(String text, TextStyle style) {
        this.text = text;
        this.style = style;
    }

    @Override
    public void execute(String appid) throws CallServiceException {
        try {
            // style and its getters are read only at this point. A null style, size or bold throws
            // NullPointerException here, outside the RemoteException handler.
            mRet = ServiceAction.getInstance().getDeviceService().getPrinter().appendPrnStr(text, style.getSize().toInt(), style.getBold().toBool());
        } catch (RemoteException e) {
            Log.e(TAG, "appendprnstr with remote exception", e);
            throw new CallServiceException();
        }
    }

}
