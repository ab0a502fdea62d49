/*
 * Executes an HttpRequest through a swappable HttpClient, which is DefaultHttpClient unless
 * replaced, and applies the request's retry policy. execute casts the request to HttpRequest and
 * calls performRequest; on ErrorException it rethrows when there is no policy or the policy
 * declines, and otherwise tries again.
 */
package cn.fenvonix.core.http;

import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.Log;
import cn.fenvonix.core.Perform;
import cn.fenvonix.core.Request;
import cn.fenvonix.core.Response;

/**
 * http 网络连接封装分包实体
 * 
 *
 */
public class HttpPerform implements Perform {
	public HttpClient mHttpClient;

	/**
	 * <p>
	 * 使用指定的HttpClient
	 * 
	 * @param httpClient
	 */
	public void setHttpClient(HttpClient httpClient) {
		mHttpClient = httpClient;
	}

	/**
	 * <p>
	 * 默认 {@link DefaultHttpClient}
	 */
	public HttpPerform() {
		// 设置默认的HttpClieng的实现
		mHttpClient = new DefaultHttpClient();
	}

	/**
	 * 执行网络调用
	 */
	@Override
	public Response execute(Request request) throws ErrorException {
		Log.d(getClass().getName(), "execute start");
		Response response = null;
		boolean isLoop = true;
		// A null request fails at once with state 2, before any client call is made.
		if (request == null) {
			Log.d(getClass().getName(), "execute end");
			ErrorException error = new ErrorException("request is null");
			error.setState(2);
			throw error;
		}
		while (isLoop) {
			try {
				response = mHttpClient.performRequest((HttpRequest) request);
				isLoop = false;
			} catch (ErrorException e) {
				if (request.getRetryPolicy() == null) {
					Log.d(getClass().getName(), "execute end");
					throw e;
				} else {
					// The policy alone bounds the attempts; each failure consults retry() once
					// more.
					if (request.getRetryPolicy().retry()) {
						isLoop = true;
					} else {
						Log.d(getClass().getName(), "execute end");
						throw e;
					}
				}
			}
		}
		Log.d(getClass().getName(), "execute end");
		return response;
	}

	@Override
	public void finalize() throws Throwable {
	}

}
