/*
 * Runs one update at a time. downloadPackage starts a download, the downloader reports back
 * through onStatusChange, and a completed file is checked against the expected MD5 and then handed
 * to an UnzipRequest queued on AsyncCall. Progress, failure and the final extracted path all reach
 * the caller as DownloadProgress objects through notifyListener. isUpdateLoading is the shared
 * busy flag, set when a download starts and cleared on the failure and finish paths, while
 * isUnzipRequest keeps repeated completion reports from extracting twice. register attaches this
 * object to the downloader under the package-name action, and deRegister detaches it.
 */
package com.cyredex.mall.assistant.utils.updater;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.cyredex.mall.assistant.utils.FileUtils;
import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.universal.UCallback;
import cn.fenvonix.core.universal.UResponse;
import cn.fenvonix.downloader.DownloadListener;
import cn.fenvonix.downloader.Downloader;
import cn.fenvonix.downloader.entity.DownloadEntity;
import cn.fenvonix.downloader.entity.DownloadStatus;

import com.cyredex.mall.assistant.EMartApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UpdateManager implements DownloadListener {
    public static final String TAG = "UpdateManager";
    public String mDocumentsDirectory;
    public DownloadProgressCallback mDownloadListener;
    public Downloader downloader = new Downloader();
    /**
     * While true, downloadPackage does nothing, so a second request during an update is dropped
     * without any callback.
     */
    public boolean isUpdateLoading = false;
    /**
     * Expected checksum from the caller, compared as hex text in md5Matches.
     */
    public String fileMd5;
    /**
     * Set when the first completed status starts extraction, so a repeated completed status
     * enqueues no second UnzipRequest; reset by each new downloadPackage.
     */
    public boolean isUnzipRequest;
    public boolean isAll = true;
    /**
     * Package name, used as the action when registering with the downloader.
     */
    public String ACTION;
    public Context mContext;
    /**
     * The documents directory is taken from the application's files directory through EMartApp.
     */
    public UpdateManager(Context context, String documentsDirectory) {
        String documentsDirectory1 = EMartApp.Companion.getInstance().getFilesDir().getAbsolutePath();
        ACTION = EMartApp.Companion.getInstance().getPackageName();
        Log.v(TAG, "UpdateManager  documentsDirectory:" + documentsDirectory1);
        Log.v(TAG, "UpdateManager  ACTION:" + ACTION);
        mDocumentsDirectory = documentsDirectory1;
        mContext = context;
    }
    /**
     * External storage root plus fixed subfolders with a trailing separator, for example
     * root/com/cyredex/mall/assistant/rainbow_crash/.
     */
    public static String getGlobalPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/com/cyredex/mall/assistant" + File.separator + "rainbow_crash" + File.separator;
    }

    public void register(){
        Log.v(TAG, "UpdateManager register");
        if(null != downloader){
            downloader.register(mContext,ACTION,this);
        }
    }

    public void deRegister(){
        Log.v(TAG, "UpdateManager deRegister");
        if(null != downloader){
            downloader.deRegister(mContext, this);
        }
    }

    public Downloader getDownloader(){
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

    /**
     * Folder that UnzipRequest clears, extracts into and returns as the result path.
     */
    public String getDstFolderPath() {
        return FileUtils.getDstFolderPath(getDocumentsDirectory());
    }

    /**
     * State is set before starting, so status callbacks for this download see the new isAll, MD5
     * and listener. An empty url or a start that returns false is reported straight to
     * progressCallback as a failed DownloadProgress of 0 of 0 bytes.
     */
    public void downloadPackage(Context context, String url, boolean isAll,String md5, DownloadProgressCallback progressCallback){
        Log.v(TAG,"url:" + url);
        if(!isUpdateLoading) {
            this.isAll = isAll;
            isUnzipRequest = false;
            isUpdateLoading = true;
            mDownloadListener = progressCallback;
            fileMd5 = md5;
            boolean isOK = false;
            if(!TextUtils.isEmpty(url)){
                Log.v(TAG,"url start download:" + url);
                isOK = downloader.start(context.getApplicationContext(), url, null);
            }

            if(!isOK){
                if(null != progressCallback) {
                    Log.v(TAG, "UpdateManager downloadPackage fail:" + url);
                    isUpdateLoading = false;
                    DownloadProgress ret = new DownloadProgress(0L, 0L);
                    ret.setFailed(true);
                    progressCallback.call(ret);
                }
            }
        }
    }

    @Override
    public void onStatusChange(final DownloadEntity downloadEntity) {
        Log.v(TAG, "UpdateManager UnzipRequest CompletedSize:" +  downloadEntity.getCompletedSize());
        // Error and pause below end the update as failed; any other status is only progress.
        if(downloadEntity.getDownloadStatus().intValue() == DownloadStatus.DOWNLOAD_STATUS_COMPLETED){
            Log.v(TAG, "UpdateManager UnzipRequest totalsize:" +  downloadEntity.getTotalSize());
            Log.v(TAG, "UpdateManager UnzipRequest");
            File downloadFile = new File(FileUtils.appendPathComponent(downloadEntity.getSaveDirPath(), downloadEntity.getFileName()));
            // Stays empty if hashing throws, and md5Matches treats empty as a mismatch.
            String curFileMD5 = "";
            try {
                curFileMD5 = getFileMD5(downloadFile);
                Log.v(TAG, "UpdateManager UnzipRequest CompletedSize 2: " +  curFileMD5);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A mismatched or unreadable checksum ends the update as failed, reporting the
            // entity's sizes, before any extraction.
            if (!md5Matches(fileMd5, curFileMD5)) {
                Log.v(TAG, "UpdateManager UnzipRequest，文件不完整");
                isUpdateLoading = false;
                DownloadProgress progress = new DownloadProgress(downloadEntity.getTotalSize(),downloadEntity.getCompletedSize());
                progress.setFailed(true);
                notifyListener(progress);
                return;
            }
            if(!isUnzipRequest){
                isUnzipRequest = true;
                UnzipRequest unzipRequest = new UnzipRequest(mContext,UpdateManager.this,isAll,downloadEntity);
                unzipRequest.setCallback(new UCallback<UnzipRequest,String>(){
                    @Override
                    public void onResponse(UnzipRequest request, UResponse<String> response) {
                        Log.v(TAG, "UpdateManager UnzipRequest onResponse:" + response.getValue());
                        if(!TextUtils.isEmpty(response.getValue())) {
                            Log.v(TAG, "UpdateManager UnzipRequest onResponse:" + response.getValue());
                            isUpdateLoading = false;
                            DownloadProgress progress = new DownloadProgress(downloadEntity.getTotalSize(),downloadEntity.getCompletedSize());
                            progress.setFailed(false);
                            progress.setDone(true);
                            progress.setAppPath(response.getValue());
                            notifyListener(progress);
                        }else{
                            isUpdateLoading = false;
                            DownloadProgress progress = new DownloadProgress(downloadEntity.getTotalSize(),downloadEntity.getCompletedSize());
                            progress.setFailed(true);
                            notifyListener(progress);
                        }
                    }

                    @Override
                    public void onFailure(UnzipRequest request, ErrorException e) {
                        Log.v(TAG, "UpdateManager UnzipRequest onFailure");
                        isUpdateLoading = false;
                        DownloadProgress progress = new DownloadProgress(downloadEntity.getTotalSize(),downloadEntity.getCompletedSize());
                        progress.setFailed(true);
                        notifyListener(progress);
                    }
                });
                // A refused enqueue is reported as failure at once, with the busy flag cleared.
                boolean isOk = AsyncCall.getInstance().enqueue(unzipRequest);
                if(!isOk){
                    Log.v(TAG, "UpdateManager UnzipRequest enqueue fail");
                    isUpdateLoading = false;
                    DownloadProgress progress = new DownloadProgress(downloadEntity.getTotalSize(),downloadEntity.getCompletedSize());
                    progress.setFailed(true);
                    notifyListener(progress);
                }
            }
        }else{
            DownloadProgress progress = new DownloadProgress(downloadEntity.getTotalSize(),downloadEntity.getCompletedSize());
            if(downloadEntity.getDownloadStatus().intValue() == DownloadStatus.DOWNLOAD_STATUS_PAUSE || downloadEntity.getDownloadStatus().intValue() == DownloadStatus.DOWNLOAD_STATUS_ERROR ){
                isUpdateLoading = false;
                progress.setFailed(true);
            }
            notifyListener(progress);
        }
    }


    /**
     * Empty on either side never matches. Leading zeros are stripped because getFileMD5 prints the
     * digest through BigInteger, which drops them: a digest starting with byte 0x0a prints as "a…"
     * with 31 digits, while an expected "0a…" trims to the same text. Case is ignored.
     */
    private static boolean md5Matches(String expected, String actual) {
        if (TextUtils.isEmpty(expected) || TextUtils.isEmpty(actual)) {
            return false;
        }
        String e = expected.trim().replaceFirst("^0+", "");
        String a = actual.trim().replaceFirst("^0+", "");
        return e.equalsIgnoreCase(a);
    }

    /**
     * synchronized serializes listener calls on this instance, which come from both the download
     * status path and the UnzipRequest callbacks.
     */
    public final synchronized void notifyListener(DownloadProgress progress){
        if(null != mDownloadListener){
            mDownloadListener.call(progress);
        }
    }


    /**
     * Returns null for a missing path or a directory, which md5Matches treats as a mismatch;
     * otherwise the file is fed to an MD5 digest in 1024-byte chunks.
     */
    public final String getFileMD5(File file) throws NoSuchAlgorithmException, IOException{
        if (!file.isFile()){
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in ;
        byte buffer[] = new byte[1024];
        int len;
        digest = MessageDigest.getInstance("MD5");
        in =new FileInputStream(file);
        while ((len = in.read(buffer,0,1024))!= -1){
            digest.update(buffer,0,len);
        }

        in.close();
        // Signum 1 keeps the value non-negative, so no minus sign appears; the hex text has no
        // leading zeros and can be shorter than 32 characters.
        BigInteger bigInt = new BigInteger(1,digest.digest());
        return bigInt.toString(16);
    }
}
