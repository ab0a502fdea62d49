/*
 * Holds the url, method, body and headers of a request. There is no constructor or setter, only
 * getters, and body values are left as plain Objects.
 */
package com.cyredex.mall.assistant.web.tools.request;

import java.util.Map;

/**
 * The page's httpRequest params: where to send, how, and what.
 */
public class CommonReq {
    private String url;
    private String method;
    private Map<String, Object> body;
    private Map<String, String> headers;

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, Object> getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
