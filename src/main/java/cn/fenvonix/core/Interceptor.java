/*
 * Lets code wrap a request's execution, reaching the Perform through proceed.
 */
package cn.fenvonix.core;

public interface Interceptor {
    Response intercept(Chain chain) throws ErrorException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws ErrorException;
    }
}
