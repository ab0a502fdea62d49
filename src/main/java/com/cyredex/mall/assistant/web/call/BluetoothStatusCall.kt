/*
 * Reports whether the printer under the key "Print00" is connected: connected yields a success
 * result carrying its device name, otherwise an error result.
 */
package com.cyredex.mall.assistant.web.call

import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.retail.btlib.print.PrintBtManager

/**
 * 描述：蓝牙设备是否连接
 */
class BluetoothStatusCall: AbstractCall{

    constructor(context: BaseLoadingActivity?,jsCall: XWebJSCall?):super(context,jsCall){}

    override fun done(callbackId: String?, action: String?, params: String?) {
        // The connection check and the name lookup must use the same key.
        if (PrintBtManager.getManager(EMartApp.instance).isConnect("Print00")) {
            val result = JSONData.h5Result(callbackId, JSONData.successBtResult(PrintBtManager.getManager(
                EMartApp.instance).getDeviceName(
                "Print00")))
            receiveMessage(result)
        } else {
            val result = JSONData.h5Result(callbackId, JSONData.errorResult())
            receiveMessage(result)
        }
    }



}
