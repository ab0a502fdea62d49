/*
 * Hands the storage client one fixed set of temporary credentials: every getCredentials call
 * builds a new object from the same final fields, so the values never refresh, even after
 * expiredTime.
 */
package com.cyredex.retail.cloud;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

/**
 * Gives the storage client the temporary key, session token and validity window that the page
 * handed in (times in seconds).
 */
public class CloudSessionCredentialProvider implements QCloudCredentialProvider {
    private final String tmpSecretId;
    private final String tmpSecretKey;
    private final String sessionToken;
    private final long expiredTime;
    private final long startTime;

    public CloudSessionCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken,
                                          long expiredTime, long startTime) {
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKey = tmpSecretKey;
        this.sessionToken = sessionToken;
        this.expiredTime = expiredTime;
        this.startTime = startTime;
    }

    @Override
    public SessionQCloudCredentials getCredentials() {
        // Passes startTime before expiredTime, the reverse of the constructor's parameter order.
        return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
    }
}
