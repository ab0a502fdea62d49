/*
 * Starts the file picker with the allowed types and size limit from params and sends no reply
 * itself. The callback id is left on the shared FileUpLoad singleton, so a later pick overwrites
 * it.
 */
package com.cyredex.mall.assistant.web.call

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.filepicker.FileUpLoadBean
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.upload.FileUpLoad

/**
 * 描述：上传文件
 */
class ChooseFileCall: AbstractCall{
    constructor(context: BaseLoadingActivity?,jsCall: XWebJSCall?):super(context,jsCall){}

    override fun done(callbackId: String?, action: String?, params: String?) {
        val fileBean = JSON.parseObject(params, FileUpLoadBean::class.java)
        FileUpLoad.getInstance().callId = callbackId
        FileUpLoad.getInstance().startChooseFile(mContext, fileBean!!.types, fileBean!!.maxSize)
    }

}
