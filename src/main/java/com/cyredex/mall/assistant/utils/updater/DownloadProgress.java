/*
 * Holds a snapshot of a download's byte counts together with failed, done and result-path flags,
 * and is handed to DownloadProgressCallback. A null count is replaced with zero so that the
 * comparisons below can unbox it.
 */
package com.cyredex.mall.assistant.utils.updater;

public class DownloadProgress {
    public Long mTotalBytes;
    public Long mReceivedBytes;
    public String appPath = "";
    public boolean isFailed = false;
    public boolean isDone = false;

    public DownloadProgress(Long totalBytes, Long receivedBytes) {
        this.mTotalBytes = totalBytes;
        this.mReceivedBytes = receivedBytes;
        if(this.mTotalBytes == null) {
            mTotalBytes = 0L;
        }
        if(mReceivedBytes == null) {
            mReceivedBytes = 0L;
        }
    }

    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public void setFailed(boolean failed) {
        isFailed = failed;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public Long getTotalBytes() {
        return mTotalBytes;
    }

    public void setTotalBytes(Long mTotalBytes) {
        this.mTotalBytes = mTotalBytes;
    }

    public Long getReceivedBytes() {
        return mReceivedBytes;
    }

    public void setReceivedBytes(Long mReceivedBytes) {
        this.mReceivedBytes = mReceivedBytes;
    }

    public boolean isCompleted() {
        // Needs the done flag and positive, equal counts, which are compared as int values; for
        // example, done with 500 of 500 bytes gives true.
        return this.isDone && (mTotalBytes > 0 && mReceivedBytes > 0 && mTotalBytes.intValue() == mReceivedBytes.intValue());
    }

    public int completedPercent() {
        if(isCompleted()) {
            return 100;
        }
        // Guards the division when the total size is unknown or zero.
        if(mTotalBytes <= 0) {
            return 0;
        }
        // Truncates toward zero: 250 of 1000 gives 25, and 1 of 3 gives 33.
        return (int) (((float) mReceivedBytes / mTotalBytes) * 100);
    }

    public boolean isFailed() {
        return isFailed;
    }

    @Override
    public String toString() {
        return "DownloadProgress{" +
                "mTotalBytes=" + mTotalBytes +
                ", mReceivedBytes=" + mReceivedBytes +
                ", appPath='" + appPath + '\'' +
                ", isFailed=" + isFailed +
                ", isDone=" + isDone +
                '}';
    }
}
