/*
 * Answers the page's status-bar height query: OSUtils measures the height for mContext, the value
 * is converted to Float for statusBarResult, and the message is posted under the name
 * "statusBarHeight" instead of the callbackId before going to receiveMessage.
 */
package com.cyredex.mall.assistant.web.call

import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.retail.immersive.tools.OSUtils

/**
 *describe：获取状态栏高度
 */
class StatusBarHeightCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) : AbstractCall(context, jsCall) {
    override fun done(callbackId: String?, action: String?, params: String?) {
        val result = JSONData.postH5("statusBarHeight", JSONData.statusBarResult(OSUtils.getStatusBarHeight(mContext).toFloat()))
        receiveMessage(result)
    }
}
