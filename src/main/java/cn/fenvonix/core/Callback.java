/*
 * Receives a request's outcome: a parsed response or an ErrorException.
 */
package cn.fenvonix.core;

public interface Callback<C extends Request, R extends Response> {
    void onResponse(C request, R response);

    void onFailure(C request, ErrorException e);
}
