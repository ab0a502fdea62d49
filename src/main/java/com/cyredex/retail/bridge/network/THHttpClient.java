/*
 * Builds a response from raw reply bytes: it decodes them to a string in the request's encoding,
 * keeps both the bytes and the text, and attaches the headers and status code.
 */
package com.cyredex.retail.bridge.network;

import cn.fenvonix.core.http.DefaultHttpClient;
import cn.fenvonix.core.http.HttpRequest;
import cn.fenvonix.core.http.HttpResponse;
import cn.fenvonix.core.http.StringParser;

import java.util.Map;

public final class THHttpClient extends DefaultHttpClient {

    @Override
    public HttpResponse response(HttpRequest req, int code, long contentLength, Map<String, String> headers, byte[] data) {
        HttpResponse resRet = null;
    	// With no body data the result is null, even when a status code and headers were received.
    	if (data != null) {
            StringParser parser = new StringParser();
            String text = parser.parser(req.getEncoding(), String.class, data);
            resRet = HttpResponse.response(data, text);
            resRet.addHeaders(headers);
            resRet.setStatusCode(code);
        }
        return resRet;
    }
}
