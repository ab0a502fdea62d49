package com.cyredex.mall.assistant.web.call

import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.Constants
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.scan.PackingScanActivity

/**
 * @des 扫描并返回系列号
 **/
class ScanSeriesCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
        AbstractCall(context, jsCall) {
    override fun done(callbackId: String?, action: String?, params: String?) {
        // Params pass through unparsed; the result returns later through the request code.
        PackingScanActivity.startActivityForResult(mContext, params, callbackId, Constants.REQUEST_SCAN_SERIES)
    }

}
