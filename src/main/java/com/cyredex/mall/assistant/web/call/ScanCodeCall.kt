/*
 * Opens the scan screen for the web page, passing an optional title and content from params along
 * with the callback id and the normal-scan request code.
 */
package com.cyredex.mall.assistant.web.call

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.Constants
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.scan.ScanActionBean
import com.cyredex.mall.assistant.web.tools.scan.ScanActivity

/**
 * @des 扫一扫二维码
 **/
class ScanCodeCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
        AbstractCall(context, jsCall) {
    override fun done(callbackId: String?, action: String?, params: String?) {
        // Empty or null params skip parsing, so title and content reach the scan screen as null.
        var bean: ScanActionBean? = if (TextUtils.isEmpty(params)) {
            null
        } else {
            JSON.parseObject<ScanActionBean>(params, ScanActionBean::class.java)
        }
        // No result is sent here; the scan screen answers later through the callback id and
        // request code.
        ScanActivity.startActivityForResult(
                mContext, callbackId, bean?.title, bean?.content, Constants.REQUEST_SCAN_NORMAL
        )
    }

}
