/*
 * Unpacks a downloaded zip into InstallManager's unzipped folder as a URequest and returns the
 * extracted path, or null. It is built from a completed DownloadEntity, which gives it the archive
 * path and the download URL. run optionally clears the target folder, unzips, and then cancels the
 * download entry in the shared downloader. It returns the path only if that path exists on disk.
 * InstallManager treats a null or empty result as a failure.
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

/**
 * 描述：解压
 */
public class UnzipApkRequest extends URequest<String> {
    public static final String TAG = "UnzipRequest";
    public String mFilePath;
    public InstallManager installManager;
    public String mDownloadUrl;
    public Downloader mDownLoader = null;
    public Context mContext;
    /**
     * When true, the target folder is deleted before extracting, and the flag is also passed on to
     * unzipFile.
     */
    public boolean isAll = true;

    /**
     * A null entity leaves mFilePath unset, so run returns null. installManager must not be null,
     * because its downloader is read here.
     */
    public UnzipApkRequest(Context mContext, InstallManager installManager, boolean isAll,DownloadEntity downloadEntity) {
        this.installManager = installManager;
        this.isAll = isAll;
        if(downloadEntity != null) {
            this.mFilePath = FileUtils.appendPathComponent(downloadEntity.getSaveDirPath(), downloadEntity.getFileName());
            this.mDownloadUrl = downloadEntity.getUrl();
        }
        this.mDownLoader = installManager.getDownloader();
        this.mContext = mContext;
    }

    @Override
    public Class<String> getClazz() {
        return String.class;
    }

    @Override
    public boolean isWait() {
        return false;
    }

    @Override
    public Request.Builder builder() {
        // Returns no builder; all of the work happens in run.
        return null;
    }

    @Override
    public String run() {
        Log.v(TAG, "UnzipRequest RUN :" + mFilePath);
        String dstPath = null;
        if (installManager != null && !TextUtils.isEmpty(mFilePath)) {
            String targetDir = installManager.getUnzippedFolderPath();
            // With isAll false, the existing files in the target folder are kept and the archive
            // is extracted over them.
            if(isAll && FileUtils.fileAtPathExists(targetDir)) {
                FileUtils.deleteDirectoryAtPath(targetDir);
            }
            File downloadFile = new File(mFilePath);
            try {
                Log.v(TAG, mFilePath +" UnzipRequest RUN unzipFile :" + targetDir);
                String unziPath = FileUtils.unzipFile(downloadFile, targetDir, isAll);
                if(mDownLoader != null) {
                    // Reached only when unzipFile did not throw, so the download entry is
                    // cancelled only after a completed extraction.
                    mDownLoader.cancel(mContext, mDownloadUrl, null);
                }
                if (FileUtils.fileAtPathExists(unziPath)) {
                    dstPath = unziPath;
                }
            } catch (IOException e) {
                // An IOException leaves dstPath null, which the caller reports as a failure.
                e.printStackTrace();
            }
        }
        return dstPath;
    }
}
