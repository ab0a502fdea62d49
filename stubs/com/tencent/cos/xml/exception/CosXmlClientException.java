/* Stand-in for the object-storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which Maven Central does not serve:
 * a transfer that failed on this side (file, connection). */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
