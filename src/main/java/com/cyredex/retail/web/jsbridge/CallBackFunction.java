/*
 * Single-method callback that receives one string of data, used as a bridge response or reply.
 */
package com.cyredex.retail.web.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);

}
