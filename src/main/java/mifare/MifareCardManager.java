/*
 * Runs MIFARE block operations through the SDK service. operateBlock, readBlock and writeBlock
 * each check that the ServiceAction singleton exists, is logged in and has an extra service. Each
 * then validates its arguments, runs one action object and returns its integer result. The class
 * keeps no state of its own, so nothing here enforces an order between operateBlock and the block
 * reads or writes.
 */
package mifare;

import app.action.ServiceAction;

import android.util.Log;

import com.dorsaza.upos.sdk.action.base.LoginStatus;
import com.dorsaza.upos.sdk.card.m0.OperateTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

import app.card.action.M0OperateBlockAction;
import app.card.action.M0ReadBlockAction;
import app.card.action.M0WriteBlockAction;

import printer4.BaseCallback2;

/**
 * 模块名称：MIFARE模块
 */
public class MifareCardManager implements BaseCallback2 {

	public static final String TAG = "M0CardManager";

	/**
	 * MIFARE块操作。
	 * @param [in] type 操作类型
	 */
	public int operateBlock(OperateTypeEnum type, int blockNo, int keyType, byte[] key) throws SdkException, CallServiceException {
		// Throws unless the singleton is non-null and in the LOGINED state; a null singleton never
		// reaches the getState call.
		if (ServiceAction.getInstance() == null || ServiceAction.getInstance() != null
				&& ServiceAction.getInstance().getState() != LoginStatus.LOGINED) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in M1CardManager operateBlock");
			if (ServiceAction.getInstance() != null) {
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			}
			throw new SdkException();
		}

		if (ServiceAction.getInstance().getExtraService() == null) {
			Log.e(TAG, "failed to get reader when auth m1 card");
			throw new SdkException();
		}

		// Zero is accepted for blockNo and keyType, and an empty key array passes; only negative
		// numbers or a null key are rejected before anything reaches the action.
		if (blockNo < 0 || keyType < 0 || key == null) {
			Log.e(TAG, "params in operateBlock error");
			throw new SdkException();
		}

		M0OperateBlockAction action = new M0OperateBlockAction(type, blockNo, keyType, key);
		action.execute(null);
		return (Integer) action.getRet();
	}

	/**
	 * 读块操作
	 * @param [in] block 要读的块数据
	 */
	public int readBlock(BlockData block) throws SdkException, CallServiceException {
		if (ServiceAction.getInstance() == null || ServiceAction.getInstance() != null
				&& ServiceAction.getInstance().getState() != LoginStatus.LOGINED) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in M1CardManager readBlock");
			if (ServiceAction.getInstance() != null) {
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			}
			throw new SdkException();
		}

		if (ServiceAction.getInstance().getExtraService() == null) {
			Log.e(TAG, "failed to get reader when auth m1 card");
			throw new SdkException();
		}

		// Block 0 with the default 512-byte buffer passes these checks; the same BlockData
		// instance goes to the read action, so any change the action makes to it is visible to the
		// caller.
		if (block == null || block.getBlkNo() < 0 || block.getBlkData() == null) {
			Log.e(TAG, "params in readBlock error");
			throw new SdkException();
		}
		
		M0ReadBlockAction action = new M0ReadBlockAction(block);
		action.execute(null);
		return (Integer) action.getRet();
	}

	/**
	 * 写块操作
	 * @param [in] block 要写的块数据
	 */
	public int writeBlock(BlockData block) throws SdkException, CallServiceException {
		if (ServiceAction.getInstance() == null || ServiceAction.getInstance() != null
				&& ServiceAction.getInstance().getState() != LoginStatus.LOGINED) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in M1CardManager writeBlock");
			if (ServiceAction.getInstance() != null) {
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			}
			throw new SdkException();		
		}

		if (ServiceAction.getInstance().getExtraService() == null) {
			Log.e(TAG, "failed to get reader when auth m1 card");
			throw new SdkException();
		}

		// Same checks as readBlock: a null block, a negative block number or null data throws
		// SdkException before the write action is built.
		if (block == null || block.getBlkNo() < 0 || block.getBlkData() == null) {
			Log.e(TAG, "params in writeBlock error");
			throw new SdkException();
		}
		
		M0WriteBlockAction action = new M0WriteBlockAction(block);
		action.execute(null);
		return (Integer) action.getRet();
	}
}
