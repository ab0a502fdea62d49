/*
 * Saves image data sent by the page to the album through an asynchronous ImageWriteRequest and
 * replies when that request calls back. The callback id is stored on the request, and both
 * callbacks read it from there to build the reply. A failure, or a response whose value is null,
 * yields the album error result, and a non-null value yields success.
 */
package com.cyredex.mall.assistant.web.call

import cn.fenvonix.core.ErrorException
import cn.fenvonix.core.universal.UCallback
import cn.fenvonix.core.universal.UResponse
import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bean.AlbumBean
import com.cyredex.mall.assistant.web.bean.UrlBean
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.web.tools.album.ImageWriteRequest

/**
 * 描述：保存图片到相册
 */
class Base64ToAlbumCall: AbstractCall{

    constructor(context: BaseLoadingActivity?,jsCall: XWebJSCall?):super(context,jsCall){}

    override fun done(callbackId: String?, action: String?, params: String?) {
        val albumBean = JSON.parseObject(params, AlbumBean::class.java)
        val writeRequest = ImageWriteRequest(albumBean.imageData, albumBean.fileName)
        // done returns before the write finishes, so the reply's id travels with the request.
        writeRequest.callId = callbackId
        writeRequest.setCallback(object : UCallback<ImageWriteRequest, UrlBean> {
            override fun onFailure(request: ImageWriteRequest, e: ErrorException) {
                val error = JSONData.h5Result(request.getCallId(), JSONData.errorAlbumResult())
                receiveMessage(error)
            }

            override fun onResponse(request: ImageWriteRequest, response: UResponse<UrlBean>) {
                val urlBean = response.value
                if (urlBean != null) {
                    val success = JSONData.h5Result(
                        request.getCallId(),
                        JSONData.successResult("success")
                    )
                    receiveMessage(success)
                } else {
                    val error = JSONData.h5Result(request.getCallId(), JSONData.errorAlbumResult())
                    receiveMessage(error)
                }
            }
        })
        // Nothing is sent here; the reply comes only from one of the callbacks.
        writeRequest.start()
    }

}
