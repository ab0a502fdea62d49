/*
 * Closes the current page for the web page, first showing the optional message from params as a
 * short toast, then replying success before finishing the activity.
 */
package com.cyredex.mall.assistant.web.call

import android.text.TextUtils
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bean.ContentBean
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData

/**
 * @des 退出当前页面并回调h5接口
 **/
class QuitAndCallbackCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
        AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        val bean = JSON.parseObject<ContentBean>(params, ContentBean::class.java)
        if (!TextUtils.isEmpty(bean.message)) {
            Toast.makeText(EMartApp.instance, bean.message, Toast.LENGTH_SHORT).show()
        }
        receiveMessage(JSONData.h5Result(callbackId, JSONData.successResult("success")))
        // Success goes out before the finish; a null context skips only the finish, not the reply.
        mContext?.finish()
    }
}
