/*
 * Asks the handler for ServiceAction's extra-service reader which card type is present and stores
 * the answer in mRet. A RemoteException becomes CallServiceException.
 */
package dalnoza;

import app.action.ServiceAction;
import action.ServiceRequest;
import card.handler.DalnoZaHandler;
import card.slot.IccCardReader;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class IndustryGetCardTypeAction extends ServiceRequest {

	private final String actionName = "IndustryGetCardTypeAction";

	@Override
	public void execute(String info) throws CallServiceException {

		try {
			IccCardReader reader = ServiceAction.getInstance().getExtraService();
			DalnoZaHandler IndustryHandler = ServiceAction.getInstance().getDeviceService().getDalnoZaHandler(reader);
			// mRet holds whatever getCardType returns, with no check or conversion here.
			mRet = IndustryHandler.getCardType();
		} catch (RemoteException e) {
			Log.d(actionName, "ic quit with remote exception", e);
			throw new CallServiceException();
		}
	}

}
