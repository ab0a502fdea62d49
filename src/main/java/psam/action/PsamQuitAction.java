/*
 * Shuts down the PSAM card: halts it, powers it off, then clears the card reader held by
 * ServiceAction. A RemoteException is logged and rethrown as CallServiceException, and mRet is
 * never set here.
 */
package psam.action;

import app.action.ServiceAction;
import action.ServiceRequest;
import cpucard.CpuCardHandler;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.card.psam.PsamSlot;
import com.dorsaza.upos.sdk.exception.CallServiceException;

public class PsamQuitAction extends ServiceRequest {
    public final String TAG = "PsamQuitAction";
    public PsamSlot psam;

    public PsamQuitAction(PsamSlot psam) {
        this.psam = psam;
    }

    @Override
    public void execute(String requestId) throws CallServiceException {
        try {
            CpuCardHandler cpuCardHandler = ServiceAction.getInstance().getDeviceService().getCPUCardHandler(ServiceAction.getInstance().getDeviceService().getIccCardReader(this.psam.getSlotType()));
            // The reader is cleared only after both halt and power-off return; if either throws,
            // it stays set.
            cpuCardHandler.halt();
            cpuCardHandler.setPowerOff();
            ServiceAction.getInstance().setCardReader(null);
        } catch (RemoteException e) {
            Log.e(this.TAG, "psam quit with remote exception", e);
            throw new CallServiceException();
        }
    }
}
