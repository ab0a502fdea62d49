package cn.fenvonix.downloader.core;

import java.io.Serializable;

/**
 * 下载任务监听器
 */
public interface DownloadTaskListener extends Serializable {
    /**
     * 当开始下载的时候调用
     */

    void onStart(DownloadTask downloadTask);

    /**
     * 当下载准备好了的时候调用
     */

    void onPrepare(DownloadTask downloadTask);

    /**
     * 当下载成功的时候调用
     */

    void onCompleted(DownloadTask downloadTask);

    /**
     * 当下载中断或取消时调用.
     */

    void onCancel(DownloadTask downloadTask);

    /**
     * 下载异常的时候调用
     */

    void onError(DownloadTask downloadTask, int what);

    /**
     * 下载中的时候调用
     */

    void onDownloading(DownloadTask downloadTask);
    /**
     * 下载暂停的时候调用
     */

    void onPause(DownloadTask downloadTask);
}
