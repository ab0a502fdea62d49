/*
 * Looks up the reader for the PSAM slot and its CPU card handler, copies every APDU field into a
 * fresh APDUCmd, and exchanges that copy with the card. The handler's Integer result goes into
 * mRet. The caller's object is updated from the copy only when the condition below holds, so
 * otherwise it keeps its request values. A RemoteException is logged and rethrown as
 * CallServiceException.
 */
package psam.action;

import app.action.ServiceAction;
import action.ServiceRequest;
import com.dorsaza.upos.uapi.card.cpu.APDUCmd;
import cpucard.CpuCardHandler;
import card.slot.IccCardReader;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.card.psam.PsamSlot;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.cpu.APDUCmd;

/**
 * Sends the caller's APDU to the PSAM card and writes the card's response back into the same
 * APDUCmd object.
 */
public class PsamExchangeAction extends ServiceRequest {
    public final String TAG = "PsamExchangeAction";
    public APDUCmd apdu;
    public PsamSlot psam;

    public PsamExchangeAction(PsamSlot psam, APDUCmd apdu) {
        this.apdu = apdu;
        this.psam = psam;
    }

    @Override
    public void execute(String requestId) throws CallServiceException {
        try {
            IccCardReader iccCardReader = ServiceAction.getInstance().getDeviceService().getIccCardReader(this.psam.getSlotType());
            CpuCardHandler cpuCardHandler = ServiceAction.getInstance().getDeviceService().getCPUCardHandler(iccCardReader);
            // The handler fills this working copy, so the caller's APDU is not touched during the
            // exchange itself.
            APDUCmd cmd = new APDUCmd();
            cmd.setCla(this.apdu.getCla());
            cmd.setDataIn(this.apdu.getDataIn());
            cmd.setDataOut(this.apdu.getDataOut());
            cmd.setDataOutLen(this.apdu.getDataOutLen());
            cmd.setIns(this.apdu.getIns());
            cmd.setLc(this.apdu.getLc());
            cmd.setLe(this.apdu.getLe());
            cmd.setP1(this.apdu.getP1());
            cmd.setP2(this.apdu.getP2());
            cmd.setSwa(this.apdu.getSwa());
            cmd.setSwb(this.apdu.getSwb());
            Integer result = cpuCardHandler.exchangeAPDUCmd(cmd);
            this.mRet = result;
            // copy the card's response back into the caller's APDU
            if (result.intValue() == 0 || (cmd.getSwa() != 0 || cmd.getSwb() != 0)) {
                this.apdu.setCla(cmd.getCla());
                this.apdu.setDataIn(cmd.getDataIn());
                this.apdu.setDataOut(cmd.getDataOut());
                this.apdu.setDataOutLen(cmd.getDataOutLen());
                this.apdu.setIns(cmd.getIns());
                this.apdu.setLc(cmd.getLc());
                this.apdu.setLe(cmd.getLe());
                this.apdu.setP1(cmd.getP1());
                this.apdu.setP2(cmd.getP2());
                this.apdu.setSwa(cmd.getSwa());
                this.apdu.setSwb(cmd.getSwb());
            }
        } catch (RemoteException e) {
            Log.e(this.TAG, "exchangeapducmd with remote exception", e);
            throw new CallServiceException();
        }
    }
}
