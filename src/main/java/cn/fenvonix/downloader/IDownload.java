/*
 * Download commands shared by Downloader and DefaultDownloader. register binds a listener to a
 * broadcast action, and the boolean commands address one download by url, except cancelAll, which
 * addresses all of them. deRegister removes a listener, and setEntity supplies an entity that
 * later commands build on.
 */
package cn.fenvonix.downloader;

import android.content.Context;

import cn.fenvonix.downloader.entity.DownloadEntity;

import java.io.Serializable;

public interface IDownload {
    void register(Context context, String action, DownloadListener listener);

    boolean start(Context context, String url, Serializable extraObj);

    boolean start(Context context, String url, String dstUrl, Serializable extraObj);

    boolean pause(Context context, String url, Serializable extraObj);

    boolean resume(Context context, String url, Serializable extraObj);

    boolean cancel(Context context, String url, Serializable extraObj);

    boolean cancelAll(Context context, Serializable extraObject);

    void deRegister(Context context, DownloadListener listener);

    void setEntity(DownloadEntity entity);
}
