/*
 * Feeds the printer by an amount taken from the FeedPaperParams given at construction, converting
 * its unit enum to the int the printer call expects. Remote failures are logged and become
 * CallServiceException.
 */
package app.printer.action;

import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import app.action.ServiceAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import printer.FeedPaperParams;

public class FeedPaperAction extends ServiceRequest {
    public static final String TAG = "FeedPaperAction";

    public FeedPaperParams feedParam;

    public FeedPaperAction(FeedPaperParams feedParam) {
        this.feedParam = feedParam;
    }


    @Override
    public void execute(String appid) throws CallServiceException {
        try {
            // The count and unit are read when execute runs, not in the constructor. A null
            // feedParam or unit throws NullPointerException here, outside the RemoteException
            // handler.
            ServiceAction.getInstance().getDeviceService().getPrinter().feedPaper(feedParam.getNum(), feedParam.getUnit().toInt());
        } catch (RemoteException e) {
            Log.e(TAG, "feedpaper with remote exception", e);
            throw new CallServiceException();
        }
    }

}
