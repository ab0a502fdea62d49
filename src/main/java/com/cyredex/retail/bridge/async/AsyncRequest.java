/*
 * Base for asynchronous requests: start enqueues this request on the shared AsyncCall, builder
 * returns null and isWait reports false.
 */
package com.cyredex.retail.bridge.async;

import cn.fenvonix.core.Request;
import cn.fenvonix.core.universal.URequest;

public abstract class AsyncRequest<T> extends URequest<T> {
	@Override
	public boolean start() {
		return AsyncCall.getInstance().enqueue(this);
	}

	@Override
	public Request.Builder builder() {
		return null;
	}

	@Override
	public boolean isWait() {
		return false;
	}
}
