/*
 * Opens a WebActivity for the path given in the params and replies success to the page. When the
 * parsed WebPageBean has pop equal to 1, the current activity is finished after the launch, so the
 * new page replaces it instead of stacking on top of it.
 */
package com.cyredex.mall.assistant.web.call

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.WebActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.web.tools.web.WebPageBean

/**
 *describe：切换主页外的主协议的原生页面
 */
class SwitchClientCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) : AbstractCall(context, jsCall) {
    override fun done(callbackId: String?, action: String?, params: String?) {
        val pageBean = JSON.parseObject(params, WebPageBean::class.java)
        var url: String? = pageBean.path
        WebActivity.start(mContext, url)
        if (pageBean.pop == 1) {
            mContext?.finish()
        }
        val result = JSONData.h5Result(callbackId, JSONData.successResult("success"))
        receiveMessage(result)
    }
}
