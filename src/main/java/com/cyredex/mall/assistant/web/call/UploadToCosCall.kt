/*
 * Uploads a local file to cloud storage using temporary credentials sent by the page. The
 * CosBean's credential supplies the region, bucket and validity times, and its inner item holds
 * the temporary secret id, key and session token. A new CloudStorage is initialised with these
 * values and then uploads the file at path under key. The listener reports back to the page: the
 * error message on failure, or the key and returned URL on success.
 */
package com.cyredex.mall.assistant.web.call

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bean.CosBean
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.retail.cloud.CloudStorage

/**
 *describe：上传图片到cos
 */
class UploadToCosCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) : AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        val fileBean = JSON.parseObject(params, CosBean::class.java)
        val credential = fileBean?.credential
        val credentialItem = credential?.credential
        // If the bean, its credential or the inner credential item is null, nothing happens and no
        // reply is sent.
        credentialItem?.let { item ->
            val cloudStorage = CloudStorage()
            cloudStorage.init(EMartApp.getInstance(), credential!!.region, item.tmpSecretId, item.tmpSecretKey,
                    item.sessionToken, credential.expiredTime, credential.startTime)
            cloudStorage.upload(EMartApp.getInstance(), credential.bucket, fileBean.key, fileBean.path, object : CloudStorage.StatusListener {
                override fun onStatus(status: Boolean, current: Long, total: Long) {
                }

                override fun onFail(message: String) {
                    val result = JSONData.h5Result(mCallbackId, JSONData.uploadCosErrorResult(message))
                    receiveMessage(result)
                }

                override fun onSuccess(code: Int, url: String, key: String) {
                    val result = JSONData.h5Result(mCallbackId, JSONData.uploadCosResult(fileBean.key, url))
                    receiveMessage(result)
                }
            })
        }
    }
}
