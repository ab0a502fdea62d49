/*
 * Reads a value the app stored under a key named by the page and returns it under the callback id.
 */
package com.cyredex.mall.assistant.web.call

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bean.StorageItem
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData

class GetStorageValueCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
    AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        val storageItem = JSON.parseObject(params, StorageItem::class.java)
        // Null params, or JSON that parses to null, give an empty string; a null EMartApp instance
        // gives null, which is passed on as it is.
        val value = if (storageItem != null) {
            EMartApp.instance?.getXmlValue(storageItem.key)
        } else {
            ""
        }
        val result = JSONData.h5Result(callbackId, JSONData.getStorageItemResult(value))
        receiveMessage(result)
    }
}
