/*
 * Downloads one URL into a file in the task's save directory and reports each stage to its
 * listeners. The status held in the entity is the state shared between threads: other threads
 * change it through downloadStatus() or cancel(). run() moves it forward only through proceed(),
 * which refuses once it finds pause or cancel. The builder-style setters configure the task before
 * it runs, and run() uses httpClient without a null check. save() writes the entity to the DAO,
 * when one is set, after the start, on completion, on pause and on error.
 */
package cn.fenvonix.downloader.core;

import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.http.HttpClient;
import cn.fenvonix.core.http.HttpRequest;
import cn.fenvonix.core.http.HttpResponse;
import cn.fenvonix.downloader.dao.DownloadDBEntity;
import cn.fenvonix.downloader.dao.DownloadDao;
import cn.fenvonix.downloader.entity.DownloadEntity;
import cn.fenvonix.downloader.entity.DownloadStatus;
import cn.fenvonix.downloader.log.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One download run on DownloadManager's pool. It goes on from the bytes already in the file (an
 * HTTP Range request), stops at the next block once paused (6) or cancelled (3), and stores its
 * state in the database at each change of status.
 */
public class DownloadTask implements Runnable {
    private static final String TAG = "DownloadTask";
    /**
     * With blocks arriving every 50 ms, a report goes out on about every fourth block.
     */
    private static final long NOTIFY_INTERVAL_MS = 200;

    private final DownloadEntity entity;
    private DownloadDao downloadDao;
    private HttpClient httpClient;
    /**
     * Copy-on-write lets listeners be added or removed, even from a callback, while run()
     * iterates; each loop works on a snapshot.
     */
    private final List<DownloadTaskListener> listeners = new CopyOnWriteArrayList<DownloadTaskListener>();

    public DownloadTask(DownloadEntity entity) {
        this.entity = entity;
    }

    /**
     * Rebuilds a task from a stored row. Action and extra are not part of the row, so they stay
     * unset, and the DAO and client must be attached again before running.
     */
    public static DownloadTask parse(DownloadDBEntity dbEntity) {
        DownloadEntity entity = new DownloadEntity();
        entity.setDownloadId(dbEntity.getDownloadId());
        entity.setTotalSize(dbEntity.getTotalSize());
        entity.setCompletedSize(dbEntity.getCompletedSize());
        entity.setUrl(dbEntity.getUrl());
        entity.setSaveDirPath(dbEntity.getSaveDirPath());
        entity.setFileName(dbEntity.getFileName());
        entity.setDownloadStatus(dbEntity.getDownloadStatus());
        return new DownloadTask(entity);
    }

    /**
     * Uses the same monitor that run() holds around each progress step, so a status set from
     * another thread takes effect between blocks.
     */
    public synchronized DownloadTask downloadStatus(int downloadStatus) {
        entity.setDownloadStatus(downloadStatus);
        return this;
    }

    public DownloadTask downloadDao(DownloadDao downloadDao) {
        this.downloadDao = downloadDao;
        return this;
    }

    public DownloadTask httpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    public DownloadTask saveDirPath(String saveDirPath) {
        entity.setSaveDirPath(saveDirPath);
        return this;
    }

    public DownloadTask fileName(String fileName) {
        entity.setFileName(fileName);
        return this;
    }

    public DownloadTask action(String action) {
        entity.setAction(action);
        return this;
    }

    public DownloadTask downloadId(String downloadId) {
        entity.setDownloadId(downloadId);
        return this;
    }

    public DownloadTask url(String url) {
        entity.setUrl(url);
        return this;
    }

    public DownloadTask extra(Serializable extra) {
        entity.setExtra(extra);
        return this;
    }

    public DownloadEntity getEntity() {
        return entity;
    }

    public String getDownloadId() {
        return entity.getDownloadId();
    }

    public String getUrl() {
        return entity.getUrl();
    }

    public String getSaveDirPath() {
        return entity.getSaveDirPath();
    }

    public String getFileName() {
        return entity.getFileName();
    }

    public Long getTotalSize() {
        return entity.getTotalSize();
    }

    public Long getCompletedSize() {
        return entity.getCompletedSize();
    }

    public synchronized int getDownloadStatus() {
        Integer status = entity.getDownloadStatus();
        // A task that was never given a status counts as INIT.
        return status == null ? DownloadStatus.DOWNLOAD_STATUS_INIT : status;
    }

