/*
 * Callback that receives the page loading progress as an integer.
 */
package com.cyredex.retail.web;

public interface IProgress {
    /**
     * 进度监听
     */
    void progress(int progress);
}
