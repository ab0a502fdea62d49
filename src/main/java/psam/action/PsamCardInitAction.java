/*
 * Powers on the card in the PSAM's slot, activates it, and copies the power-on response into the
 * caller's buffer, storing the activation result in mRet. If power-on fails, the result is false
 * and no activation is tried. A RemoteException is logged and rethrown as CallServiceException.
 */
package psam.action;

import app.action.ServiceAction;
import action.ServiceRequest;
import cpucard.CpuCardHandler;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.card.psam.PsamSlot;
import com.dorsaza.upos.sdk.exception.CallServiceException;

public class PsamCardInitAction extends ServiceRequest {
    public static final String TAG = "PsamCardInitAction";
    public byte[] out;
    public PsamSlot psam;

    public PsamCardInitAction(PsamSlot psam, byte[] out) {
        this.out = out;
        this.psam = psam;
    }

    @Override
    public void execute(String requestId) throws CallServiceException {
        try {
            CpuCardHandler cpuCardHandler = ServiceAction.getInstance().getDeviceService().getCPUCardHandler(ServiceAction.getInstance().getDeviceService().getIccCardReader(this.psam.getSlotType()));
            byte[] outBuffer = new byte[256];
            if (cpuCardHandler.setPowerOn(outBuffer)) {
                boolean result = cpuCardHandler.active();
                // With a null buffer or one under 4 bytes, nothing is copied and only the
                // activation result is reported.
                if (this.out == null || this.out.length < 4) {
                    this.mRet = Boolean.valueOf(result);
                    return;
                }
                // Copies at most 256 bytes: a 16-byte buffer receives 16, and a 300-byte buffer
                // receives 256.
                System.arraycopy(outBuffer, 0, this.out, 0, outBuffer.length > this.out.length ? this.out.length : 256);
                this.mRet = Boolean.valueOf(result);
                return;
            }
            this.mRet = Boolean.valueOf(false);
        } catch (RemoteException e) {
            Log.d(TAG, "psam init with remote exception", e);
            throw new CallServiceException();
        }
    }
}
