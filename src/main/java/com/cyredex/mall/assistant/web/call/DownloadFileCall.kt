/*
 * Passes the url from params, the context, the bridge and the callback id to the DownloadFile
 * singleton. This call sends no reply, so any answer must come from that code.
 */
package com.cyredex.mall.assistant.web.call

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bean.DownloadFileBean
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.download.DownloadFile

/**
 * 描述：下载文件
 */
class DownloadFileCall: AbstractCall {

    constructor(context: BaseLoadingActivity?, jsCall: XWebJSCall?) : super(context, jsCall) {}

    override fun done(callbackId: String?, action: String?, params: String?) {
        val downloadFileBean = JSON.parseObject(params, DownloadFileBean::class.java)
        DownloadFile.getInstance().startDownloadFile(
            mContext, downloadFileBean.url, mJsCall, callbackId
        )
    }
}
