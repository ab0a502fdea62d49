/*
 * Handles the web page's request to open the Bluetooth printer list screen, replying success once
 * it is launched, or an error result when there is no hosting activity.
 */
package com.cyredex.mall.assistant.web.call

import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.web.tools.bt.BtPrintersActivity

/**
 * @des 打开蓝牙配置页
 **/
class OpenBluetoothListCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
        AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        if (mContext != null) {
            BtPrintersActivity.start(mContext!!)
            // Success is reported as soon as the screen starts, not after a printer is chosen.
            receiveMessage(JSONData.h5Result(callbackId, JSONData.successResult("success")))
        } else {
            receiveMessage(JSONData.h5Result(callbackId, JSONData.errorResult()))
        }
    }
}
