/*
 * Sends the stored user token, employee code, user id and environment to the page as one success
 * result under its callback id.
 */
package com.cyredex.mall.assistant.web.call

import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData

/**
 * 获取登录信息
 */
class LoginInfoCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
    AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        // Each value is read from EMartApp by key on every call; a null instance passes null for
        // all four.
        val result = JSONData.h5Result(
            callbackId, JSONData.successResult(
                EMartApp.instance?.getValue("userToken"),
                EMartApp.instance?.getValue("employeeCode"),
                EMartApp.instance?.getValue("userId"),
                EMartApp.instance?.getValue("env")

            )
        )
        receiveMessage(result)
    }
}
