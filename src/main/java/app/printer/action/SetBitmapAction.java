/*
 * Appends one bitmap to the printer's content through appendImage and stores the service's reply
 * in the inherited mRet. The bitmap is captured at construction and sent as is when execute runs.
 */
package app.printer.action;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import app.action.ServiceAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;

import java.lang.ref.WeakReference;

public class SetBitmapAction extends ServiceRequest {
    public static final String TAG = "SetBitmapAction";

    public Bitmap bitmap;

    public SetBitmapAction(Bitmap bitmap) {
        this.bitmap = new WeakReference<Bitmap>(bitmap).get();
    }


    @Override
    public void execute(String appid) throws CallServiceException {
        try {
            mRet = ServiceAction.getInstance().getDeviceService().getPrinter().appendImage(bitmap);
        } catch (RemoteException e) {
            // The rethrown CallServiceException is built without e, so this log entry is the only
            // record of the original failure.
            Log.e(TAG, "appendImage with remote exception", e);
            throw new CallServiceException();
        }
    }

}
