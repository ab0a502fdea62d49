/*
 * Answers a file preview request from the web page by parsing the params into a download bean and
 * then always replying with an error result carrying a fixed message.
 */
package com.cyredex.mall.assistant.web.call

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bean.DownloadFileNewBean
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData

/**
 * @des 文件预览
 **/
class OpenFileCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
        AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        // Null params give a null bean, which the null check below tolerates; malformed JSON makes
        // fastjson throw before any reply is sent.
        var downloadFileNewBean = JSON.parseObject<DownloadFileNewBean>(params, DownloadFileNewBean::class.java)

        val credential = downloadFileNewBean?.credential

        if (credential != null){
            credential.credential
        }

        // Every path ends in this error reply, whatever the params held.
        receiveMessage(JSONData.h5Result(callbackId, JSONData.errorStrResult("无此接口")))

    }
}
