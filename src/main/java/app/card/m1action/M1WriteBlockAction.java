/*
 * Writes one M1 card block described by an M1BlockData: execute looks up the reader and M1 handler
 * through the ServiceAction singleton and stores writeBlock's return value in the inherited mRet.
 */
package app.card.m1action;

import app.action.ServiceAction;

import android.os.RemoteException;
import android.util.Log;

import card.slot.IccCardReader;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;

import m1card.M1BlockData;

public class M1WriteBlockAction extends ServiceRequest {
	public static final String TAG = "ReadBlockAction";
	public M1BlockData block;
	
	public M1WriteBlockAction(M1BlockData block){
		this.block = block;
	}
	
	@Override
	public void execute(String params) throws CallServiceException {
		try {
			IccCardReader cardReader = ServiceAction.getInstance().getExtraService();
			// The block number and the block's array go to the handler unchanged, and a
			// RemoteException is logged and mapped to CallServiceException.
			mRet = ServiceAction.getInstance().getDeviceService().getM1CardHandler(cardReader)
					.writeBlock(block.getBlkNo(), block.getBlkData());
		} catch (RemoteException e) {
			Log.d(TAG, "writeblock with remote exception", e);
			throw new CallServiceException();
		}
	}

}
