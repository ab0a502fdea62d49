/*
 * Sends one HttpRequest and returns its response, or throws ErrorException.
 */
package cn.fenvonix.core.http;

import cn.fenvonix.core.ErrorException;

/**
 * http网络实现对象
 * 
 *
 */
public interface HttpClient {
	HttpResponse performRequest(HttpRequest<?> request) throws ErrorException;
}
