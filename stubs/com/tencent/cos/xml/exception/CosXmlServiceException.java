/* Stand-in for the object-storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which Maven Central does not serve:
 * a request that the storage server refused (HTTP status 300 and up). */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super(statusCode + " " + message);
        this.statusCode = statusCode;
    }
}
