package com.cyredex.retail.web;

import android.content.Intent;

import com.cyredex.retail.web.impl.DCWebChromeClient;
import com.cyredex.retail.web.impl.DCWebViewClient;
import com.cyredex.retail.web.impl.DCWebViewSetting;
import com.cyredex.retail.web.impl.IWebTitleListener;
import com.cyredex.retail.web.js.BaseJsEntraceAccess;

import java.util.Map;

/**
 * Front for one XWebView; calls that need the view do nothing until a view is set.
 */
public interface IWeb {
    /**
     * Sets the chrome handler. This is an implementation of WebChromeClient for use in handling
     * JavaScript dialogs, favicons, titles, and the progress. This will replace
     * the current handler.
     *
     * @param client an implementation of WebChromeClient
     */
    void setWebChromeClient(DCWebChromeClient client);

    /**
     * Sets the WebViewClient that will receive various notifications and
     * requests. This will replace the current handler.
     *
     * @param client an implementation of WebViewClient
     */
    void setWebViewClient(DCWebViewClient client);

    void setWebView(XWebView webView);

    /**
     * 设置Web 配置
     */
    void setWebSetting(DCWebViewSetting webViewSetting);

    /**
     * XWeb always returns null here, so callers must not rely on getting the settings back.
     */
    DCWebViewSetting getWebSetting();

    void setWebLifeCycle(WebLifeCycle webLifeCycle);

    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data,
                             String mimeType, String encoding, String historyUrl);


    /**
     * Headers are sent only with this request, not with later navigations.
     */
    void loadUrl(String url, Map<String, String> headers);

    void loadUrl(String url);

    BaseJsEntraceAccess getJsEntraceAccess();

    void setJsEntraceAccess(BaseJsEntraceAccess access);

    void setWebTitleListener(IWebTitleListener listener);

    void setWebLoading(IWebLoading webLoading);

    /**
     * Returns true when the host may close the screen, false when the page history took the back
     * press.
     */
    boolean onBackPressed();

    /**
     * Forward the host activity's result here so the chrome client can finish pending requests
     * such as file choosers.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
