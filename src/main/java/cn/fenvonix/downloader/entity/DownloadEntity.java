/*
 * Carries one download's state between callers, the service and broadcasts. It implements
 * Serializable so it can ride in an Intent extra. Size and status start with set values, so a
 * fresh instance reads as 0 of 0 bytes in the initial status. It has only accessors and a toString
 * that prints every field except extra.
 */
package cn.fenvonix.downloader.entity;

import java.io.Serializable;

/**
 * One download as the callers and the broadcasts see it; the status values are those of DownloadStatus.
 */
public class DownloadEntity implements Serializable {
    private String url;
    private String downloadId;
    private String action;
    private String saveDirPath;
    private String fileName;
    /**
     * Any caller payload carried along with the download. It must itself be serializable for the
     * entity to travel in an Intent.
     */
    private Serializable extra;
    /**
     * Starts at 0 rather than null, so a new entity prints as 0/0. It can still be set to null
     * later.
     */
    private Long totalSize = 0L;
    private Long completedSize = 0L;
    /**
     * A new entity begins in the initial status until the downloader moves it on.
     */
    private Integer downloadStatus = DownloadStatus.DOWNLOAD_STATUS_INIT;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public void setSaveDirPath(String saveDirPath) {
        this.saveDirPath = saveDirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Serializable getExtra() {
        return extra;
    }

    public void setExtra(Serializable extra) {
        this.extra = extra;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }

    public Long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(Long completedSize) {
        this.completedSize = completedSize;
    }

    public Integer getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public String toString() {
        // Folder and file name are joined with "|" and sizes as completed/total. For example, 512
        // of 2048 bytes prints as "size=512/2048".
        return "DownloadEntity{url=" + url + ", downloadId=" + downloadId + ", action=" + action
                + ", file=" + saveDirPath + "|" + fileName + ", size=" + completedSize + "/" + totalSize
                + ", status=" + downloadStatus + "}";
    }
}
