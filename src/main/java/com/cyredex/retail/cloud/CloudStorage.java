/*
 * Wraps the COS SDK for an Android app. One of the two init overloads builds cosXmlService over
 * HTTPS, from either temporary session credentials or fixed keys, and every other method uses that
 * service, so init must run first. upload and download each create a fresh TransferManager, start
 * a transfer, store it in xmlTask and forward the SDK's progress, success and failure callbacks to
 * the caller's StatusListener. pause, cancel and resume act on xmlTask, which holds only the most
 * recently started transfer. getPreSignUrl signs a GET URL for one object.
 */
package com.cyredex.retail.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.PresignedUrlRequest;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

public class CloudStorage {

    /**
     * Set only by init; upload, download and getPreSignUrl dereference it, so one of the init
     * overloads must have run before them.
     */
    public CosXmlService cosXmlService;

    public Context context;
    /**
     * The transfer last started by upload or download; each new call overwrites it, and the onFail
     * handlers read the state from this field when they fire, not from the task they were
     * registered on.
     */
    public COSXMLTask xmlTask;

    /**
     * The temporary secret id, key, session token and the start and expiry times are handed
     * together to CloudSessionCredentialProvider; the region picks the service endpoint.
     */
    public void init(Context context, String region, String tmpSecretId, String tmpSecretKey, String sessionToken, long expiredTime, long startTime) {
        this.context = context;
        /**
         * 初始化 {@link QCloudCredentialProvider} 对象，来给 SDK 提供临时密钥。
         */
        QCloudCredentialProvider myCredentialProvider =
                new CloudSessionCredentialProvider(tmpSecretId, tmpSecretKey,
                        sessionToken, expiredTime, startTime);

        /**
         * 初始化 COS 服务配置
         */
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .builder();

        // Replaces any earlier service, so calling init again switches credentials for later
        // calls, while transfers already started were built on the previous service.
        cosXmlService = new CosXmlService(context, serviceConfig, myCredentialProvider);
    }

    /**
     * Differs from the other overload only in where credentials come from; the region and HTTPS
     * configuration are built the same way.
     */
    public void init(Context context, String region, String secretId, String secretKey) {
        this.context = context;
        /**
         * 使用固定密钥初始化，签名有效期 300 秒
         */
        QCloudCredentialProvider myCredentialProvider =
                new ShortTimeCredentialProvider(secretId, secretKey, 300L);

        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .builder();

        cosXmlService = new CosXmlService(context, serviceConfig, myCredentialProvider);
    }


    /**
     * Does nothing before any transfer has started; otherwise it acts on the most recent transfer
     * only, as do cancel and resume.
     */
    public void pause() {
        if (xmlTask != null){
            xmlTask.pause();
        }
    }

    public void cancel() {
        if (xmlTask != null){
            xmlTask.cancel();
        }
    }

    public void resume() {
        if (xmlTask != null){
            xmlTask.resume();
        }
    }


    /**
     * Returns the signed GET URL for srcPath in bucket, or the empty string if signing throws
     * CosXmlClientException.
     */
    public String getPreSignUrl(Context context, String bucket, String srcPath) {
        String url = "";
        try {
            //preSigned url 请求示例, preSigned url 必须通过临时或者永久密钥进行签名（必须获得密钥信息）
            PresignedUrlRequest request = new PresignedUrlRequest(bucket, srcPath);
            String method = "GET";
            request.setRequestMethod(method);
            url = cosXmlService.getPresignedURL(request);
        } catch (CosXmlClientException e) {
            e.printStackTrace();
        }

        return url;
    }



    /**
     * Uploads the local file srcPath to cosPath in bucket and returns once the task is set up;
     * results arrive later through listener, which may be null because every callback checks it.
     */
    public void upload(Context context, String bucket, String cosPath, String srcPath, final StatusListener listener) {

        TransferConfig transferConfig = new TransferConfig.Builder().build();

        /**
         * 初始化 TransferManager
         */
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        String uploadId = null;

        /**
         * 上传对象
         */
        xmlTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);

        xmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {

                if (listener != null) {
                    // isFinish is true exactly when the transferred count equals the total, e.g.
                    // progress 1048576 of max 1048576; the two numbers are passed through
                    // unchanged.
                    listener.onStatus(progress == max, progress, max);
                }
            }
        });

        xmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                // Success is reported only when the result carries a non-empty accessUrl;
                // otherwise this upload sends the listener neither onSuccess nor onFail.
                if (cOSXMLUploadTaskResult != null && !TextUtils.isEmpty(cOSXMLUploadTaskResult.accessUrl)) {
                    if (listener != null) {
                        listener.onSuccess(cOSXMLUploadTaskResult.httpCode, cOSXMLUploadTaskResult.accessUrl, cOSXMLUploadTaskResult.httpMessage);
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request,
                               CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {

                // The SDK reports either a client-side or a server-side exception; the client one
                // is printed when present, else the server one.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }

                if (listener != null) {
                    // The listener gets the name of xmlTask's current TransferState rather than
                    // the exception text.
                    listener.onFail(xmlTask.getTaskState().name());
                }

            }
        });

        //设置任务状态回调, 可以查看任务过程
        xmlTask.setTransferStateListener(new TransferStateListener() {
            // Registered but ignores every state change; all reporting goes through the progress
            // and result listeners.
            @Override
            public void onStateChanged(TransferState state) {

            }
        });

    }

    /**
     * Downloads cosPath from bucket into the local directory srcPath under fileName, handing the
     * SDK the application context rather than the context passed in.
     */
    public void download(Context context, String bucket, String cosPath, String srcPath, String fileName, final StatusListener listener) {

        TransferConfig transferConfig = new TransferConfig.Builder().build();

        /**
         * 初始化 TransferManager
         */
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        xmlTask = transferManager.download(context.getApplicationContext(), bucket, cosPath, srcPath, fileName);

        xmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {

                if (listener != null) {
                    listener.onStatus(progress == max, progress, max);
                }
            }
        });

        xmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLDownloadTask.COSXMLDownloadTaskResult cOSXMLDownloadTaskResult = (COSXMLDownloadTask.COSXMLDownloadTaskResult) result;
                if (listener != null) {
                    // Unlike upload, success is forwarded whatever accessUrl holds, without
                    // checking it.
                    listener.onSuccess(cOSXMLDownloadTaskResult.httpCode, cOSXMLDownloadTaskResult.accessUrl, cOSXMLDownloadTaskResult.httpMessage);
                }
            }

            @Override
            public void onFail(CosXmlRequest request,
                               CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {

                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }

                if (listener != null) {
                    listener.onFail(xmlTask.getTaskState().name());
                }

            }
        });

        //设置任务状态回调, 可以查看任务过程
        xmlTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });

    }


    /**
     * onStatus may fire many times with running byte counts; onSuccess carries the HTTP code,
     * access URL and message, while onFail carries only a transfer state name.
     */
    public interface StatusListener {
        void onSuccess(int code,String url,String message);

        void onFail(String state);

        void onStatus(boolean isFinish, long loaded, long target);
    }


}
