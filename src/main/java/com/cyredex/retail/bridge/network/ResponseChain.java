/*
 * Replays a response that has already been obtained: proceed ignores its argument and returns the
 * stored response, so a wrapped interceptor can read the request and its result without sending
 * anything again.
 */
package com.cyredex.retail.bridge.network;

import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.Interceptor;
import cn.fenvonix.core.Request;
import cn.fenvonix.core.Response;

public class ResponseChain implements Interceptor.Chain {
    public Request req;
    public Response res;

    public ResponseChain(Request req, Response res) {
        this.req = req;
        this.res = res;
    }

    public Response response() {
        return res;
    }

    public void response(Response res) {
        this.res = res;
    }

    @Override
    public Request request() {
        return this.req;
    }

    @Override
    public Response proceed(Request request) throws ErrorException {
        return res;
    }
}
