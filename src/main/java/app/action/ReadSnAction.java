/*
 * Reads the "sn" entry from the remote device-info bundle and stores it in mRet as a String, or
 * null if the bundle lacks that key.
 */
package app.action;

import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import com.dorsaza.upos.sdk.exception.CallServiceException;

public class ReadSnAction extends ServiceRequest {

    public static final String TAG = "ReadSNAction";

    @Override
    public void execute(String content) throws CallServiceException {
        String readSn;
        try {
            // The entry is cast, so a value that is not a String would throw ClassCastException
            // here.
            readSn = (String) ServiceAction.getInstance().getDeviceService().getDevInfo().get("sn");
        } catch (RemoteException e) {
            Log.e(TAG, "getdevinfo with remote exception", e);
            throw new CallServiceException();
        }
        mRet = readSn;
    }

}
