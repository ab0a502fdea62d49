/*
 * Receives each broadcast download entity on the main thread.
 */
package cn.fenvonix.downloader;

import cn.fenvonix.downloader.entity.DownloadEntity;

public interface DownloadListener {
    void onStatusChange(DownloadEntity entity);
}
