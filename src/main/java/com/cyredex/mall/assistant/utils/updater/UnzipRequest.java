/*
 * Unpacks a finished download into the update manager's destination folder as a background request
 * whose result is that folder's path, or null when nothing was produced. The constructor captures
 * the archive path, URL and downloader from the entity and manager. run later uses them to clear
 * the destination when asked, extract the archive, and cancel the downloader's entry for that URL.
 */
package com.cyredex.mall.assistant.utils.updater;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyredex.mall.assistant.utils.FileUtils;
import cn.fenvonix.core.Request;
import cn.fenvonix.core.universal.URequest;
import cn.fenvonix.downloader.Downloader;
import cn.fenvonix.downloader.entity.DownloadEntity;

import java.io.File;
import java.io.IOException;

public class UnzipRequest extends URequest<String> {
    public static final String TAG = "UnzipRequest";
    public UpdateManager mUpdateMgr;
    public String mFilePath;
    public String mDownloadUrl;
    public Downloader mDownLoader;
    public boolean isAll;
    public Context mContext;
    public DownloadEntity mDownloadEntity;

    /**
     * updateMgr is dereferenced here, so it must be non-null; a null downloadEntity leaves
     * mFilePath null, which makes run return null.
     */
    public UnzipRequest(Context context, UpdateManager updateMgr, boolean isAll, DownloadEntity downloadEntity) {
        mUpdateMgr = updateMgr;
        this.isAll = isAll;
        if(null != downloadEntity){
            mFilePath = FileUtils.appendPathComponent(downloadEntity.getSaveDirPath(), downloadEntity.getFileName());
            mDownloadUrl = downloadEntity.getUrl();
        }
        mDownLoader = updateMgr.getDownloader();
        mContext = context;
        mDownloadEntity = downloadEntity;
    }

    @Override
    public Request.Builder builder() {
        return null;
    }

    @Override
    public boolean isWait() {
        return false;
    }

    @Override
    public Class<String> getClazz() {
        return String.class;
    }

    @Override
    public String run() {
        Log.v(TAG, "UnzipRequest RUN :" + mFilePath);
        String ret = null;
        if(null != mUpdateMgr
                && !TextUtils.isEmpty(mFilePath)){
            // With isAll set, an existing destination folder is deleted before extraction;
            // otherwise the folder is left in place and isAll is passed on to unzipFile.
            if(isAll && FileUtils.fileAtPathExists(mUpdateMgr.getDstFolderPath())){
                FileUtils.deleteDirectoryAtPath(mUpdateMgr.getDstFolderPath());
            }
            String unzippedFolderPath = mUpdateMgr.getDstFolderPath();
            File downloadFile = new File(mFilePath);
            try {
                Log.v(TAG, mFilePath + " UnzipRequest RUN unzipFile :" + unzippedFolderPath);
                FileUtils.unzipFile(downloadFile, unzippedFolderPath, isAll);
                // The downloader's entry for this URL is cancelled only after unzipFile returns
                // normally; an IOException skips it and leaves ret null.
                if(null != mDownLoader) {
                    mDownLoader.cancel(mContext, mDownloadUrl, null);
                }
                // Success is judged only by the folder existing afterwards, not by what it
                // contains.
                if(FileUtils.fileAtPathExists(mUpdateMgr.getDstFolderPath())) {
                    ret = mUpdateMgr.getDstFolderPath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
