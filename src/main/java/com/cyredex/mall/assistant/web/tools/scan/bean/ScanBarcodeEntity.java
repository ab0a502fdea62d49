package com.cyredex.mall.assistant.web.tools.scan.bean;

import com.cyredex.mall.assistant.entity.BaseEntity;

/**
 * The server's answer for a barcode not found in the order: the product it belongs to and, for
 * weighed goods, the weight the code carries.
 */
public class ScanBarcodeEntity extends BaseEntity {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String barcode;
        public String productImageUrl;
        /**
         * A primitive double, so it is 0 unless set and never null.
         */
        public double scanWeight;

        public String getBarcode() {
            return barcode;
        }

        public String getProductImageUrl() {
            return productImageUrl;
        }

        public double getScanWeight() {
            return scanWeight;
        }
    }
}
