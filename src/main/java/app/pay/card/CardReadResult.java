package app.pay.card;

import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardTypeEnum;
import com.dorsaza.upos.sdk.cardslot.LrcEnum;

import printer4.BaseCallback2;

/**
 * Holds the data from one card read. Fields are public and also reachable through getters and
 * setters, so either route sees the same values. Anything not set stays null.
 */
public class CardReadResult implements BaseCallback2{


	public CardTypeEnum actualEnterType ;

	public CardSlotTypeEnum slotType ;

	public String cardNo;

	public byte[] cardOther;

	public String tk1;

	public String tk2;

	/**
	 * Each track string has its own LrcEnum check result, held in the matching tkNValidResult
	 * field.
	 */
	public String tk3;
	public LrcEnum tk1ValidResult;
	public LrcEnum tk2ValidResult;
	public LrcEnum tk3ValidResult;

	/**
	 * @return the acturalEnterType
	 */
	public CardTypeEnum getActuralEnterType() {
		return actualEnterType;
	}

	/**
	 * @return the cardNo
	 */
	public String getCardNo() {
		return cardNo;
	}

	/**
	 * @return the cardOther
	 */
	public byte[] getCardOther() {
		// Returns the stored array itself, so changes made by a caller are seen by this object.
		return cardOther;
	}

	/**
	 * @return the tk1
	 */
	public String getTk1() {
		return tk1;
	}

	/**
	 * @return the tk1ValidResult
	 */
	public LrcEnum getTk1ValidResult() {
		return tk1ValidResult;
	}

	/**
	 * @return the tk2
	 */
	public String getTk2() {
		return tk2;
	}

	/**
	 * @return the tk2ValidResult
	 */
	public LrcEnum getTk2ValidResult() {
		return tk2ValidResult;
	}

	/**
	 * @return the tk3
	 */
	public String getTk3() {
		return tk3;
	}

	/**
	 * @return the tk3ValidResult
	 */
	public LrcEnum getTk3ValidResult() {
		return tk3ValidResult;
	}

	/**
	 * @return the mSlotType
	 */
	public CardSlotTypeEnum getmSlotType() {
		return slotType;
	}

	public void setTk3ValidResult(LrcEnum tk3ValidResult) {
		this.tk3ValidResult = tk3ValidResult;
	}

	/**
	 * @param actualEnterType the acturalEnterType to set
	 */
	public void setActuralEnterType(CardTypeEnum actualEnterType) {
		this.actualEnterType = actualEnterType;
	}

	/**
	 * @param cardNo the cardNo to set
	 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * @param cardOther the cardOther to set
	 */
	public void setCardOther(byte[] cardOther) {
		this.cardOther = cardOther;
	}

	/**
	 * @param tk1 the tk1 to set
	 */
	public void setTk1(String tk1) {
		this.tk1 = tk1;
	}

	/**
	 * @param tk1ValidResult the tk1ValidResult to set
	 */
	public void setTk1ValidResult(LrcEnum tk1ValidResult) {
		this.tk1ValidResult = tk1ValidResult;
	}

	/**
	 * @param tk2 the tk2 to set
	 */
	public void setTk2(String tk2) {
		this.tk2 = tk2;
	}

	/**
	 * @param tk2ValidResult the tk2ValidResult to set
	 */
	public void setTk2ValidResult(LrcEnum tk2ValidResult) {
		this.tk2ValidResult = tk2ValidResult;
	}

	/**
	 * @param tk3 the tk3 to set
	 */
	public void setTk3(String tk3) {
		this.tk3 = tk3;
	}

	/**
	 * @param mSlotType the mSlotType to set
	 */
	public void setmSlotType(CardSlotTypeEnum mSlotType) {
		this.slotType = mSlotType;
	}

}
