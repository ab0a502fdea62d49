/*
 * Turns a JSON request holding a storage object key and temporary credentials into a pre-signed
 * object URL. done parses params into CosBean, sets up a CloudStorage with the region, temporary
 * keys, session token and validity times, asks it for a signed URL for the bucket and key, and
 * sends that URL back under the callback id.
 */
package com.cyredex.mall.assistant.web.call

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.utils.EmLog
import com.cyredex.mall.assistant.web.bean.CosBean
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.retail.cloud.CloudStorage

class GetCosObjectUrlCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
    AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        val fileBean = JSON.parseObject(params, CosBean::class.java)
        // params carries temporary credentials, so only the object key is logged
        EmLog.v("XWebJSInterface", "UPLOADTOCOS:${fileBean?.key}")
        // If params parses to null, or the credential block or its inner credential is missing,
        // done sends no result for this callback id.
        if (fileBean?.credential?.credential != null) {
            val storage = CloudStorage()
            storage.init(
                EMartApp.instance,
                fileBean.credential!!.region,
                fileBean.credential!!.credential!!.tmpSecretId,
                fileBean.credential!!.credential!!.tmpSecretKey,
                fileBean.credential!!.credential!!.sessionToken,
                fileBean.credential!!.expiredTime,
                fileBean.credential!!.startTime
            )
            val objectSignatureUrl = storage.getPreSignUrl(
                mContext,
                fileBean.credential!!.bucket,
                fileBean.key
            )
            val result = JSONData.h5Result(callbackId, JSONData.successUrl(objectSignatureUrl))
            receiveMessage(result)
        }
    }

}
