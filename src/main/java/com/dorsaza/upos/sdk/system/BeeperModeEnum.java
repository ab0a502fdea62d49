/*
 * Beeper mode selector whose toInt maps each constant to an integer code through a switch instead
 * of a stored field.
 */
package com.dorsaza.upos.sdk.system;

import printer4.BaseCallback2;

/**
 * 蜂鸣器的模式，可选择为正常，成功，失败，间隔，或错误模式。
 */
public enum BeeperModeEnum implements BaseCallback2 {
    NORMAL,         /**< 正常模式 */
    SUCCESS,        /**< 成功模式 */
    FAIL,           /**< 失败模式 */
    INTERVAL,       /**< 间隔模式 */
    ERROR,          /**< 错误模式 */
			;
    
    public int toInt() {
        int value = 0;
        
        // Codes match declaration order, from NORMAL 0 through ERROR 4, even though the cases are
        // listed out of order.
        switch (this) {
        case INTERVAL:
            value = 3;
            break;
        case SUCCESS:
            value = 1;
            break;
        case FAIL:
            value = 2;
            break;
        case NORMAL:
            value = 0;
            break;
        case ERROR:
            value = 4;
            break;
        // A constant added without its own case lands here and returns 0, the same code as NORMAL.
        default:
            break;
        }
        return value;
    }
}
