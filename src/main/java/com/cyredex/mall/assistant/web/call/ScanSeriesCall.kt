package com.cyredex.mall.assistant.web.call

import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.scan.PackingScanActivity

/**
 * @des 扫描并返回系列号
 **/
class ScanSeriesCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
        AbstractCall(context, jsCall) {
    override fun done(callbackId: String?, action: String?, params: String?) {
        // Params pass through unparsed; the result returns later through request code 1002.
        PackingScanActivity.startActivityForResult(mContext, params, callbackId, 1002)
    }

}
