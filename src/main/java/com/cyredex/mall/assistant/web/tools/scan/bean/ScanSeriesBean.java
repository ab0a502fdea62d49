package com.cyredex.mall.assistant.web.tools.scan.bean;

import java.util.List;

/**
 * The page's scanQrcodeSeries params: the order's lines, the url that resolves unknown barcodes
 * and the headers that request carries.
 */
public class ScanSeriesBean {
    public List<PackageBean> list;
    public String url;
    public Header header;

    public List<PackageBean> getList() {
        return list;
    }

    public String getUrl() {
        return url;
    }

    public Header getHeader() {
        return header;
    }

    /**
     * Static, so a Header is built on its own without an outer ScanSeriesBean.
     */
    public static class Header {
        public String userId;
        public String operateSource;

        public String getUserId() {
            return userId;
        }

        public String getOperateSource() {
            return operateSource;
        }
    }
}
