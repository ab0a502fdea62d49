/*
 * Drives card reading through SDK actions, and each public operation first requires the shared
 * ServiceAction to exist and be logged in, otherwise it logs the state and throws SdkException.
 * readCard validates the request with supportsCardTypes, records the slots, wraps the listener so
 * results arrive on the main thread, and runs a ReadCardAction. stopRead hands the recorded slots
 * to a StopReadAction, while setConfig and checkIcCardExist each run one action and return its
 * result.
 */
package app.pay.card;

import android.util.Log;

import app.action.ServiceAction;
import app.action2.CheckIcCardInsertAction;
import app.action2.ReadCardAction;
import app.action2.SetCardSlotParamsAction;
import app.action2.StopReadAction;

import com.dorsaza.upos.sdk.action.base.LoginStatus;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import printer4.BaseCallback2;

public class CardManager implements BaseCallback2 {
	/**
	 * Slots from every readCard call are added here and nothing in this class removes them, so
	 * stopRead receives all of them.
	 */
	public Set readingCards = new HashSet();
	public ReadCardAction readAction;

	public static final String TAG = "CardManager";

	// Checks whether the requested card types can be read from the given card slots
	public final boolean supportsCardTypes(Set cardSlots, Set cardTypes) {
		// Without a type filter, reading is allowed only if the swipe slot is offered, e.g. slots
		// {ICC1} gives false.
		if (cardTypes == null) {
			if (cardSlots.contains(CardSlotTypeEnum.SWIPE)) {
				return true;
			} else {
				return false;
			}
		} else {
			for (Object item : cardTypes) {
				CardTypeEnum cardType = (CardTypeEnum) item;
				// MAG_CARD entries do not decide the result; the loop simply moves on to the next
				// type.
				if (cardType == CardTypeEnum.MAG_CARD) {
					if (cardType == CardTypeEnum.FALL_BACK) {
						return false;
					}
				} else {
					// The first type other than MAG_CARD decides: true if any ICC1, ICC2, ICC3 or
					// RF slot is offered, e.g. types {MAG_CARD, any other} with slots {SWIPE, RF}
					// gives true.
					return (cardSlots.contains(CardSlotTypeEnum.ICC1)
							|| cardSlots.contains(CardSlotTypeEnum.ICC2)
							|| cardSlots.contains(CardSlotTypeEnum.ICC3) || cardSlots
								.contains(CardSlotTypeEnum.RF));
				}
			}

			// Reached when the type set is empty or holds only MAG_CARD: true only for exactly the
			// swipe slot, so slots {SWIPE, ICC1} with {MAG_CARD} gives false.
			return (cardSlots.size() <= 1 && cardSlots
					.contains(CardSlotTypeEnum.SWIPE));
		}
	}

	public boolean checkIcCardExist() throws SdkException,
			CallServiceException {
		if (ServiceAction.getInstance() != null && (ServiceAction.getInstance()!=null&& ServiceAction.getInstance().getState() == LoginStatus.LOGINED)) {
			CheckIcCardInsertAction checkExistAction = new CheckIcCardInsertAction();
			checkExistAction.execute(null);
			return (Boolean) checkExistAction.getRet();
		} else {
			Log.e(TAG, "main action is " + ServiceAction.getInstance()
					+ " in isIcCardInsert");
			if (ServiceAction.getInstance() != null) {
				Log.e(TAG,
						"main action status is "
								+ ServiceAction.getInstance().getState());
			}

			throw new SdkException();
		}
	}

	public Set readCard(Set cardSlots, Set cardTypes, int timeout,
			CardInfoListener callback, Map map) throws SdkException,
			CallServiceException {
		if (ServiceAction.getInstance() != null && (ServiceAction.getInstance()!=null&& ServiceAction.getInstance().getState() == LoginStatus.LOGINED)) {
			// Rejects a missing listener, a null or empty slot set, or a slot and type mix that
			// supportsCardTypes refuses, before any state changes.
			if (callback == null || cardSlots == null || cardSlots.size() <= 0
					|| !supportsCardTypes(cardSlots, cardTypes)) {
				throw new SdkException();
			}
			this.readingCards.addAll(cardSlots);
			// Wrapping the listener here is what moves its onCardInfo calls onto the main thread.
			CardInfoDispatcher cb = new CardInfoDispatcher(callback);
			// Kept in readAction until stopRead clears it.
			this.readAction = new ReadCardAction(cardSlots, cardTypes,
					timeout, cb, map);
			this.readAction.execute(null);

			return (Set) this.readAction.getRet();
		} else {
			Log.e(TAG, "main action is " + ServiceAction.getInstance()
					+ " in readCard");
			if (ServiceAction.getInstance() != null) {
				Log.e(TAG,
						"main action status is "
								+ ServiceAction.getInstance().getState());
			}
			throw new SdkException();
		}
	}

	/*
	 * 在HashMap中设置（添加/修改）某些有效的物理属性
	 * 
	 * @ param map：设置参数的集合
	 * 
	 * @ return 如果设置成功，返回true
	 */
	public boolean setConfig(Map map) throws SdkException,
			CallServiceException {
		if (ServiceAction.getInstance() != null && (ServiceAction.getInstance()!=null&& ServiceAction.getInstance().getState() == LoginStatus.LOGINED)) {
			if (map == null) {
				Log.e(TAG, "options is null");
				// A null map counts as success without contacting the service.
				return true;
			}
			SetCardSlotParamsAction action = new SetCardSlotParamsAction(map);
			action.execute(null);

			return (Boolean) action.getRet();
		} else {
			Log.e(TAG, "main action is " + ServiceAction.getInstance()
					+ " in setConfig");
			if (ServiceAction.getInstance() != null) {
				Log.e(TAG,
						"main action status is "
								+ ServiceAction.getInstance().getState());
			}
			throw new SdkException();
		}
	}

	public void stopRead() throws SdkException, CallServiceException {
		if (ServiceAction.getInstance() != null && (ServiceAction.getInstance()!=null&& ServiceAction.getInstance().getState() == LoginStatus.LOGINED)) {
			// readAction is cleared before the stop request runs, so it is null even if the stop
			// action throws.
			this.readAction = null;
			StopReadAction stop = new StopReadAction(this.readingCards);
			stop.execute(null);
		} else {
			Log.e(TAG, "main action is " + ServiceAction.getInstance()
					+ " in stopRead");
			if (ServiceAction.getInstance() != null) {
				Log.e(TAG,
						"main action status is "
								+ ServiceAction.getInstance().getState());
			}
			throw new SdkException();
		}
	}
}
