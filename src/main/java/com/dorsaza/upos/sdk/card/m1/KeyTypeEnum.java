/*
 * Selects which M1 sector key is used; toInt gives 0 for KEY_A and 1 for KEY_B.
 */
package com.dorsaza.upos.sdk.card.m1;

import printer4.BaseCallback2;

/**
 * 存储区扇区密码对应存储扇区，默认情况下,KEY_A控制读写操作；KEY_B在控制读写操作前无作用。
 *
 */
public enum KeyTypeEnum implements BaseCallback2 {
	
	/**
	 * 密码为KEY_A
	 */
	KEY_A(0),
	
	/**
	 * 密码为KEY_B
	 */
    KEY_B(1);

    public int mType;


    KeyTypeEnum(int mType) {
        this.mType = mType;
    }

	public int toInt() {
        return mType;
    } 
}
