package cn.fenvonix.core.universal;

import cn.fenvonix.core.Callback;
import cn.fenvonix.core.ErrorException;

/**
 * 本地使用回调
 * @param <C>
 * @param <T>
 *
 */
public interface UCallback<C extends URequest, T> extends Callback<C, UResponse<T>> {

	/**
	 * 请求成功收到返回数据
	 * 
	 * @param request
	 * @param response
	 */
	void onResponse(C request, UResponse<T> response);

	/**
	 * 请求失败通知
	 * 
	 * @param request
	 * @param error
	 */
	void onFailure(C request, ErrorException error);

}
