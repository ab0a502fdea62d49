/*
 * Plays an alert sound chosen by the web page's business type and picking type. Both strings are
 * compared case-insensitively, and each of the four recognised pairs maps to a sound number passed
 * to MediaConnector, followed by a success reply and an early return. Any other combination falls
 * through to a common error reply.
 */
package com.cyredex.mall.assistant.web.call

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.utils.MediaConnector
import com.cyredex.mall.assistant.web.bean.RingBean
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData

/**
 * @des 打开铃声提示
 **/
class OpenRingingCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
        AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        //pickingDaoJia = 1,  //到家拣货
        //packingDaoJia = 2,  //到家打包
        //pickng = 6,         //企业普通拣货
        //packing = 7         //企业普通打包
        val bean = JSON.parseObject<RingBean>(params, RingBean::class.java)
        // Params must be present with both fields set, since a null bean or null type makes these
        // comparisons throw before any reply. For example businessType "Enterprise" with
        // pickingType "PACKING" matches here, plays 7 and returns.
        if (bean.getBusinessType().compareTo("enterprise", ignoreCase = true) == 0) {
            //企业
            if (bean.getPickingType().compareTo("picking", ignoreCase = true) == 0) {
                MediaConnector.getInstance().play(6)
                receiveMessage(JSONData.h5Result(callbackId, JSONData.successResult("success")))
                return
            } else if (bean.getPickingType().compareTo("packing", ignoreCase = true) == 0) {
                MediaConnector.getInstance().play(7)
                receiveMessage(JSONData.h5Result(callbackId, JSONData.successResult("success")))
                return
            }
        } else if (bean.getBusinessType().compareTo("daojia", ignoreCase = true) == 0) {
            //到家
            if (bean.getPickingType().compareTo("picking", ignoreCase = true) == 0) {
                MediaConnector.getInstance().play(1)
                receiveMessage(JSONData.h5Result(callbackId, JSONData.successResult("success")))
                return
            } else if (bean.getPickingType().compareTo("packing", ignoreCase = true) == 0) {
                MediaConnector.getInstance().play(2)
                receiveMessage(JSONData.h5Result(callbackId, JSONData.successResult("success")))
                return
            }
        }
        // Reached for an unknown business type, or for a known one with an unknown picking type.
        receiveMessage(JSONData.h5Result(callbackId, JSONData.errorCommonResult()))

    }
}
