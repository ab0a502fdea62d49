/*
 * Sends an HTTP request through the chain unencrypted, parses the raw reply into a typed response
 * and copies the reply headers onto it. When a wrapped interceptor is set, it receives the request
 * and parsed result through a ResponseChain, and its return value replaces the parsed response. On
 * failure the wrapped interceptor may return a substitute response before the exception is
 * rethrown.
 */
package com.cyredex.retail.bridge.network;

import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.Interceptor;
import cn.fenvonix.core.Response;
import cn.fenvonix.core.http.HttpRequest;
import cn.fenvonix.core.http.HttpResponse;

/**
 * 默认的拦截器
 */

public class DefaultInterceptor extends AbstractInterceptor {
    public DefaultInterceptor(Interceptor interceptor) {
        super(interceptor);
    }

    @Override
    public Response intercept(Chain chain) throws ErrorException {
        HttpResponse<String> resRet = null;
        HttpRequest request = null;
        if (chain != null) {
            request = (HttpRequest) chain.request();
            if (request != null) {
                try {
                    //请求数据
                    HttpResponse res = (HttpResponse) chain.proceed(request);
                    //相应数据解析
                    resRet = request.parseResponse(res.getRawData());
                    //设置数据
                    resRet.addHeaders(res.getHeaders());
                } catch (Exception e) {
                    e.printStackTrace();
                    //调用封装的拦截器
                    if (getInterceptor() != null) {
                        // resRet is still null when proceed or parsing threw, so the wrapped
                        // interceptor sees the request with no response.
                        ResponseChain resChain = new ResponseChain(request, resRet);
                        Response response = super.intercept(resChain);
                        if (response != null) {
                            return response;
                        }
                    }
                    // Reached only when there is no wrapped interceptor or it returned null.
                    throw e;
                }
            }
        }
        //请求结果预处理
        if (getInterceptor() != null) {
            ResponseChain resChain = new ResponseChain(request, resRet);
            return super.intercept(resChain);
        }
        return resRet;
    }
}
