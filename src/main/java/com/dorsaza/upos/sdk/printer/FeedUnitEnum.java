/*
 * Feed-unit selector whose constants map to the integer codes returned by toInt, with LINE giving
 * 0 and POINT giving 1.
 */
package com.dorsaza.upos.sdk.printer;

import printer4.BaseCallback2;

/**
 * 设备走纸单位的枚举类，设置是以"点，点数"为单位，还是以"行，行数"为单位。
 */
public enum FeedUnitEnum implements BaseCallback2 {
    LINE(0),        /**< 以行为单位 */
    POINT(1),       /**< 以点为单位 */
			;
    
    public int mUnit;
    
    FeedUnitEnum(int unit) {
        mUnit = unit;
    }
    
    public int toInt() {
        return mUnit;
    }
}
