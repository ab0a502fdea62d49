/*
 * Hands location requests to a new GpsHelper built with the callback id and given the activity and
 * the JS bridge; done sends no result itself.
 */
package com.cyredex.mall.assistant.web.call

import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.gps.GpsHelper

/**
 * 获取Gps信息
 */
class GpsInfoCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
    AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        GpsHelper(callbackId).invoke(mContext, mJsCall)
    }
}
