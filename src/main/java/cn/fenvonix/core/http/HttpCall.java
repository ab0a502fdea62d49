/*
 * Call variant whose constructor installs a new HttpPerform as the executor for its requests.
 */
package cn.fenvonix.core.http;

import cn.fenvonix.core.Call;

/**
 * Http实现Call
 * 
 *
 */
public class HttpCall extends Call {

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	public HttpCall() {
		super();
		setPerform(new HttpPerform());
	}

}
