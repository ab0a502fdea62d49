/*
 * Powers off the card through the handler for ServiceAction's extra-service reader, then clears
 * the reader that ServiceAction holds. A RemoteException becomes CallServiceException.
 */
package dalnoza;

import app.action.ServiceAction;
import action.ServiceRequest;
import card.handler.DalnoZaHandler;
import card.slot.IccCardReader;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

public class IcQuitAction extends ServiceRequest {

	private final String actionName = "IcQuitAction";

	@Override
	public void execute(String info) throws CallServiceException {
		try {
			IccCardReader reader = ServiceAction.getInstance().getExtraService();
			DalnoZaHandler IndustryHandler = ServiceAction.getInstance().getDeviceService().getDalnoZaHandler(reader);
			IndustryHandler.setPowerOff();
			// This runs only after setPowerOff returns normally, so a failed power-off leaves the
			// reader set.
			ServiceAction.getInstance().setCardReader(null);
		} catch (RemoteException e) {
			Log.d(actionName, "ic quit with remote exception", e);
			throw new CallServiceException();
		}
	}
}
