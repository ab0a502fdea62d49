/*
 * Prints a receipt for the web page: the content string from params feeds a PrinterXmlRequest that
 * yields printer commands, which are queued on the Bluetooth print manager under the key
 * "Print00". The reply is sent later from the request callback or the print callback, addressed
 * with the callback id stored on the request. Success goes out only when the printer reports a
 * full print; conversion or print failures get the print error, and a missing connection gets the
 * plain error result.
 */
package com.cyredex.mall.assistant.web.call

import cn.fenvonix.core.ErrorException
import cn.fenvonix.core.universal.UCallback
import cn.fenvonix.core.universal.UResponse

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bean.ContentBean
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.web.tools.printer.PrinterXmlBean
import com.cyredex.mall.assistant.web.tools.printer.PrinterXmlRequest
import com.cyredex.retail.btlib.print.PrintBtManager

/**
 * @des 打印小票
 **/
class PrintTicketCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
        AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        val bean = JSON.parseObject<ContentBean>(params, ContentBean::class.java)
        var cXmlRequest = PrinterXmlRequest(bean.content)
        // The id travels on the request so the callbacks, which run after done returns, can
        // address the reply.
        cXmlRequest.callId = callbackId
        cXmlRequest.setCallback(
                object : UCallback<PrinterXmlRequest, PrinterXmlBean> {
                    override fun onFailure(uRequest: PrinterXmlRequest, e: ErrorException) {
                        receiveMessage(JSONData.h5Result(uRequest.callId, JSONData.errorPrintResult()))
                    }

                    override fun onResponse(
                            uRequest: PrinterXmlRequest,
                            uResponse: UResponse<PrinterXmlBean>
                    ) {
                        // A ticket that does not parse gives no commands and is answered as a
                        // failed print.
                        val cmd = uResponse.value?.cmd
                        if (cmd == null) {
                            receiveMessage(JSONData.h5Result(uRequest.callId, JSONData.errorPrintResult()))
                            return
                        }
                        // Only the printer under this key is checked, and the same key is used for
                        // queueing below.
                        val b = PrintBtManager.getManager(EMartApp.instance)
                                .isConnect("Print00")
                        if (b) {
                            PrintBtManager.getManager(EMartApp.instance).add(
                                    "Print00", EMartApp.instance, cmd
                            ) { printResult, blueResult, key ->
                                // 0: print succeeded, 7: all data sent over bluetooth
                                if (printResult == 0 && blueResult == 7) {
                                    // The fully successful outcome replies with success; any other
                                    // print or bluetooth result replies with the print error.
                                    receiveMessage(JSONData.h5Result(uRequest.callId, JSONData.successResult("success")))
                                } else {
                                    receiveMessage(JSONData.h5Result(uRequest.callId, JSONData.errorPrintResult()))
                                }
                            }
                        } else {
                            // Having no connected printer gives the general error result, which
                            // differs from the print error used above.
                            receiveMessage(JSONData.h5Result(uRequest.callId, JSONData.errorResult()))
                        }
                    }
                })
        // start comes after setCallback, so the callback is in place when the request begins.
        cXmlRequest.start()
    }

}
