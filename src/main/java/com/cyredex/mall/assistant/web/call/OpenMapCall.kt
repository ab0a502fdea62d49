/*
 * Starts the in-app map screen with the page's raw params string and replies success; null params
 * skip the screen but still reply, while a null context sends no reply at all.
 */
package com.cyredex.mall.assistant.web.call

import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.web.tools.map.MapActivity

/**
 * @des 打开地图
 **/
class OpenMapCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
        AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        mContext?.let {
            if (params != null) {
                MapActivity.start(it, params)
            }
            receiveMessage(JSONData.h5Result(callbackId, JSONData.successResult("success")))
        }
    }
}
