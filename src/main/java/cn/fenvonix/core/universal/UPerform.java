/*
 * Executor that performs no I/O: it passes null data to the request's parseResponse and returns
 * that result directly.
 */
package cn.fenvonix.core.universal;

import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.Perform;
import cn.fenvonix.core.Request;
import cn.fenvonix.core.Response;

/**
 * 本地使用执行器
 * 
 *
 */
public class UPerform implements Perform {

	@Override
	public void finalize() throws Throwable {

	}

	@Override
	public Response execute(Request request) throws ErrorException {
		return request.parseResponse(null);
	}

}
