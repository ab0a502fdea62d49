/*
 * Fetches the URL of a service agreement and opens it for the user. done shows the loading
 * indicator and starts an ElectronicContractModel request. Each callback hides the indicator
 * before anything else. A failure replies with an error result. A successful entity with non-null
 * data opens UrlBannerActivity and replies "success".
 */
package com.cyredex.mall.assistant.web.call

import cn.fenvonix.core.ErrorException
import cn.fenvonix.core.http.HttpCallback
import cn.fenvonix.core.http.HttpResponse
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.web.tools.web.ElectronicContractModel
import com.cyredex.mall.assistant.web.tools.web.SignElectronicEntity
import com.cyredex.mall.assistant.web.tools.web.UrlBannerActivity

/**
 *电子协议
 */
class GetOpenProtocol(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
    AbstractCall(context, jsCall) {

    override fun done(callbackId: String?, action: String?, params: String?) {
        showLoading(true)
        val mElectronicContractModel = ElectronicContractModel(object :
            HttpCallback<ElectronicContractModel, SignElectronicEntity> {
            // Hiding the indicator here as well as in onResponse keeps it from staying on screen
            // after an error.
            override fun onFailure(
                signElectronicModel: ElectronicContractModel,
                e: ErrorException
            ) {
                showLoading(false)
                val result = JSONData.h5Result(callbackId, JSONData.errorResult(null))
                receiveMessage(result)
            }

            override fun onResponse(
                signElectronicModel: ElectronicContractModel,
                response: HttpResponse<SignElectronicEntity>
            ) {
                showLoading(false)
                // An unsuccessful entity, null data or null mContext sends no result back, though
                // the indicator is still hidden.
                if (response.getEntity().isSuccess) {
                    val protocolUrl = response.getEntity().data
                    if (protocolUrl != null) {
                        mContext?.let { activity ->

                            fun showProtocol() {
                                UrlBannerActivity.start(
                                    activity,
                                    "自由职业者服务协议",
                                    protocolUrl
                                )
                                val result =
                                    JSONData.h5Result(callbackId, JSONData.successResult("success"))
                                receiveMessage(result)
                            }
                            showProtocol()
                        }

                    }
                }
            }
        })
        // The callbacks above are only attached when the model is built; start sends the request,
        // and the reply comes from those callbacks.
        mElectronicContractModel.start()
    }

}
