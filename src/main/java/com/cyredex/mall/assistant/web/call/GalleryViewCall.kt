/*
 * Opens a photo preview of the urls from params, with 0 and true as the remaining arguments, and
 * replies success once the preview has been requested.
 */
package com.cyredex.mall.assistant.web.call

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bean.UrlBean
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.retail.photo.PhotoManager

/**
 * 描述：图片查看组件
 */
class GalleryViewCall: AbstractCall {

    constructor(context: BaseLoadingActivity?, jsCall: XWebJSCall?) : super(context, jsCall) {}

    override fun done(callbackId: String?, action: String?, params: String?) {
        // If parsing yields null or throws, the urls access fails, and process sends an error
        // reply instead.
        val uriBean = JSON.parseObject(params, UrlBean::class.java)
        PhotoManager.getInstance().previewPhoto(mContext,uriBean.urls,0,true)
        val result = JSONData.h5Result(callbackId, JSONData.successResult("success"))
        receiveMessage(result)
    }
}
