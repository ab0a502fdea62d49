/*
 * Handles a web-page request to store a value: the JSON params are parsed into a StorageItem, its
 * key and value go to the app instance's setXmlValue, and a success result for the callbackId is
 * passed to receiveMessage.
 */
package com.cyredex.mall.assistant.web.call

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bean.StorageItem
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData

/**
 *describe：存储数据
 */
class SetStorageValueCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) : AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        val storageItem = JSON.parseObject(params, StorageItem::class.java)
        // The run block executes only when getInstance() returns non-null, and the success reply
        // below is sent in both cases.
        EMartApp.getInstance()?.run {
            setXmlValue(storageItem.key, storageItem.value)
        }
        val result = JSONData.h5Result(callbackId, JSONData.successResult("success"))
        receiveMessage(result)
    }
}
