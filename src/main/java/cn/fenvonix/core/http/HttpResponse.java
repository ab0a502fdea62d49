/*
 * Result of an HTTP call: carries the raw bytes and the parsed entity through the Response base,
 * plus headers, status code and content length filled in by the client. Instances come from the
 * response factory or the constructor, and isSuccessful classifies the status code.
 */
package cn.fenvonix.core.http;

import cn.fenvonix.core.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求返回数据
 * 
 *
 */
public class HttpResponse<T> extends Response<T> {

	// response的header数据
	public Map<String, String> headers = new HashMap<String, String>();
	// http状态码
	public int statusCode;
	
	public long contentLength;

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	public HttpResponse(byte[] d,T entity) {
		super(d,entity);
	}

	/**
	 * 获取对象
	 * @return
	 */
	public T getEntity() {
		// Unchecked cast of the base class's value field.
		return (T) value;
	}

	/**
	 * 获取header
	 * @return
	 */
	public Map<String, String> getHeaders() {
		return headers;
	}

	/**
	 * 添加头
	 * @param key
	 * @param value
	 * @return
	 */
	public boolean addHeader(String key, String value) {
		// headers starts as an empty map, so this returns false only if the public field was set
		// to null.
		if (headers != null) {
			headers.put(key, value);
			return true;
		}
		return false;
	}
	
	public long getContentLength() {
		return contentLength;
	}
	
	public void setContentLength(long contentLength) {
		this.contentLength  = contentLength;
	}

	/**
	 * 添加头
	 * @param headers 头键值对
	 * @return 是否复制成功
	 */
	public boolean addHeaders(Map<String, String> headers) {
		if (this.headers != null) {
			this.headers.putAll(headers);
			return true;
		}
		return false;
	}
	/**
	 * 返回原始数据
	 * @return
	 */
	public byte[] getRawData() {
		return data;
	}

	/**
	 * 返回状态码
	 * @return
	 */
	public int getStatusCode() {
		return statusCode;
	}
	
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * 是否成功 原则200 | 300 之外算失败
	 * @return
	 */
	public boolean isSuccessful() {
		// 200 and 299 count as success; 199, 301 and 404 do not.
		return statusCode >= 200 && statusCode < 300;
	}
	
	public void setRawData(byte[] rawData){
		this.data = rawData;
	}
	
	public static <T> HttpResponse<T> response(byte[] data,T t){
		return new HttpResponse<T>(data, t);
	}

}
