/*
 * Reads one M1 card block described by an M1BlockData: execute resolves the reader and M1 handler
 * through the ServiceAction singleton and stores readBlock's return value in the inherited mRet.
 */
package app.card.m1action;

import app.action.ServiceAction;

import android.os.RemoteException;
import android.util.Log;

import card.slot.IccCardReader;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;

import m1card.M1BlockData;

public class M1ReadBlockAction extends ServiceRequest {
	public static final String TAG = "ReadBlockAction";
	public M1BlockData block;
	
	public M1ReadBlockAction(M1BlockData block){
		this.block = block;
	}
	
	@Override
	public void execute(String params) throws CallServiceException {
		try {
			IccCardReader cardReader = ServiceAction.getInstance().getExtraService();
			// The block number and the block's own array are handed over unchanged, and a
			// RemoteException is logged and rethrown as CallServiceException.
			mRet = ServiceAction.getInstance().getDeviceService().getM1CardHandler(cardReader)
					.readBlock(block.getBlkNo(), block.getBlkData());
		} catch (RemoteException e) {
			Log.e(TAG, "readBlock with remote exception", e);
			throw new CallServiceException();
		}
	}
}
