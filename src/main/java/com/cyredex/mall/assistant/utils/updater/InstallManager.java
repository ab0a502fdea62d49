/*
 * Downloads an update package, unpacks it when it is a zip, and passes the result path to one
 * DownloadProgressCallback; it can also open the system package installer for an APK. register
 * must be called before downloadPackage so that status changes arrive under the fixed action, and
 * deRegister stops them. isUpdateLoading blocks overlapping downloads until a completed, paused or
 * failed outcome clears it. isUnzipRequest keeps repeated completed events from starting a second
 * unzip. A completed zip is unpacked by an UnzipApkRequest on AsyncCall, any other completed file
 * is reported with its own path, and other statuses are reported as plain progress.
 */
package com.cyredex.mall.assistant.utils.updater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.cyredex.mall.assistant.utils.FileUtils;
import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.universal.UCall;
import cn.fenvonix.core.universal.UCallback;
import cn.fenvonix.core.universal.UResponse;
import cn.fenvonix.downloader.DownloadListener;
import cn.fenvonix.downloader.Downloader;
import cn.fenvonix.downloader.entity.DownloadEntity;
import cn.fenvonix.downloader.entity.DownloadStatus;

import com.cyredex.mall.assistant.EMartApp;

import java.io.File;

public class InstallManager implements DownloadListener {
    /**
     * A fixed action, so every instance listens under the same name.
     */
    public String ACTION = "easy_mart_install";

    public static final String TAG = "InstallManager";

    public Downloader downloader = new Downloader();
    /**
     * Taken from the application's files directory; the paths below are derived from it through
     * FileUtils.
     */
    public String mDocumentsDirectory = null;


    public Context mContext;
    public boolean isUpdateLoading = false;
    /**
     * Passed to UnzipApkRequest; when it is true, the unzipped folder is cleared before
     * extracting.
     */
    public boolean isAll = true;
    public boolean isUnzipRequest = false;
    public DownloadProgressCallback mDownloadListener;

    public InstallManager(Context context, String documentsDirectory) {
        String documentsPath = EMartApp.Companion.getInstance().getFilesDir().getAbsolutePath();
        Log.v(TAG, "InstallManager " + " documentsDirectory:" + documentsPath);
        mDocumentsDirectory = documentsPath;
        this.mContext = context;
    }

    public void register() {
        Log.v(TAG, "InstallManager register");
        if (downloader != null) {
            downloader.register(mContext, ACTION, this);
        }
    }

    public void deRegister() {
        Log.v(TAG, "InstallManager deRegister");
        if (downloader != null) {
            downloader.deRegister(mContext, this);
        }
    }
    public Downloader getDownloader() {
        return downloader;
    }

    public String getDocumentsDirectory() {
        return mDocumentsDirectory;
    }

    public String getEasyWorkPath() {
        return FileUtils.getEasyWorkPath(getDocumentsDirectory());
    }

    public String getUnzippedFolderPath() {
        return FileUtils.getUnzippedFolderPath(getDocumentsDirectory());
    }

    public String getDstFolderPath() {
        return FileUtils.getDstFolderPath(getDocumentsDirectory());
    }

    /**
     * Ignored without any callback while a download is in progress. An empty URL or a failed start
     * is reported as a zero-byte progress with the failed flag set.
     */
    public void downloadPackage(Context context, String url,boolean isAll, DownloadProgressCallback mDownloadListener) {
        Log.v(TAG, "url:" + url);
        if (!isUpdateLoading) {
            this.isAll = isAll;
            isUnzipRequest = false;
            isUpdateLoading = true;
            this.mDownloadListener = mDownloadListener;
            if (!TextUtils.isEmpty(url)) {
                Log.v(TAG, "url start download:" + url);
                // Uses the application context of the given context, not mContext.
                boolean isRet = downloader.start(context.getApplicationContext(), url, null);
                if (isRet) {
                    return;
                }
            }
            if (this.mDownloadListener != null) {
                Log.v(TAG, "InstallManager downloadPackage fail:" + url);
                isUpdateLoading = false;
                DownloadProgress progress = new DownloadProgress(0L, 0L);
                progress.setFailed(true);
                this.mDownloadListener.call(progress);
            }
        }
    }

