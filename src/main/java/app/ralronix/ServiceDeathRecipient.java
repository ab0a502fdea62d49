/*
 * Handles the death of the remote payment service. It detaches itself, clears the stored service
 * and reports a failure result with code -3 to the current transaction listener.
 */
package app.ralronix;

import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceDeathRecipient implements IBinder.DeathRecipient  {

    @Override
    public  void binderDied(){

        // If the service was already cleared, for example by unbindservice, nothing is reported.
        if( TransHelper.getService() == null){
            return ;
        }

        TransHelper.getService().asBinder().unlinkToDeath(TransHelper.getDeathRecipient(), 0);
        TransHelper.setService(null);


        JSONObject errorData = new JSONObject();

        try {
            errorData.put(TransHelper.TRANS_APP_NAME, TransHelper.getAppName());
            errorData.put(TransHelper.TRANS_BIZ_ID, TransHelper.getTransId());
            errorData.put(TransHelper.RESULT_CODE, -3);
            errorData.put(TransHelper.RESULT_MSG, "远程错误");
            // onEnd is called here on the thread that delivers the death notice, not posted to the
            // UI thread as EndCallbackRunnable does.
            if(TransHelper.getTransListener()!=null){
                TransHelper.getTransListener().onEnd(errorData.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
