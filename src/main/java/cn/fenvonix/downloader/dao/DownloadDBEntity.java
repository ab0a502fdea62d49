/*
 * Mutable row holder that DownloadDao fills from a cursor and binds into statements. Every column
 * is a boxed type, so a SQL NULL stays null here instead of becoming zero.
 */
package cn.fenvonix.downloader.dao;

/**
 * One row of the download table (greenDAO entity).
 */
public class DownloadDBEntity {
    /**
     * Primary key of the table. DownloadDao treats a null id as "no key", and inserts store it as
     * given.
     */
    private String downloadId;
    private Long totalSize;
    private Long completedSize;
    private String url;
    private String saveDirPath;
    private String fileName;
    /**
     * Kept as a nullable Integer; a NULL column reads back as null rather than 0.
     */
    private Integer downloadStatus;

    /**
     * The parameter order is column order 0 to 6, the same order DownloadDao.readEntity uses to
     * pass cursor values.
     */
    public DownloadDBEntity(String downloadId, Long totalSize, Long completedSize, String url,
                            String saveDirPath, String fileName, Integer downloadStatus) {
        this.downloadId = downloadId;
        this.totalSize = totalSize;
        this.completedSize = completedSize;
        this.url = url;
        this.saveDirPath = saveDirPath;
        this.fileName = fileName;
        this.downloadStatus = downloadStatus;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public Integer getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
