/*
 * Font-size selector that maps each constant to the integer code returned by toInt.
 */
package com.dorsaza.upos.sdk.printer;

import printer4.BaseCallback2;

/**
 * 字号设置的枚举类。
 */
public enum FontSizeEnum implements BaseCallback2 {
    SMALL(0),       /**< 小字号 */
    MIDDLE(1),      /**< 中字号 */
    BIG(2),         /**< 大字号 */
			;
    
    public int mType;
    
    private FontSizeEnum(int type) {
        mType = type;
    }
    
    /**
     * SMALL yields 0, MIDDLE yields 1 and BIG yields 2, matching declaration order.
     */
    public int toInt() {
        return mType;
    }
}
