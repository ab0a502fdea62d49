/*
 * Starts a WeChat authorization login from the web page. The callbackId is stored in the shared
 * Constants.callbackId and Constants.APP_CODE is reset, both before the request is made. If WeChat
 * is not installed, the user sees a toast and the page gets an error result. Otherwise a SendAuth
 * request with the userinfo scope is sent, and the page gets a success result at once, which only
 * means the request went out.
 */
package com.cyredex.mall.assistant.web.call

import android.widget.Toast
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.third.wxapi.Constants
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 *describe：微信授权登陆
 */
class WechatAuthCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) : AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        Constants.APP_CODE = ""
        Constants.callbackId = callbackId
        var api: IWXAPI = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", true)
        api?.registerApp("WX_APP_ID_PLACEHOLDER")
        if (!api!!.isWXAppInstalled) {
            Toast.makeText(mContext, "没有安装微信", Toast.LENGTH_SHORT).show()
            val result = JSONData.h5Result(callbackId, JSONData.errorCommonResult())
            receiveMessage(result)
            // Clearing it on this early return keeps a stale callback id out of the shared state.
            Constants.callbackId = ""
            return
        } else {
            val req: SendAuth.Req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "login"//自定义字段
            api?.sendReq(req)
            val result = JSONData.h5Result(callbackId, JSONData.successResult("success"))
            receiveMessage(result)
        }
    }
}