    @Override
    public void onStatusChange(final DownloadEntity downloadEntity) {
        DownloadProgress progress = null;
        if (downloadEntity != null && downloadEntity.getDownloadStatus().intValue() == DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
            Log.v(TAG, "InstallManager UnzipRequest totalsize:" + downloadEntity.getTotalSize());
            Log.v(TAG, "InstallManager UnzipRequest");
            // Only the first completed event per download starts the unzip or the direct report.
            if (!isUnzipRequest) {
                isUnzipRequest = true;
                // The check on the file name's suffix is case-sensitive, so ".ZIP" is reported as
                // a plain file.
                if (downloadEntity.getFileName().endsWith(".zip")) {
                    UnzipApkRequest request = new UnzipApkRequest(mContext, InstallManager.this, isAll,downloadEntity);
                    request.setCallback(new UCallback<UnzipApkRequest, String>() {
                        @Override
                        public void onFailure(UnzipApkRequest uRequest, ErrorException e) {
                            Log.v(TAG, "InstallManager UnzipRequest onFailure");
                            // isUnzipRequest stays set here; downloadPackage resets it for the
                            // next run.
                            isUpdateLoading = false;
                            DownloadProgress progress = new DownloadProgress(downloadEntity.getTotalSize(), downloadEntity.getCompletedSize());
                            progress.setFailed(true);
                            notifyListener(progress);
                        }

                        @Override
                        public void onResponse(UnzipApkRequest uRequest, UResponse<String> uResponse) {
                            Log.v(TAG, "InstallManager UnzipRequest onResponse:" + uResponse.getValue());
                            // An empty value means the unzip produced no existing path, so it is
                            // reported as a failure.
                            if (!TextUtils.isEmpty(uResponse.getValue())) {
                                Log.v(TAG, "InstallManager UnzipRequest onResponse:" + uResponse.getValue());
                                isUpdateLoading = false;
                                DownloadProgress progress = new DownloadProgress(downloadEntity.getTotalSize(), downloadEntity.getCompletedSize());
                                progress.setFailed(false);
                                progress.setDone(true);
                                progress.setAppPath(uResponse.getValue());
                                notifyListener(progress);
                            }  else {
                                isUpdateLoading = false;
                                DownloadProgress progress = new DownloadProgress(downloadEntity.getTotalSize(), downloadEntity.getCompletedSize());
                                progress.setFailed(true);
                                notifyListener(progress);
                            }
                        }
                    });

                    UCall call = AsyncCall.getInstance();
                    // If the request cannot be queued, the failure is reported at once, because no
                    // callback will ever run.
                    if (!call.enqueue(request)) {
                        Log.v(TAG, "InstallManager UnzipRequest enqueue fail");
                        isUpdateLoading = false;
                        DownloadProgress progress1 = new DownloadProgress(downloadEntity.getTotalSize(), downloadEntity.getCompletedSize());
                        progress1.setFailed(true);
                        notifyListener(progress1);
                    }
                }  else {
                    isUpdateLoading = false;
                    progress = new DownloadProgress(downloadEntity.getTotalSize(), downloadEntity.getCompletedSize());
                    progress.setFailed(false);
                    progress.setDone(true);
                    progress.setAppPath(FileUtils.appendPathComponent(downloadEntity.getSaveDirPath(), downloadEntity.getFileName()));
                    notifyListener(progress);
                    // Reset right away because no asynchronous step follows for a non-zip file.
                    isUnzipRequest = false;
                }
           }
        } else {
            progress = new DownloadProgress(downloadEntity.getTotalSize(), downloadEntity.getCompletedSize());
            // A pause counts as a failure just like an error, which also clears isUpdateLoading so
            // that a new download can start.
            if (downloadEntity.getDownloadStatus().intValue() == DownloadStatus.DOWNLOAD_STATUS_PAUSE || downloadEntity.getDownloadStatus().intValue() == DownloadStatus.DOWNLOAD_STATUS_ERROR) {
                //设置下载失败
                isUpdateLoading = false;
                progress.setFailed(true);
            }
            notifyListener(progress);
        }
    }

    /**
     * Synchronized on this instance, so reports from the downloader and from the unzip callbacks
     * reach the listener one at a time.
     */
    public final synchronized void notifyListener(DownloadProgress downloadProgress) {
        if (this.mDownloadListener != null) {
            this.mDownloadListener.call(downloadProgress);
        }
    }

    public void installNormal(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        Log.v(TAG, "InstallManager UnzipRequest apkPath :" + apkPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File apkFile = new File(apkPath);
            // setFlags replaces all flags, so it must come before addFlags, or the read grant
            // would be cleared.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //授予目录临时共享权限
            Uri apkUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".web.tools.pick.GenericFileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
