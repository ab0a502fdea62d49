/*
 * Callback that DCWebChromeClient invokes with each page title the web view reports.
 */
package com.cyredex.retail.web.impl;

public interface IWebTitleListener {
    void onTitle(String title);
}
