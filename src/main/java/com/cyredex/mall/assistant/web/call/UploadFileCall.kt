/*
 * Uploads the files listed in the params to the URL given in the same request through
 * UpLoadFileModel, and replies to the page from its callbacks. On success the server's response
 * string is passed to h5Result unchanged. On an IOException an error result is sent. If the bean
 * or its fileList is null, nothing is uploaded and no reply is sent.
 */
package com.cyredex.mall.assistant.web.call

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.web.tools.upload.UpLoadFileModel
import com.cyredex.mall.assistant.web.tools.upload.UploadFileBean
import java.io.IOException

/**
 *describe：上传图片
 */
class UploadFileCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) : AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        val bean = JSON.parseObject(params, UploadFileBean::class.java)
        if (bean?.fileList != null) {
            val callBack = object : UpLoadFileModel.UpLoadFileCallBack<UpLoadFileModel, String> {
                override fun onFail(upLoadFileModel: UpLoadFileModel, e: IOException) {
                    val result = JSONData.h5Result(callbackId, JSONData.errorResult(null))
                    receiveMessage(result)
                }

                override fun onSuccess(upLoadFileModel: UpLoadFileModel, response: String?) {
                    val result = JSONData.h5Result(callbackId, response)
                    receiveMessage(result)
                }
            }
            val fileModel = UpLoadFileModel(callBack)
            val filePaths = ArrayList<String>(bean.fileList!!.size)
            bean.fileList!!.forEach {
                it.filePath?.run {
                    filePaths.add(this)
                }
            }
            // The url is assigned before uploadFiles, so the model already holds it when the
            // upload starts.
            fileModel.url = bean.url
            fileModel.uploadFiles(bean.fileList!!)
        }
    }
}
