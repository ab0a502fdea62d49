/*
 * execute looks up the external equipment through the shared ServiceAction and makes one service
 * call. The listener stub passed with that call carries the later signature result to the
 * callback.
 */
package equipment.action;

import action.ServiceRequest;
import app.action.ServiceAction;
import app.equipment.ResultCallback;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import uapi.externalequipment.ExternalEquipment;
import uapi.externalequipment.SignatureListenerStub;

/**
 * Asks the external screen for a signature; the service's immediate reply becomes the result and
 * the signature image reaches the callback later.
 */
public class ShowSignatureTask extends ServiceRequest {
	public static final String TAG = "ShowSignatureTask";
	public Bundle param;
	public ResultCallback callback;

	public ShowSignatureTask(Bundle param, ResultCallback callback) {
		this.param = param;
		this.callback = callback;
	}

	@Override
	public void execute(String params) throws CallServiceException {
		try {
			ExternalEquipment equipment = ServiceAction.getInstance().getDeviceService().getExternalEquipment();
			// mRet holds only the service's immediate reply to the request, not the signature.
			mRet = equipment.showExScreenSignature(param, new SignatureListenerStub() {
				@Override
				public void onResult(int result, byte[] data) {
					// This can run after execute has returned, on whatever thread the service uses
					// to call back.
					callback.onResult(result, data);
				}
			});
		} catch (RemoteException e) {
			Log.e(TAG, "showExScreenSignature with remote exception", e);
			// The remote error is logged with its cause, and the caller then sees only a
			// CallServiceException.
			throw new CallServiceException();
		}
	}
}
