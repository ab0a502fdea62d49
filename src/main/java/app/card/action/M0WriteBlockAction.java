/*
 * Writes one M0 card block described by a BlockData: execute looks up the reader and M0 handler
 * through the ServiceAction singleton and stores writeBlock's return value in the inherited mRet.
 */
package app.card.action;

import app.action.ServiceAction;

import android.os.RemoteException;
import android.util.Log;

import card.slot.IccCardReader;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;

import mifare.BlockData;

public class M0WriteBlockAction extends ServiceRequest {
	public static final String TAG = "ReadBlockAction";
	public BlockData block;
	
	public M0WriteBlockAction(BlockData block){
		this.block = block;
	}
	
	@Override
	public void execute(String params) throws CallServiceException {
		try {
			IccCardReader cardReader = ServiceAction.getInstance().getExtraService();
			// The block number and the BlockData's array go to the handler unchanged, and a
			// RemoteException is logged and rethrown as CallServiceException.
			mRet = ServiceAction.getInstance().getDeviceService().getM0CardHandler(cardReader)
					.writeBlock(block.getBlkNo(), block.getBlkData());
		} catch (RemoteException e) {
			Log.d(TAG, "writeblock with remote exception", e);
			throw new CallServiceException();
		}
	}

}
