/*
 * Opens the cash box. It requires that the service action singleton exists and is logged in and
 * that a listener is given, and throws SdkException otherwise. It then starts an OpenCashBoxAction
 * with that listener.
 */
package cashbox;

import android.util.Log;

import app.action.ServiceAction;
import app.cashbox.CashBoxListenerImpl;
import app.cashbox.OpenCashBoxAction;

import com.dorsaza.upos.sdk.action.base.LoginStatus;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

import printer4.BaseCallback2;

public class CashBoxManager implements BaseCallback2{
	public final static String TAG = "CashBoxManange";
	
	public void openCashBox(CashBoxListenerImpl listener) throws SdkException, CallServiceException {
		try {
			if (ServiceAction.getInstance() == null
					|| (ServiceAction.getInstance() != null && ServiceAction
							.getInstance().getState() != LoginStatus.LOGINED)) {
				Log.e(TAG,"main action is " + ServiceAction.getInstance()
						+ " in CashBoxManange openCashBox");
				if (ServiceAction.getInstance() != null) {
					Log.e(TAG,"main action status is "
							+ ServiceAction.getInstance().getState());
				}
				throw new SdkException();
			}
	
			if (listener == null) {
				Log.e(TAG,"listener is null");
				throw new SdkException();
			}
	
			new OpenCashBoxAction(listener).execute(null);
		} catch (CallServiceException e) {
			e.printStackTrace();
		}

	}

}
