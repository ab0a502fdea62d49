/*
 * Runs one block operation on an M1 card as a ServiceRequest. The constructor captures the
 * operation type, block number, mode and data. execute gets the reader and device service from the
 * ServiceAction singleton, asks for an M1 handler bound to that reader and forwards the call,
 * keeping the return in mRet.
 */
package app.card.m1action;

import app.action.ServiceAction;

import android.os.RemoteException;
import android.util.Log;

import card.slot.IccCardReader;

import com.dorsaza.upos.sdk.card.m1.OperateTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;

public class M1OperateBlockAction extends ServiceRequest {
	public static final String TAG = "OperateBlockAction";
	public OperateTypeEnum operateType;
	public int blockNo;
	public int mode;
	public byte[] data;
	
	public M1OperateBlockAction(OperateTypeEnum operateType,int blockNo,int mode,byte[] data){
		this.operateType = operateType;
		this.blockNo = blockNo;
		this.mode = mode;
		this.data = data;
	}
	
	@Override
	public void execute(String params) throws CallServiceException {
		try {
			IccCardReader cardReader = ServiceAction.getInstance().getExtraService();
			// The handler takes data before mode, the reverse of the constructor's order, and the
			// enum is passed as its int code.
			mRet = ServiceAction.getInstance().getDeviceService().getM1CardHandler(cardReader)
					.operateBlock(operateType.toInt(), blockNo, data, mode);
		} catch (RemoteException e) {
			Log.e(TAG, "operateBlock with remote exception", e);
			throw new CallServiceException();
		}
	}

}
