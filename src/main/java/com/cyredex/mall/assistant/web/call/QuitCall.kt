/*
 * Finishes the hosting activity on request and then replies success; a null context throws at the
 * finish, so no reply is sent.
 */
package com.cyredex.mall.assistant.web.call

import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData

/**
 * @des 推出当前界面
 **/
class QuitCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
        AbstractCall(context, jsCall) {
    override fun done(callbackId: String?, action: String?, params: String?) {
        mContext!!.finish()
        receiveMessage(JSONData.h5Result(callbackId, JSONData.successResult("success")))
    }
}
