/*
 * Serializable holder for a ring request's business type and picking type, with string constants
 * for the known values of each.
 */
package com.cyredex.mall.assistant.web.bean;

import java.io.Serializable;

public class RingBean implements Serializable {

    public static final String BUSINESS_TYPE_ENTERPRISE = "enterprise";  // 企业订单
    public static final String BUSINESS_TYPE_DAOJIA = "daojia";          // 到家订单

    public static final String PICKING_TYPE_PICKING = "picking";    // 拣货铃
    public static final String PICKING_TYPE_PACKING = "packing";    // 打包铃

    /**
     * The setters store any string, null included; nothing checks it against the constants above.
     */
    private String businessType;
    private String pickingType;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getPickingType() {
        return pickingType;
    }

    public void setPickingType(String pickingType) {
        this.pickingType = pickingType;
    }
}