    public void addDownloadListener(DownloadTaskListener listener) {
        // Null and repeated listeners are ignored, so each listener is told of an event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDownloadListener(DownloadTaskListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stops the task at its next block and removes the partial file.
     */
    public void cancel() {
        downloadStatus(DownloadStatus.DOWNLOAD_STATUS_CANCEL);
        // run() deletes the file again in its finally block, which covers a file it recreated
        // after this delete.
        new File(getSaveDirPath(), getFileName()).delete();
        for (DownloadTaskListener listener : listeners) {
            listener.onCancel(this);
        }
    }

    /** Moves to the status unless the task was paused or cancelled meanwhile. */
    private synchronized boolean proceed(int status) {
        // Check and set happen under one lock, so once pause or cancel is set, no later step of
        // run() can overwrite it.
        int current = getDownloadStatus();
        if (current == DownloadStatus.DOWNLOAD_STATUS_PAUSE || current == DownloadStatus.DOWNLOAD_STATUS_CANCEL) {
            return false;
        }
        entity.setDownloadStatus(status);
        return true;
    }

    private synchronized void save() {
        // A cancelled task is never written, so no cancel status reaches the database from here.
        if (downloadDao != null && getDownloadStatus() != DownloadStatus.DOWNLOAD_STATUS_CANCEL) {
            downloadDao.insertOrReplace(new DownloadDBEntity(getDownloadId(), getTotalSize(), getCompletedSize(),
                    getUrl(), getSaveDirPath(), getFileName(), getDownloadStatus()));
        }
    }

    @Override
    public void run() {
        // A task paused or cancelled before its worker started returns without any callback.
        if (!proceed(DownloadStatus.DOWNLOAD_STATUS_PREPARE)) {
            return;
        }
        for (DownloadTaskListener listener : listeners) {
            listener.onPrepare(this);
        }
        File file = new File(getSaveDirPath(), getFileName());
        // Bytes already on disk are kept and only the rest is requested; for example, a 4000-byte
        // file sends Range: bytes=4000-.
        long completed = file.exists() ? file.length() : 0;
        HttpRequest request = new HttpRequest.HttpBuilder().url(getUrl()).clazz(InputStream.class).build();
        if (completed > 0) {
            request.addHeader("Range", "bytes=" + completed + "-");
        }
        InputStream in = null;
        RandomAccessFile out = null;
        try {
            HttpResponse response = httpClient.performRequest(request);
            in = (InputStream) response.getEntity();
            if (!response.isSuccessful()) {
                throw new FileNotFoundException(getUrl() + " answered " + response.getStatusCode());
            }
            // Any status other than 206 means the server ignored the range and sent the whole
            // file, so writing restarts at byte 0.
            if (response.getStatusCode() != HttpURLConnection.HTTP_PARTIAL) {
                completed = 0;
            }
            long length = response.getContentLength();
            // With 4000 bytes kept and a 6000-byte partial answer, the total is 10000; an unknown
            // length leaves it at -1.
            entity.setTotalSize(length < 0 ? -1 : completed + length);
            entity.setCompletedSize(completed);
            if (!proceed(DownloadStatus.DOWNLOAD_STATUS_START)) {
                return;
            }
            save();
            for (DownloadTaskListener listener : listeners) {
                listener.onStart(this);
            }
            file.getParentFile().mkdirs();
            out = new RandomAccessFile(file, "rw");
            // Truncates anything past the resume point; when the range was ignored, it empties the
            // file before the full body is written from byte 0.
            out.setLength(completed);
            out.seek(completed);
            byte[] buffer = new byte[8192];
            int len;
            // Starts at 0, so the first block is always reported.
            long notified = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                completed += len;
                entity.setCompletedSize(completed);
                // a pause or cancel waits until the progress is reported, so the report carries status 2
                synchronized (this) {
                    if (!proceed(DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING)) {
                        // Breaking here leaves len at the block size, so the completion branch
                        // below is skipped.
                        break;
                    }
                    if (System.currentTimeMillis() - notified >= NOTIFY_INTERVAL_MS) {
                        notified = System.currentTimeMillis();
                        for (DownloadTaskListener listener : listeners) {
                            listener.onDownloading(this);
                        }
                    }
                }
            }
            // Only a real end of stream counts as completion. The total is then reset to the bytes
            // actually written, which corrects an unknown or wrong length.
            if (len == -1 && proceed(DownloadStatus.DOWNLOAD_STATUS_COMPLETED)) {
                entity.setTotalSize(completed);
                save();
                Log.v(TAG, "completed " + file.getAbsolutePath());
                for (DownloadTaskListener listener : listeners) {
                    listener.onCompleted(this);
                }
            } else if (getDownloadStatus() == DownloadStatus.DOWNLOAD_STATUS_PAUSE) {
                save();
                for (DownloadTaskListener listener : listeners) {
                    listener.onPause(this);
                }
            }
        } catch (ErrorException | IOException e) {
            Log.v(TAG, "download failed: " + e);
            // A failure that follows a pause or cancel goes unreported, because proceed refuses
            // the error status.
            if (proceed(DownloadStatus.DOWNLOAD_STATUS_ERROR)) {
                save();
                // RandomAccessFile also throws FileNotFoundException when the file can't be
                // opened, so that case reports as file not found too.
                int what = e instanceof FileNotFoundException ? DownloadConstants.DOWNLOAD_ERROR_FILE_NOT_FOUND
                        : DownloadConstants.DOWNLOAD_ERROR_IO_ERROR;
                for (DownloadTaskListener listener : listeners) {
                    listener.onError(this, what);
                }
            }
        } finally {
            close(out);
            close(in);
            // A cancel drops the partial file whichever path run() took to get here.
            if (getDownloadStatus() == DownloadStatus.DOWNLOAD_STATUS_CANCEL) {
                file.delete();
            }
        }
    }

    /**
     * Close failures are only logged, so a failure closing the file cannot stop the stream from
     * being closed.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.v(TAG, "close failed: " + e);
            }
        }
    }
}
