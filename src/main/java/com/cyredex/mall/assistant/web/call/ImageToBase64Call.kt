/*
 * Converts an image into a base64 string, given its URL plus content and icon fields from the
 * page. done parses params into ImageBase64Bean and builds an ImageBase64Request stamped with the
 * callback id. It then attaches a callback and starts the request. Each reply carries the id read
 * back from the request.
 */
package com.cyredex.mall.assistant.web.call

import android.text.TextUtils
import cn.fenvonix.core.ErrorException
import cn.fenvonix.core.universal.UCallback
import cn.fenvonix.core.universal.UResponse
import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.web.tools.img2base64.ImageBase64Bean
import com.cyredex.mall.assistant.web.tools.img2base64.ImageBase64Request

/**
 * 图片转base64
 */
class ImageToBase64Call(
    context: BaseLoadingActivity?,
    jsCall: XWebJSCall?
) :
    AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        val imageBean = JSON.parseObject(params, ImageBase64Bean::class.java)
        val request =
            ImageBase64Request(imageBean.imageUrl, imageBean.content, imageBean.icon)
        // The id is set before start so each callback can read it back from the request it is
        // handed.
        request.callId = callbackId
        request.setCallback(object :
            UCallback<ImageBase64Request, ImageBase64Bean> {
            override fun onFailure(
                imageBase64Request: ImageBase64Request,
                e: ErrorException
            ) {
                // A failure sends a generic error result and none of the exception's details.
                val result =
                    JSONData.h5Result(imageBase64Request.callId, JSONData.errorCommonResult())
                receiveMessage(result)
            }

            override fun onResponse(
                imageBase64Request: ImageBase64Request,
                uResponse: UResponse<ImageBase64Bean>
            ) {
                // Only a non-null bean with a non-empty base64 string counts as success; a null
                // value or an empty string gets the same generic error result as a failure.
                val bean = uResponse.value
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.base64)) {
                        val result = JSONData.h5Result(
                            imageBase64Request.callId,
                            JSONData.successImageBase64Result(bean.base64)
                        )
                        receiveMessage(result)

                    } else {
                        val result =
                            JSONData.h5Result(
                                imageBase64Request.callId,
                                JSONData.errorCommonResult()
                            )
                        receiveMessage(result)
                    }
                } else {
                    val result =
                        JSONData.h5Result(
                            imageBase64Request.callId,
                            JSONData.errorCommonResult()
                        )
                    receiveMessage(result)
                }
            }
        })
        // setCallback comes before start so the outcome always has a handler.
        request.start()
    }
}
