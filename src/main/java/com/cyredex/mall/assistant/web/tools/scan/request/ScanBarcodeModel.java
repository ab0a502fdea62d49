/*
 * Builds a request that sends an order number and a barcode as JSON parameters and parses the
 * reply into a ScanBarcodeEntity. The request path is empty, so the whole endpoint comes from url
 * through getServerAddress, and setUrl supplies it after construction.
 */
package com.cyredex.mall.assistant.web.tools.scan.request;

import cn.fenvonix.core.http.HttpCallback;

import com.cyredex.mall.assistant.base.BaseModel;
import com.cyredex.mall.assistant.web.tools.scan.bean.ScanBarcodeEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 描述：条码扫描model
 */

public class ScanBarcodeModel extends BaseModel<ScanBarcodeEntity> {

    /**
     * Stays null until setUrl is called, and getServerAddress returns it unchanged.
     */
    public String url;

    /**
     * 扫描条码请求接口
     * @param callback
     * @param orderNo
     * @param barcode
     */
    public ScanBarcodeModel(HttpCallback<ScanBarcodeModel, ScanBarcodeEntity> callback, String orderNo, String barcode) {
        super(callback);

        Map<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("barcode", barcode);
        addJsonParam(param);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Class<ScanBarcodeEntity> getClazz() {
        return ScanBarcodeEntity.class;
    }

    @Override
    public String getRequestPath() {
        // No path is added here, so url is the only address this model supplies.
        return "";
    }

    @Override
    public String getServerAddress() {
        return this.url;
    }
}
