/*
 * Reads one M0 card block described by a BlockData: execute resolves the reader and M0 handler
 * through the ServiceAction singleton and stores readBlock's return value in the inherited mRet.
 */
package app.card.action;

import app.action.ServiceAction;

import android.os.RemoteException;
import android.util.Log;

import card.slot.IccCardReader;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;

import mifare.BlockData;

public class M0ReadBlockAction extends ServiceRequest {
	public static final String TAG = "ReadBlockAction";
	public BlockData block;
	
	public M0ReadBlockAction(BlockData block){
		this.block = block;
	}
	
	@Override
	public void execute(String params) throws CallServiceException {
		try {
			IccCardReader cardReader = ServiceAction.getInstance().getExtraService();
			// The block number and the BlockData's own array are passed straight through, and a
			// RemoteException is logged and mapped to CallServiceException.
			mRet = ServiceAction.getInstance().getDeviceService().getM0CardHandler(cardReader)
					.readBlock(block.getBlkNo(), block.getBlkData());
		} catch (RemoteException e) {
			Log.e(TAG, "readBlock with remote exception", e);
			throw new CallServiceException();
		}
	}

}
