/*
 * Single shared UCall through which the unzip requests are enqueued.
 */
package com.cyredex.mall.assistant.utils.updater;

import cn.fenvonix.core.universal.UCall;

public class AsyncCall extends UCall {
    public static final AsyncCall INSTANCE = new AsyncCall();

    public static AsyncCall getInstance() {
        return INSTANCE;
    }
}
