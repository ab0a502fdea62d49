/*
 * Holds the one shared AsyncCall that asynchronous requests are enqueued on.
 */
package com.cyredex.retail.bridge.async;

import cn.fenvonix.core.universal.UCall;

public class AsyncCall extends UCall {
	public static final AsyncCall INSTANCE = new AsyncCall();
	
	public static AsyncCall getInstance() {
		return INSTANCE;
	}
}
