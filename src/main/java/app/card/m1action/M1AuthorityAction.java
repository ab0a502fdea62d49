/*
 * Authenticates against one M1 card block with the key type, block number, password and serial
 * number held in an M1AuthParams. execute resolves the reader and M1 handler via the ServiceAction
 * singleton and keeps the handler's return value in mRet.
 */
package app.card.m1action;

import app.action.ServiceAction;

import android.os.RemoteException;
import android.util.Log;

import card.slot.IccCardReader;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;

import m1card.M1AuthParams;

public class M1AuthorityAction extends ServiceRequest {
	public static final String TAG = "AuthorityAction";
	public M1AuthParams block;
	
	public M1AuthorityAction(M1AuthParams block){
		this.block = block;
	}
	
	@Override
	public void execute(String params) throws CallServiceException {
		try {
			IccCardReader cardReader = ServiceAction.getInstance().getExtraService();
			// The key type is sent as its int code, and the serial number is converted to bytes
			// before the call.
			mRet = ServiceAction.getInstance().getDeviceService().getM1CardHandler(cardReader)
					.authority(block.getKeyType().toInt(),
					 block.getBlkNo(), block.getPwd(), block.getSerialNo().getBytes());
		} catch (RemoteException e) {
			Log.e(TAG, "authority with remote exception", e);
			throw new CallServiceException();
		}
	}

}
