/* Stand-in for the object-storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which Maven Central does not serve:
 * sends a local file to the object with PUT. */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Sends the file as the PUT body in fixed-length streaming mode, so the request carries its
 * length; the status is read only after the whole body is sent.
 */
public class COSXMLUploadTask extends COSXMLTask {
    private final String srcPath;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        super(service, request(bucket, cosPath));
        this.srcPath = srcPath;
    }

    private static CosXmlRequest request(String bucket, String cosPath) {
        CosXmlRequest request = new CosXmlRequest(bucket, cosPath);
        request.setRequestMethod("PUT");
        return request;
    }

    @Override
    protected CosXmlResult transfer(HttpURLConnection connection) throws Exception {
        File file = new File(srcPath);
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(file.length());
        try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
            copy(in, out, file.length());
        }
        COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
        checkResponse(connection, result);
        return result;
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
