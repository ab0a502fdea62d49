/*
 * Handles a share request from the web page by parsing the params into a ShareBean, loading its
 * icon as a Bitmap with Glide, and handing that bitmap to WxContextApi. The reply to the page is
 * asynchronous: it is sent from the Glide target's callbacks when the image loads or fails, not
 * when done returns. A null bean and a failed image load both give the callbackId an error result.
 */
package com.cyredex.mall.assistant.web.call

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bean.ShareBean
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.wxapi.WxContextApi

/**
 *describe：分享
 */
class ShareCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) : AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        val shareBean = JSON.parseObject(params, ShareBean::class.java)
        if (shareBean != null) {
            Glide.with(mContext!!).asBitmap().load(shareBean.icon)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Type 0 sends a message to a friend, and type 1 shares a mini-program
                            // card built from pathUrl and wxMinProgramID. Any other type shares
                            // nothing but still reports success.
                            if (shareBean.type == 0) {
                                WxContextApi.getInstance()?.sendMsgToFriend(mContext!!, shareBean.title, shareBean.description, shareBean.url, resource)
                            } else if (shareBean.type == 1) {
                                WxContextApi.getInstance()?.share2MiniProgram(mContext!!,
                                        shareBean.pathUrl, shareBean.title, shareBean.description, shareBean.wxMinProgramID, shareBean.url,
                                        resource)
                            }
                            val result = JSONData.h5Result(callbackId, JSONData.successResult("success"))
                            receiveMessage(result)
                        }

                        // Without the icon bitmap nothing is shared, so the page gets an error
                        // result.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            val result = JSONData.h5Result(callbackId, JSONData.errorResult(null))
                            receiveMessage(result)
                        }
                    })
        } else {
            val result = JSONData.h5Result(callbackId, JSONData.errorResult(null))
            receiveMessage(result)
        }
    }
}
