/*
 * Starts external navigation to a place sent by the web page: params are parsed into a map bean
 * whose latitude, longitude and address go to NavigationUtils, then success is replied. No reply
 * is sent when mContext is null.
 */
package com.cyredex.mall.assistant.web.call

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.web.tools.map.MapBean
import com.cyredex.mall.assistant.web.tools.map.NavigationUtils

/**
 * @des 外部导航
 **/
class OpenNavMapCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
        AbstractCall(context, jsCall) {

    /**
     * Keeps the constructor's context separately; done checks mContext but builds NavigationUtils
     * from this copy.
     */
    var context: BaseLoadingActivity? = null
    init {
        this.context = context
    }

    override fun done(callbackId: String?, action: String?, params: String?) {
        if (mContext != null) {
            if (params != null) {
                val mapBean = JSON.parseObject<MapBean>(params, MapBean::class.java)
                val utils = NavigationUtils(context!!)
                utils.startNav(mapBean!!.latitude, mapBean.longitude, mapBean.address)
            }
            receiveMessage(JSONData.h5Result(callbackId, JSONData.successResult("success")))
        }
    }
}
