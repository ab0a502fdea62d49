/*
 * Runs M1 card authentication and block operations through the service layer. Each of the four
 * methods applies the same gates in order: ServiceAction present and LOGINED, then getExtraService
 * non-null, then argument checks. At the first failure it logs and throws SdkException. Otherwise
 * it builds the matching action, calls execute(null) and returns the action's getRet() as an int.
 * The methods share no state, so the manager enforces no order between authentication and block
 * access.
 */
package m1card;

import android.util.Log;

import app.action.ServiceAction;
import app.card.m1action.M1AuthorityAction;
import app.card.m1action.M1OperateBlockAction;
import app.card.m1action.M1ReadBlockAction;
import app.card.m1action.M1WriteBlockAction;

import com.dorsaza.upos.sdk.action.base.LoginStatus;
import com.dorsaza.upos.sdk.card.m1.OperateTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

import printer4.BaseCallback2;

public class M1CardManager implements BaseCallback2{
	
	public static final String TAG = "M1CardManager";
	
	public M1CardManager(){
	}
	
	/**
	 * 验证密码
	 * @throws SdkException
	 */
	public int authority(M1AuthParams params) throws SdkException, CallServiceException{
		// This is true when there is no instance, or when one exists in any state other than
		// LOGINED.
		if (ServiceAction.getInstance() == null
				|| (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in " + TAG +" authority");
			// The state is logged only when an instance exists, so getState is never called on
			// null.
			if (ServiceAction.getInstance() != null) {
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			}
			throw new SdkException();
		}
		
		if(ServiceAction.getInstance().getExtraService() == null){
			Log.e(TAG, "failed to get reader when auth m1 card");
			throw new SdkException();
		}
		
		// For example, blkNo -1 or a null key throws, while blkNo 0 with any non-null key passes.
		// keyType is not checked here.
		if(params == null || params.getBlkNo() < 0 || params.getPwd() == null){
			Log.e(TAG, "params in authority error");
			throw new SdkException();
		}
		
		M1AuthorityAction mAction = new M1AuthorityAction(params);
		mAction.execute(null);
		// getRet is cast to Integer and unboxed into the int result.
		return (Integer) mAction.getRet();
	}

	/**
	 * 块操作
	 * @throws SdkException
	 */
	public int operateBlock(OperateTypeEnum operateType, int blkNo, int desBlkNo, byte[] pwd) throws SdkException, CallServiceException{
		if (ServiceAction.getInstance() == null
				|| (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in " + TAG +" operateBlock");
			if (ServiceAction.getInstance() != null) {
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			}
			throw new SdkException();
		}
		
		if(ServiceAction.getInstance().getExtraService() == null){
			Log.e(TAG, "failed to get reader when auth m1 card");
			throw new SdkException();
		}
		
		// Both block numbers must be non-negative, so blkNo 4 with desBlkNo -1 throws. operateType
		// is passed through without a check.
		if(blkNo < 0 || desBlkNo < 0 || pwd == null){
			Log.e(TAG, "params in operateBlock error");
			throw new SdkException();
		}
		
		M1OperateBlockAction mAction = new M1OperateBlockAction(operateType, blkNo, desBlkNo, pwd);
		mAction.execute(null);
		return (Integer) mAction.getRet();
	}

	public int readBlock(M1BlockData params) throws SdkException, CallServiceException{
		if (ServiceAction.getInstance() == null
				|| (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in " + TAG +" readBlock");
			if (ServiceAction.getInstance() != null) {
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			}
			throw new SdkException();
		}
		
		if(ServiceAction.getInstance().getExtraService() == null){
			Log.e(TAG, "failed to get reader when auth m1 card");
			throw new SdkException();
		}
		
		// blkData starts as a 512-byte array, so this check fails only after setBlkData(null).
		if(params == null || params.getBlkNo() < 0 || params.getBlkData() == null){
			Log.e(TAG, "params in readBlock error");
			throw new SdkException();
		}
		
		M1ReadBlockAction mAction = new M1ReadBlockAction(params);
		mAction.execute(null);
		return (Integer) mAction.getRet();
	}

	public int writeBlock(M1BlockData params) throws SdkException, CallServiceException{
		if (ServiceAction.getInstance() == null
				|| (ServiceAction.getInstance() != null && 
				ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in " + TAG +" writeBlock");
			if (ServiceAction.getInstance() != null) {
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			}
			throw new SdkException();
		}
		
		if(ServiceAction.getInstance().getExtraService() == null){
			Log.e(TAG, "failed to get reader when auth m1 card");
			throw new SdkException();
		}
		
		// These are the same checks as readBlock. The block's length is not checked against any
		// size.
		if(params == null || params.getBlkNo() < 0 || params.getBlkData() == null){
			Log.e(TAG, "params in writeBlock error");
			throw new SdkException();
		}
		
		M1WriteBlockAction mAction = new M1WriteBlockAction(params);
		mAction.execute(null);
		return (Integer) mAction.getRet();
	}
}
