/*
 * Opens the device's location settings for the web page, falling back to the general settings
 * screen when no activity handles the location action. With mContext present, success is replied
 * even if neither screen could be opened.
 */
package com.cyredex.mall.assistant.web.call

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings

import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData

/**
 * @des 打开GPS配置页
 **/
class OpenGpsSettingCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
        AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        val intent = Intent()
        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        try {
            mContext!!.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // The location settings activity was not found, show the general settings instead.

            // General settings activity
            intent.action = Settings.ACTION_SETTINGS

            // Failures of the fallback launch are swallowed, so the success reply below still goes
            // out.
            try {
                mContext!!.startActivity(intent)
            } catch (e: Exception) {
            }

        }
        receiveMessage(JSONData.h5Result(callbackId, JSONData.successResult("success")))
    }
}
