package com.dorsaza.upos.sdk.cardslot;

import card.slot.CardTypeNames;

import printer4.BaseCallback2;

/**
 * 卡片类型
 *
 */
public enum CardTypeEnum implements BaseCallback2 {

	/**
	 * 磁条卡
	 */
	MAG_CARD("MAG_CARD"),
	
	/**
	 * I2C卡
	 */
	AT24CXX("AT24CXX"),
	
	/**
	 * S2CI卡
	 */
	AT88SC102("AT88SC102"),
	
	/**
	 * S2CI卡
	 */
	AT88SC1604("AT88SC1604"),
	
	/**
	 * S2CI卡
	 */
	AT88SC1608("AT88SC1608"),
	
	/**
	 * CPU卡
	 */
	CPUCARD("CPUCARD"),
	
	/**
	 * SLE4472卡
	 */
	SLE44X2("SLE44X2"),
	
	/**
	 * SLE4428卡
	 */
	SLE44X8("SLE44X8"),
	/**
	 * M1卡
	 */
	M1CARD("M1CARD"),
	
	/**
	 * FELICA卡
	 */
	FELICA("FELICA"),
	
	/**
	 * 工业设备卡
	 */
	DALNOZA(CardTypeNames.dalnoZa),
	
	/**
	 * M0卡
	 */
	M0CARD("M0CARD"),

	/**
	 * fall_back
	 */
	FALL_BACK("FALL_BACK")
	;
		
		/**
		 * The type name; it is returned by toString(), so it does not necessarily match name().
		 */
		public String mType;
	
	    CardTypeEnum(String mType) {
	        this.mType = mType;
	    }
	    
	    /**
	     * toString() returns mType rather than the constant name. For DALNOZA the text comes
	     * from CardTypeNames.
	     */
	    @Override
	    public String toString(){
	    	return this.mType;
	    	
	    }
}
