/*
 * Wallet operations for M0 cards, each with a fixed integer code that toInt returns: PLUS 0, SUB
 * 1, BACKUP 2.
 */
package com.dorsaza.upos.sdk.card.m0;

import printer4.BaseCallback2;

/**
 * 钱包操作枚举
 *
 */
public enum OperateTypeEnum implements BaseCallback2 {

	/**
	 * 加
	 */
	PLUS(0),
	
	/**
	 * 减 
	 */
	SUB(1),
    
	/**
	 * 回抄
	 */
    BACKUP(2);

    public int mType;


    OperateTypeEnum(int mType) {
        this.mType = mType;
    }
    
	public int toInt() {
        return mType;
    }
}
