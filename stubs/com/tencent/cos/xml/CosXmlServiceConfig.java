/* Stand-in for the object-storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which Maven Central does not serve:
 * the region and scheme of the storage endpoint. The system property "cos.endpoint" (for example
 * http://127.0.0.1:8080) points the client at a server on this machine, which takes the bucket as
 * the first path segment; without it the client addresses https://BUCKET.cos.REGION.myqcloud.com. */
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    final String region;
    final boolean https;

    CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.https = builder.https;
    }

    /** base URL of a bucket, without a trailing slash */
    public String getBucketUrl(String bucket) {
        String endpoint = System.getProperty("cos.endpoint");
        if (endpoint != null && !endpoint.isEmpty()) {
            return (endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint) + "/" + bucket;
        }
        return (https ? "https://" : "http://") + bucket + ".cos." + region + ".myqcloud.com";
    }

    public static class Builder {
        String region;
        boolean https = true;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
