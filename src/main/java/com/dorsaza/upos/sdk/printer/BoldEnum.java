/*
 * Two-valued bold setting whose constants each carry the boolean that toBool returns.
 */
package com.dorsaza.upos.sdk.printer;

import printer4.BaseCallback2;

/**
 * 设置是否"黑体打印"的枚举类。
 */
public enum BoldEnum implements BaseCallback2 {
    BOLD(true),         /**< 黑体打印 */
    NOT_BOLD(false),    /**< 非黑体打印 */
			;
    public boolean mNeeded;
    
    BoldEnum(boolean bNeeded) {
        mNeeded = bNeeded;
    }
    
    /**
     * Returns true for BOLD and false for NOT_BOLD.
     */
    public boolean toBool() {
        return mNeeded;
    }
}
