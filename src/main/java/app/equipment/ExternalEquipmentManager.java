/*
 * Shows a signature screen only when the shared ServiceAction instance exists and reports the
 * LOGINED state. It then runs a ShowSignatureTask with the caller's callback wrapped, so that the
 * result arrives on the main looper. A failed check is logged and raised as SdkException. The
 * task's stored return value is handed back as an int.
 */
package app.equipment;

import app.action.ServiceAction;

import android.os.Bundle;
import android.util.Log;

import com.dorsaza.upos.sdk.action.base.LoginStatus;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

import equipment.action.ShowSignatureTask;
import printer4.BaseCallback2;

public class ExternalEquipmentManager implements BaseCallback2 {
    public static final String TAG = "ExternalEquipmentManager";

    /**
     * Shows the signature screen on the external equipment; the result is
     * delivered to the callback on the main thread.
     */
    public int showExScreenSignature(Bundle param, ResultCallback callback)
            throws SdkException, CallServiceException {
        if (ServiceAction.getInstance() != null) {
            if (ServiceAction.getInstance() != null) {
                LoginStatus status = ServiceAction.getInstance().getState();
                // Any state other than LOGINED is rejected before the task is created, so no
                // signature screen is shown without login.
                if(status != LoginStatus.LOGINED) {
                    Log.e(TAG,"main action is " + ServiceAction.getInstance() +
                            " in ExternalEquipmentManager showExScreenSignature");
                    if(ServiceAction.getInstance() != null) {
                        Log.e(TAG,"main action status is " + ServiceAction.getInstance().getState());
                    }
                    throw new SdkException();
                }
            }
            // A null callback is rejected because the result is delivered only through it.
            if (callback != null) {
                MainThreadCallback mainThreadCallback = new MainThreadCallback(
                        callback);
                ShowSignatureTask task = new ShowSignatureTask(param,
                        mainThreadCallback);
                task.execute(null);
                // getRet holds an Object, so unboxing throws NullPointerException if the task
                // stored null, and the cast throws ClassCastException for any non-Integer value.
                return (Integer) task.getRet();
            } else {
                throw new SdkException();
            }
        } else {
            // Reached when no ServiceAction instance exists; the log records the instance and, if
            // one is present by then, its state.
            Log.e(TAG,"main action is " + ServiceAction.getInstance() +
                    " in ExternalEquipmentManager showExScreenSignature");
            if(ServiceAction.getInstance() != null) {
                Log.e(TAG,"main action status is " + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }
    }
}
