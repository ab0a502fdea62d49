/*
 * One order line for the packing scan. The fields are public with getters, and scanNum is the only
 * one with a setter. For weighed lines each scanned weight is kept in scanWeights, and
 * getTotalWeight adds them up.
 */
package com.cyredex.mall.assistant.web.tools.scan.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of the order being packed, as the page sends it; scanNum and scanWeights are what the
 * packing scan adds.
 */
public class PackageBean {
    public String orderNo;
    public String barcode;
    public String productName;
    public String productImageUrl;
    public String unitPrice;
    /** 1 by the piece, 3 weighed */
    public int saleUnitType;
    public int saleNum;
    public int pickingNum;
    public int scanNum;
    public double maxScanWeight;
    /**
     * Starts as an empty list, so a new bean totals 0 before any weight is scanned.
     */
    public List<Double> scanWeights = new ArrayList<>();

    public String getOrderNo() {
        return orderNo;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public int getSaleUnitType() {
        return saleUnitType;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public int getPickingNum() {
        return pickingNum;
    }

    public int getScanNum() {
        return scanNum;
    }

    public void setScanNum(int scanNum) {
        this.scanNum = scanNum;
    }

    public double getMaxScanWeight() {
        return maxScanWeight;
    }

    public List<Double> getScanWeights() {
        return scanWeights;
    }

    /** the weight scanned so far */
    public double getTotalWeight() {
        // Weights of 0.25 and 0.5 total 0.75, and an empty list gives 0. A null element would
        // throw when unboxed.
        double total = 0;
        for (Double weight : scanWeights) {
            total += weight;
        }
        return total;
    }
}
