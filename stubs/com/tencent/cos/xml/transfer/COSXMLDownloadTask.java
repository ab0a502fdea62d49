/* Stand-in for the object-storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which Maven Central does not serve:
 * fetches the object with GET into a local file. */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Checks the response status first, so a refused GET creates no file; then it streams the whole
 * body into savePath/fileName, with progress.
 */
public class COSXMLDownloadTask extends COSXMLTask {
    private final File target;

    COSXMLDownloadTask(CosXmlService service, String bucket, String cosPath, String savePath, String fileName) {
        super(service, new CosXmlRequest(bucket, cosPath));
        this.target = new File(savePath, fileName);
    }

    @Override
    protected CosXmlResult transfer(HttpURLConnection connection) throws Exception {
        COSXMLDownloadTaskResult result = new COSXMLDownloadTaskResult();
        checkResponse(connection, result);
        target.getParentFile().mkdirs();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            copy(in, out, connection.getContentLengthLong());
        }
        return result;
    }

    public static class COSXMLDownloadTaskResult extends CosXmlResult {
    }
}
