package cn.fenvonix.core.universal;

import cn.fenvonix.core.Response;

/**
 * 本地请求response
 * 
 *
 * @param <T>
 */
public class UResponse<T> extends Response<T> {

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	public UResponse(byte[] data, T t) {
		super(data, t);
	}

	public UResponse() {
	}

	/**
	 * 创建UResponse
	 * @param data
	 * @param t
	 * @return
	 */
	public static <T> UResponse<T> response(byte[] data, T t) {
		return new UResponse(data, t);
	}

	/**
	 * 创建
	 * @param t
	 * @return
	 */
	public static <T> UResponse<T> response(T t) {
		// Builds a response with no raw data, holding only the value.
		return new UResponse(null, t);
	}

}
