/*
 * Offline data verification outcomes; toInt maps PASS, NOT_PASS and NOT_VERIFY to 0, 1 and 2.
 */
package com.dorsaza.upos.sdk.cardslot;

import printer4.BaseCallback2;

/**
 * 脱机数据验证
 *
 */
public enum LrcEnum implements BaseCallback2{
	/**
	 * 通过验证
	 */
	PASS(0),
	
	/**
	 * 未通过验证
	 */
    NOT_PASS(1),
    
    /**
     * 不验证
     */
    NOT_VERIFY(2);

    public int mType;


    LrcEnum(int mType) {
        this.mType = mType;
    }

    public int toInt() {
        return mType;
    }
}
