/*
 * Provides one shared HttpCall whose HttpPerform uses THHttpClient to turn raw replies into
 * responses; THHttpRequest.start enqueues requests on this instance.
 */
package com.cyredex.retail.bridge.network;

import cn.fenvonix.core.http.HttpCall;
import cn.fenvonix.core.http.HttpPerform;

public final class THHttpCall extends HttpCall {

    public static final THHttpCall INSTANCE = new THHttpCall();
    
    public THHttpCall() {
        HttpPerform perform = new HttpPerform();
        perform.setHttpClient(new THHttpClient());
        setPerform(perform);
    }
    
    public static THHttpCall getInstance() {
        return INSTANCE;
    }
}
