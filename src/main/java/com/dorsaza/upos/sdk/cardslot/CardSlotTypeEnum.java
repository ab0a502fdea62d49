/*
 * Card reading slots: magnetic swipe, contact slots ICC1 to ICC3, and contactless RF.
 */
package com.dorsaza.upos.sdk.cardslot;

import printer4.BaseCallback2;

/**
 * 寻卡方式
 *
 */
public enum CardSlotTypeEnum implements BaseCallback2{
	
	/**
	 * 刷卡
	 */
	SWIPE,
    
	/**
	 * 插卡
	 */
    ICC1,
    ICC2,
    ICC3,
    
    /**
     * 非接
     */
    RF;

}
