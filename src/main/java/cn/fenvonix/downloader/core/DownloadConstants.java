package cn.fenvonix.downloader.core;

/**
 * 下载错误码常量.
 */
public interface DownloadConstants {
    /**
     * 文件没有发现的异常.
     */
    public static final int DOWNLOAD_ERROR_FILE_NOT_FOUND = -1;

    /**
     * io异常.
     */
    public static final int DOWNLOAD_ERROR_IO_ERROR = -2;
}
