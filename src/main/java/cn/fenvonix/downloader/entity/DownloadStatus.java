/*
 * Integer codes for a download task's state. DownloadService puts one into its intent to pick the
 * operation, and DownloadOp stamps ERROR onto an entity before broadcasting it. INIT (-1) is the
 * same value DownloadService treats as "no status", so an intent carrying INIT is ignored.
 */
package cn.fenvonix.downloader.entity;

public interface DownloadStatus {
    /**下载任务初始化*/
    public static final int DOWNLOAD_STATUS_INIT = -1;
    /**下载任务准备*/
    public static final int DOWNLOAD_STATUS_PREPARE = 0;
    /**下载任务开始执行*/
    public static final int DOWNLOAD_STATUS_START = 1;
    /**下载任务执行状态*/
    public static final int DOWNLOAD_STATUS_DOWNLOADING = 2;
    /**下载任务取消*/
    public static final int DOWNLOAD_STATUS_CANCEL = 3;
    /**下载任务错误*/
    public static final int DOWNLOAD_STATUS_ERROR = 4;
    /**下载任务完成*/
    public static final int DOWNLOAD_STATUS_COMPLETED = 5;
    /**下载任务暂停*/
    public static final int DOWNLOAD_STATUS_PAUSE = 6;
    /**下载任务恢复*/
    public static final int DOWNLOAD_STATUS_RESUME = 7;
    /**下载任务全部取消*/
    public static final int DOWNLOAD_STATUS_CANCEL_ALL = 8;
}
