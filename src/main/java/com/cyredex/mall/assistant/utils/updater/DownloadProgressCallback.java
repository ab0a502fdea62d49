/*
 * Receives each DownloadProgress that InstallManager reports.
 */
package com.cyredex.mall.assistant.utils.updater;

public interface DownloadProgressCallback {
    void call(DownloadProgress downloadProgress);
}
