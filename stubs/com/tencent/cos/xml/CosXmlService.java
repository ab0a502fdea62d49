/* Stand-in for the object-storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which Maven Central does not serve:
 * the client of one storage endpoint. It signs each request with the provider's key (HMAC-SHA1 over
 * the method, the object path and the key's time window) and makes signed links that a server can check. */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.PresignedUrlRequest;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CosXmlService {
    public final Context context;
    public final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** the object's address without a signature */
    public String getObjectUrl(CosXmlRequest request) {
        return config.getBucketUrl(request.bucket) + request.cosPath;
    }

    /** a link that lets its holder run the request's method on the object while the key is valid */
    public String getPresignedURL(PresignedUrlRequest request) throws CosXmlClientException {
        SessionQCloudCredentials credentials = credentialProvider.getCredentials();
        try {
            String url = getObjectUrl(request) + "?" + authorization(request, credentials);
            if (credentials.getToken() != null) {
                url += "&x-cos-security-token=" + URLEncoder.encode(credentials.getToken(), "UTF-8");
            }
            return url;
        } catch (Exception e) {
            throw new CosXmlClientException("sign failed", e);
        }
    }

    /** opens a connection for the request with its signature in the Authorization header */
    public HttpURLConnection openConnection(CosXmlRequest request) throws IOException {
        SessionQCloudCredentials credentials = credentialProvider.getCredentials();
        HttpURLConnection connection = (HttpURLConnection) new URL(getObjectUrl(request)).openConnection();
        connection.setRequestMethod(request.getMethod());
        try {
            connection.setRequestProperty("Authorization", authorization(request, credentials));
        } catch (Exception e) {
            throw new IOException("sign failed", e);
        }
        if (credentials.getToken() != null) {
            connection.setRequestProperty("x-cos-security-token", credentials.getToken());
        }
        return connection;
    }

    private static String authorization(CosXmlRequest request, SessionQCloudCredentials credentials) throws Exception {
        String keyTime = credentials.getKeyTime();
        String signKey = hex(hmacSha1(credentials.getSecretKey(), keyTime));
        String httpString = request.getMethod().toLowerCase() + "\n" + request.cosPath + "\n\n\n";
        String stringToSign = "sha1\n" + keyTime + "\n"
                + hex(MessageDigest.getInstance("SHA-1").digest(httpString.getBytes("UTF-8"))) + "\n";
        String signature = hex(hmacSha1(signKey, stringToSign));
        return "q-sign-algorithm=sha1&q-ak=" + URLEncoder.encode(credentials.getSecretId(), "UTF-8")
                + "&q-sign-time=" + keyTime + "&q-key-time=" + keyTime
                + "&q-header-list=&q-url-param-list=&q-signature=" + signature;
    }

    private static byte[] hmacSha1(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
        return mac.doFinal(data.getBytes("UTF-8"));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
