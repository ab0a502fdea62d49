/*
 * Replies with device capabilities as strings: the infrared support value as DevicesUtils returns
 * it, and camera presence as "1" or "0".
 */
package com.cyredex.mall.assistant.web.call

import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.utils.DevicesUtils
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData

/**
 * 描述：设备信息
 */
class DeviceInfoCall: AbstractCall {
    constructor(context: BaseLoadingActivity?,jsCall: XWebJSCall?):super(context,jsCall){}

    override fun done(callbackId: String?, action: String?, params: String?) {
        val hasFrared = DevicesUtils.supportInfraRed()
        // A camera maps to 1 and no camera to 0 before the value is turned into text.
        val camera = if (DevicesUtils.hasCamera()) 1 else 0
        val result = JSONData.h5Result(callbackId, JSONData.successDeviceResult("$hasFrared","$camera"))
        receiveMessage(result)
    }

}
