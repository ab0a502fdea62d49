/*
 * Forwards every IDownload call to a delegate, which is DefaultDownloader by default. With a null
 * delegate, the boolean commands return false and the other calls do nothing. Builder fills a
 * DownloadEntity and, when its url is non-empty, hands it to a new Downloader through setEntity.
 * The delegate's later commands then start from that entity and keep its directory and file name
 * unless a dstUrl replaces them.
 */
package cn.fenvonix.downloader;

import android.content.Context;
import android.text.TextUtils;

import cn.fenvonix.downloader.entity.DownloadEntity;

import java.io.Serializable;

public class Downloader implements IDownload {

    /**
     * Null only when the second constructor receives null.
     */
    private IDownload download = null;

    public Downloader() {
        download = new DefaultDownloader();
    }

    public Downloader(IDownload download) {
        this.download = download;
    }

    @Override
    public void register(Context context, String action, DownloadListener listener) {
        if (download != null) {
            download.register(context, action, listener);
        }
    }

    @Override
    public boolean start(Context context, String url, Serializable extraObj) {
        if (download != null) {
            return download.start(context, url, extraObj);
        }
        return false;
    }

    @Override
    public boolean start(Context context, String url, String dstUrl, Serializable extraObj) {
        if (download != null) {
            return download.start(context, url, dstUrl, extraObj);
        }
        return false;
    }

    @Override
    public boolean pause(Context context, String url, Serializable extraObj) {
        if (download != null) {
            return download.pause(context, url, extraObj);
        }
        return false;
    }

    @Override
    public boolean resume(Context context, String url, Serializable extraObj) {
        if (download != null) {
            return download.resume(context, url, extraObj);
        }
        return false;
    }

    @Override
    public boolean cancel(Context context, String url, Serializable extraObj) {
        if (download != null) {
            return download.cancel(context, url, extraObj);
        }
        return false;
    }

    @Override
    public boolean cancelAll(Context context, Serializable extraObject) {
        if (download != null) {
            return download.cancelAll(context, extraObject);
        }
        return false;
    }

    @Override
    public void deRegister(Context context, DownloadListener listener) {
        if (download != null) {
            download.deRegister(context, listener);
        }
    }

    @Override
    public void setEntity(DownloadEntity entity) {
        if (download != null) {
            download.setEntity(entity);
        }
    }

    /**
     * Builder holds a single entity, so calling build twice gives both Downloaders the same entity
     * object.
     */
    public static class Builder {
        private DownloadEntity entity = new DownloadEntity();

        /**
         * The url also becomes the download id, as in DefaultDownloader's own commands.
         */
        public Builder url(String url) {
            entity.setUrl(url);
            entity.setDownloadId(url);
            return this;
        }

        public Builder saveDirPath(String saveDirPath) {
            entity.setSaveDirPath(saveDirPath);
            return this;
        }

        public Builder fileName(String fileName) {
            entity.setFileName(fileName);
            return this;
        }

        public Builder extra(Serializable extra) {
            entity.setExtra(extra);
            return this;
        }

        public Downloader build() {
            // build always wraps a DefaultDownloader.
            Downloader downloader = new Downloader();
            // Without a url, the collected directory, file name and extra are dropped and the
            // delegate starts with no entity.
            if (!TextUtils.isEmpty(entity.getUrl())) {
                downloader.setEntity(entity);
            }
            return downloader;
        }
    }
}
