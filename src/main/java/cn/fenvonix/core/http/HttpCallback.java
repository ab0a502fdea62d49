package cn.fenvonix.core.http;

import cn.fenvonix.core.Callback;

/**
 * 通用回调
 * @param <C> 请求
 * @param <T> response数据实体
 *
 */
public interface HttpCallback<C extends HttpRequest, T> extends Callback<C, HttpResponse<T>> {
}
