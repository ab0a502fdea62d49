/*
 * Request whose result comes from its own run(): parseResponse calls run() and wraps the value,
 * with the given data, in a UResponse.
 */
package cn.fenvonix.core.universal;

import cn.fenvonix.core.Request;

/**
 * <p>普通请求对象
 * 
 */
public abstract class URequest<T> extends Request<T> implements URunnable<T> {

	public URequest() {
	}

	@Override
	public UResponse<T> parseResponse(byte[] data) {
		T t = run();
		return UResponse.response(data, t);
	}

	@Override
	public String getServer() {
		return null;
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
	
}
