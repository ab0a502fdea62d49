/*
 * Callback asked to show or hide a loading indicator for a given URL.
 */
package com.cyredex.retail.web;

public interface IWebLoading {

    void showLoading(boolean isShow, String url);
}
