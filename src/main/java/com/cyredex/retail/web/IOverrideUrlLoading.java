package com.cyredex.retail.web;

/**
 * 拦截Url
 */
public interface IOverrideUrlLoading {
    /**
     * 拦截URl或者做其他
     * @return 返回true表示中断后续行为
     */
    boolean shouldOverride(XWebView webView, String url);
}
