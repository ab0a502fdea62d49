/*
 * Applies a status bar style sent by the web page, passing whether style equals 1 to
 * StatusBarUtil.transparencyBar, and replies success.
 */
package com.cyredex.mall.assistant.web.call

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bean.ColorBean
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.widget.StatusBarUtil

/**
 * @des 设置状态栏风格
 **/
class SetStatusBarStyleCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
        AbstractCall(context, jsCall) {
    override fun done(callbackId: String?, action: String?, params: String?) {
        var bean = JSON.parseObject<ColorBean>(params, ColorBean::class.java)
        // A zero-delay post runs the change later on the decor view's queue, after the reply
        // below; a missing context or window skips the change but still replies.
        mContext?.window?.decorView?.postDelayed({
            StatusBarUtil.transparencyBar(
                    mContext, bean.style == 1
            )
        }, 0)
        receiveMessage(
                JSONData.h5Result(callbackId, JSONData.successResult("success"))
        )
    }

}
