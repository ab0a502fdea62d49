/*
 * Drives an industry card through the SDK service: init sends reset data for a card slot, exchange
 * sends APDU commands, getCardType asks for the card type, and quit ends the session. Each method
 * first requires that the ServiceAction singleton exists, is logged in and has an extra service.
 * It then runs one action object and returns that action's result. The state field links the
 * calls: only a successful init sets it to INITED, exchange refuses to run without it, and quit
 * sets it back to QUITED, so init must come before any exchange.
 */
package apdu;

import app.action.ServiceAction;

import android.util.Log;

import com.dorsaza.upos.sdk.action.base.LoginStatus;
import com.dorsaza.upos.sdk.card.industry.DalnoZaState;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.uapi.card.cpu.APDUCmd;

import dalnoza.IcQuitAction;
import dalnoza.DalnoZaInitAction;
import dalnoza.IndustryExchangeAction;
import dalnoza.IndustryGetCardTypeAction;

import printer4.BaseCallback2;

/**
 * 模块名称：工业卡模块
 */
public class DalnoZaManager implements BaseCallback2 {

	public static final String TAG = "DalnoZaManager";

	/**
	 * Session flag shared by init, exchange and quit; it starts as QUITED, so exchange throws
	 * until init has returned true.
	 */
	public DalnoZaState state = DalnoZaState.QUITED;

	/**
	 * 交易函数
	 * @param [in] apdu 终端发给IC卡的指令
	 * @return  返回通信状态的状态码
	 */
	public int exchange(APDUCmd apdu) throws SdkException, CallServiceException {
		// Throws unless the service singleton is present and logged in: a null instance takes the
		// first branch, and a present one in any state other than LOGINED takes the second.
		if (ServiceAction.getInstance() == null || ServiceAction.getInstance() != null
				&& ServiceAction.getInstance().getState() != LoginStatus.LOGINED) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in IcCardManager exchange");
			if (ServiceAction.getInstance() != null) {
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			}
			throw new SdkException();
		}

		if (ServiceAction.getInstance().getExtraService() == null) {
			Log.e(TAG, "failed to get reader when exchange cpu card");
			throw new SdkException();
		}

		// Only exchange checks the session state; getCardType and quit run without it.
		if (state != DalnoZaState.INITED) {
			Log.e(TAG, "ic card is not inited");
			throw new SdkException();
		}

		IndustryExchangeAction action = new IndustryExchangeAction(apdu);
		action.execute(null);
		return (Integer) action.getRet();
	}

	/**
	 * 退出函数
	 */
	public synchronized void quit() throws SdkException, CallServiceException {
		if (ServiceAction.getInstance() == null || ServiceAction.getInstance() != null
				&& ServiceAction.getInstance().getState() != LoginStatus.LOGINED) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in IcCardManager quit");
			if (ServiceAction.getInstance() != null) {
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			}
			throw new SdkException();
		}

		if (ServiceAction.getInstance().getExtraService() == null) {
			Log.e(TAG, "failed to get reader when quit cpu card");
			throw new SdkException();
		}

		IcQuitAction action = new IcQuitAction();
		action.execute(null);
		// Set only after the quit action returns; if execute throws, the state stays as it was.
		state = DalnoZaState.QUITED;
	}

	/**
	 * 初始化函数
	 * @param [in] ResetData 复位返回时的数据。若输入的参数为null或空，则使用一个512字节的全0数组
	 * @param [in] slotType 刷卡通道枚举
	 */
	public synchronized boolean init(byte[] ResetData, CardSlotTypeEnum slotType) throws SdkException, CallServiceException {
		if (ServiceAction.getInstance() == null || ServiceAction.getInstance() != null
				&& ServiceAction.getInstance().getState() != LoginStatus.LOGINED) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in IcCardManager init");
			if (ServiceAction.getInstance() != null) {
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			}
			throw new SdkException();		
		}

		if (ServiceAction.getInstance().getExtraService() == null) {
			Log.e(TAG, "failed to get reader when init cpu card");
			throw new SdkException();
		}

		// A null or zero-length array is replaced by a fresh 512-byte array of zeros, so the
		// action never receives null.
		if (ResetData == null || ResetData.length <= 0) {
			ResetData = new byte[512];
		}
		
		DalnoZaInitAction action = new DalnoZaInitAction(ResetData, slotType);
		action.execute(null);
		boolean ret = (Boolean) action.getRet();
		
		// A false result leaves state unchanged, so after an earlier successful init the state
		// stays INITED and exchange is still allowed.
		if (ret) {
			state = DalnoZaState.INITED;
		}

		return ret;
	}

	/**
	 * 获取卡的类型
	 */
	public synchronized String getCardType() throws SdkException, CallServiceException {
		if (ServiceAction.getInstance() == null || ServiceAction.getInstance() != null
				&& ServiceAction.getInstance().getState() != LoginStatus.LOGINED) {
			Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in IcCardManager quit");
			if (ServiceAction.getInstance() != null) {
				Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
			}
			throw new SdkException();
		}

		if (ServiceAction.getInstance().getExtraService() == null) {
			Log.e(TAG, "failed to get reader when quit cpu card");
			throw new SdkException();
		}

		IndustryGetCardTypeAction action = new IndustryGetCardTypeAction();
		action.execute(null);
		return (String) action.getRet();
	}
}
