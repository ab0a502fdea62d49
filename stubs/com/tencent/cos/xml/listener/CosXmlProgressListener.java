/* Stand-in for the object-storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which Maven Central does not serve:
 * bytes moved so far of the whole. */
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long progress, long max);
}
