/*
 * Callback given the web view, error code, description and failing URL of an error.
 */
package com.cyredex.retail.web;

public interface IReceivedError {
    /**
     * 错误处理函数
     */
    boolean receivedError(XWebView webView, int errorCode, String description, String failingUrl);
}
