/*
 * Holds one shared UCall instance, which OCRIDInitRequest enqueues its work on.
 */
package com.tallalix.zxing.ocr;

import cn.fenvonix.core.universal.UCall;

/**
 * 异步使用这个例子
 */
public class AsyncCall extends UCall {

    public final static AsyncCall INSTANCE=new AsyncCall();

    public static AsyncCall getInstance() {
        return INSTANCE;
    }
}
