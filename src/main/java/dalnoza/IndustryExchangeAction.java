/*
 * Sends one APDU command through the handler and writes the result back into the caller's APDUCmd.
 * Each field is copied into a DalnoZaCmd, exchanged and copied back, so the caller's object serves
 * as both request and response. mRet receives the handler's Integer result code.
 */
package dalnoza;

import app.action.ServiceAction;
import action.ServiceRequest;
import com.dorsaza.upos.uapi.card.cpu.APDUCmd;
import card.handler.DalnoZaHandler;
import card.slot.IccCardReader;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.industry.DalnoZaCmd;

public class IndustryExchangeAction extends ServiceRequest {

	private final String actionName = "IndustryExchangeAction";
	/**
	 * The caller owns this object, and its fields are overwritten in place when the exchange
	 * succeeds or returns status words.
	 */
	private APDUCmd apdu;
	
	public IndustryExchangeAction(APDUCmd apdu){
		this.apdu = apdu;
	}
	
	@Override
	public void execute(String info) throws CallServiceException {

		try {
			// The reader and handler are looked up on each execute call, not held by the action.
			IccCardReader reader = ServiceAction.getInstance().getExtraService();
			DalnoZaHandler IndustryHandler = ServiceAction.getInstance().getDeviceService().getDalnoZaHandler(reader);
            // Fields are copied into the service's command type because the handler takes
            // DalnoZaCmd, not APDUCmd.
            DalnoZaCmd dalnoZaCmd = new DalnoZaCmd();
            dalnoZaCmd.setCla(apdu.getCla());
            dalnoZaCmd.setDataIn(apdu.getDataIn());
            dalnoZaCmd.setDataOut(apdu.getDataOut());
            dalnoZaCmd.setDataOutLen(apdu.getDataOutLen());
            dalnoZaCmd.setIns(apdu.getIns());
            dalnoZaCmd.setLc(apdu.getLc());
            dalnoZaCmd.setLe(apdu.getLe());
            dalnoZaCmd.setP1(apdu.getP1());
            dalnoZaCmd.setP2(apdu.getP2());
            dalnoZaCmd.setSwa(apdu.getSwa());
            dalnoZaCmd.setSwb(apdu.getSwb());

            // The result is unboxed below with intValue, so the handler's result must not be null.
            Integer exchangeResult = IndustryHandler.exchangeDalnoZaCmd(dalnoZaCmd);
            mRet = exchangeResult;

            // Copy the response back on success or when status words were returned
            if(exchangeResult.intValue() == 0 || (dalnoZaCmd.getSwa() != 0 || dalnoZaCmd.getSwb() != 0)) {
                // Example: a result of -1 with both status words 0 leaves apdu untouched, while -1
                // with a nonzero swa still copies every field back.
                apdu.setCla(dalnoZaCmd.getCla());
                apdu.setDataIn(dalnoZaCmd.getDataIn());
                apdu.setDataOut(dalnoZaCmd.getDataOut());
                apdu.setDataOutLen(dalnoZaCmd.getDataOutLen());
                apdu.setIns(dalnoZaCmd.getIns());
                apdu.setLc(dalnoZaCmd.getLc());
                apdu.setLe(dalnoZaCmd.getLe());
                apdu.setP1(dalnoZaCmd.getP1());
                apdu.setP2(dalnoZaCmd.getP2());
                apdu.setSwa(dalnoZaCmd.getSwa());
                apdu.setSwb(dalnoZaCmd.getSwb());
            }
		} catch (RemoteException e) {
			Log.d(actionName, "exchangeapducmd with remote exception", e);
			throw new CallServiceException();
		}
	}

}
