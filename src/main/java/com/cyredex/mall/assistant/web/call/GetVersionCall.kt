/*
 * Returns the app's version name, looked up through mContext, to the page as a success result
 * under the callback id; action and params are not read.
 */
package com.cyredex.mall.assistant.web.call

import cn.fenvonix.common.utils.AppUtils
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData

/**
 * 获取版本信息
 */
class GetVersionCall(
    context: BaseLoadingActivity?,
    jsCall: XWebJSCall?
) :
    AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        val result = JSONData.h5Result(
            callbackId,
            JSONData.successVersion(AppUtils.getAppVersionName(mContext))
        )
        receiveMessage(result)
    }
}
