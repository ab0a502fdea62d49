/*
 * Reports the status bar height in dp, measured from the current activity, to the page under its
 * callback id.
 */
package com.cyredex.mall.assistant.web.call

import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.widget.StatusBarUtil

/**
 * 获取状态高度
 */
class GetToolbarHeightCall(
    context: BaseLoadingActivity?,
    jsCall: XWebJSCall?
) :
    AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        // The height is measured again on each call, and params and action are not read.
        val result = JSONData.h5Result(
            callbackId,
            JSONData.getToolBarHeightResult(StatusBarUtil.getStatusBarHeightDp(mContext))
        )
        receiveMessage(result)
    }
}
