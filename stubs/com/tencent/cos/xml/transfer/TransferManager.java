/* Stand-in for the object-storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which Maven Central does not serve:
 * starts uploads and downloads through one storage client. */
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService service;

    /**
     * The config is ignored here, and every file goes up in one request; the SDK uses it to decide
     * when to split an upload into parts.
     */
    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** sends the local file srcPath to cosPath in bucket; uploadId is unused (one request per object) */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        task.start();
        return task;
    }

    /** fetches cosPath of bucket into the folder savePath as fileName */
    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String savePath, String fileName) {
        COSXMLDownloadTask task = new COSXMLDownloadTask(service, bucket, cosPath, savePath, fileName);
        task.start();
        return task;
    }
}
