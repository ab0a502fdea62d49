/*
 * Applies a reader configuration Bundle to the reader of each PSAM slot in the map, whose keys are
 * PsamSlot and values Bundle. The casts are unchecked, so an entry of the wrong type throws
 * ClassCastException. mRet starts true, so an empty map reports success, and it then holds the
 * last configured reader's result.
 */
package psam.action;

import app.action.ServiceAction;
import action.ServiceRequest;
import card.slot.IccCardReader;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.card.psam.PsamSlot;
import com.dorsaza.upos.sdk.exception.CallServiceException;

import java.util.Map;
import java.util.Set;

public class SetConfigAction extends ServiceRequest {
    public static final String TAG = "SetConfigAction";
    public Map configs;

    public SetConfigAction(Map configs) {
        this.configs = configs;
    }

    @Override
    public void execute(String requestId) throws CallServiceException {
        this.mRet = Boolean.valueOf(true);
        for (Map.Entry entry : (Set<Map.Entry>) this.configs.entrySet()) {
            try {
                IccCardReader iccCardReader = ServiceAction.getInstance().getDeviceService().getIccCardReader(((PsamSlot) entry.getKey()).getSlotType());
                // A slot with no reader is skipped and leaves mRet unchanged.
                if (iccCardReader != null) {
                    Boolean configured = iccCardReader.setupReaderConfig((Bundle) entry.getValue());
                    this.mRet = configured;
                    // The first reader that refuses its configuration stops the loop, leaving
                    // false in mRet and any later slots unconfigured.
                    if (!configured) {
                        return;
                    }
                }
            } catch (RemoteException e) {
                Log.e(TAG, "psam set config with remote exception", e);
                throw new CallServiceException();
            }
        }
    }
}
