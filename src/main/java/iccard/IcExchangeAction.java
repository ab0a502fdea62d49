package iccard;

import app.action.ServiceAction;
import action.ServiceRequest;
import com.dorsaza.upos.uapi.card.cpu.APDUCmd;
import cpucard.CpuCardHandler;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.cpu.APDUCmd;

public class IcExchangeAction extends ServiceRequest {
	public final String TAG = "IcExchangeAction";
	public APDUCmd apdu;

	public IcExchangeAction(APDUCmd apdu) {
		this.apdu = apdu;
	}

	@Override
	public void execute(String appId) throws CallServiceException {

		try {
			// Every APDUCmd field is copied into the SDK command before the exchange, including
			// the data-out buffer and status words.
			CpuCardHandler cpuCardHandler = ServiceAction.getInstance().getDeviceService().getCPUCardHandler(ServiceAction.getInstance().getExtraService());
			APDUCmd apduCmd = new APDUCmd();
			apduCmd.setCla(this.apdu.getCla());
			apduCmd.setDataIn(this.apdu.getDataIn());
			apduCmd.setDataOut(this.apdu.getDataOut());
			apduCmd.setDataOutLen(this.apdu.getDataOutLen());
			apduCmd.setIns(this.apdu.getIns());
			apduCmd.setLc(this.apdu.getLc());
			apduCmd.setLe(this.apdu.getLe());
			apduCmd.setP1(this.apdu.getP1());
			apduCmd.setP2(this.apdu.getP2());
			apduCmd.setSwa(this.apdu.getSwa());
			apduCmd.setSwb(this.apdu.getSwb());
			// mRet holds the exchange result even when the fields below are not written back.
			boolean ret = cpuCardHandler.exchangeAPDUCmd(apduCmd) == 0;
			this.mRet = ret;
			// Results are copied back only when a status byte is non-zero, so a reply with both
			// status words zero leaves the caller's APDUCmd unchanged, data-out included.
			if (apduCmd.getSwa() != 0 || apduCmd.getSwb() != 0) {
				this.apdu.setCla(apduCmd.getCla());
				this.apdu.setDataIn(apduCmd.getDataIn());
				this.apdu.setDataOut(apduCmd.getDataOut());
				this.apdu.setDataOutLen(apduCmd.getDataOutLen());
				this.apdu.setIns(apduCmd.getIns());
				this.apdu.setLc(apduCmd.getLc());
				this.apdu.setLe(apduCmd.getLe());
				this.apdu.setP1(apduCmd.getP1());
				this.apdu.setP2(apduCmd.getP2());
				this.apdu.setSwa(apduCmd.getSwa());
				this.apdu.setSwb(apduCmd.getSwb());
			}

		} catch (RemoteException e) {
			Log.d(TAG, "exchangeapducmd with remote exception", e);
			throw new CallServiceException();
		}
	}
}
