/*
 * Integer codes for HTTP methods, stored in HttpRequest.method; GET, code 0, is the request
 * default.
 */
package cn.fenvonix.core.http;

public interface HttpMethod {
	public static final int GET = 0;
	public static final int POST = 1;
	public static final int PUT = 2;
	public static final int DELETE = 3;
	public static final int HEAD = 4;
	public static final int OPTIONS = 5;
	public static final int TRACE = 6;
	public static final int PATCH = 7;
}
