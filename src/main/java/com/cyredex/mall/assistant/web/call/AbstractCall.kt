/*
 * Base for bridge handlers: process stores the callback id, action and params in fields, then
 * hands them to the subclass's done. An exception thrown from done is caught and answered with an
 * error result under the same callback id. Replies go through receiveMessage to the held
 * XWebJSCall, and nothing is sent when that is null.
 */
package com.cyredex.mall.assistant.web.call

import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData

/**
 * 描述：jsbrage 请求抽象类
 */
abstract class AbstractCall {


    var mCallbackId: String? = ""
    var mAction: String? = ""
    var mParams: String? = ""

    var mContext: BaseLoadingActivity? = null
    var mJsCall: XWebJSCall? = null

    constructor(context: BaseLoadingActivity?,jsCall: XWebJSCall?){
        mContext = context
        mJsCall = jsCall
    }

    fun process(callbackId: String?, action: String?, params: String?) {
        try {
            this.mCallbackId = callbackId;
            this.mAction = action;
            this.mParams = params;
            done(callbackId, action, params)
        } catch (e: Exception) {
            // A failing done still produces a reply keyed to callbackId.
            val fail = JSONData.h5Result(callbackId, JSONData.errorResult(null))
            receiveMessage(fail)
            e.printStackTrace()
        }
    }

    fun receiveMessage(msg: String) {
        mJsCall?.receiveMessage(msg)
    }

    open fun showLoading(isShow: Boolean) {
        // A zero-delay post runs the dialog change on the UI thread's queue whatever thread calls
        // this, and does nothing if the context or window is null.
        mContext?.window?.decorView?.postDelayed(
            {
                mContext?.showDialog(isShow)
            }, 0)
    }

    abstract fun done(callbackId: String?, action: String?, params: String?)

}
