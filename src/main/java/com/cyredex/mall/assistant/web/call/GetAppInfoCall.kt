/*
 * Answers a page's question of whether WeChat is installed, replying through receiveMessage under
 * the callback id so the page can match the reply.
 */
package com.cyredex.mall.assistant.web.call

import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class GetAppInfoCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
    AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        val api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true)
        val installed = api.isWXAppInstalled
        // The two branches differ only in the flag given to successWechat: false when the app is
        // missing, true when it is installed.
        if (!installed) {
            val result = JSONData.h5Result(callbackId, JSONData.successWechat(false))
            receiveMessage(result)
        } else {
            val result = JSONData.h5Result(callbackId, JSONData.successWechat(true))
            receiveMessage(result)
        }
    }
}
