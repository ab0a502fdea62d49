/*
 * Holds one shared HttpCall instance, which OCRBaiduRequest.start() enqueues itself on.
 */
package com.tallalix.zxing.ocr;

import cn.fenvonix.core.http.HttpCall;

public class HttpQueue extends HttpCall {

    public final static HttpQueue INSTANCE=new HttpQueue();

    public static HttpQueue getInstance() {

        return INSTANCE;
    }
}
