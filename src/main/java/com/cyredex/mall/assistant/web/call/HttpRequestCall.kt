/*
 * Runs a network request described by the page's params and passes the raw response body back.
 * process does the work, not done: it lets AbstractCall process first, then builds a
 * CommonRequest, registers it in the caller's map under the callback id, stamps the id on it and
 * starts it. Each reply uses the id stored on the request, and two response codes send the user to
 * login.
 */
package com.cyredex.mall.assistant.web.call

import android.text.TextUtils
import cn.fenvonix.core.ErrorException
import cn.fenvonix.core.http.HttpCallback
import cn.fenvonix.core.http.HttpResponse
import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.ui.user.LoginActivity
import com.cyredex.mall.assistant.web.bean.CodeBean
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.web.tools.request.CommonRequest

/**
 * 网络请求方法
 */
class HttpRequestCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) :
    AbstractCall(context, jsCall) {
    var request: CommonRequest? = null

    fun process(
        callbackId: String?,
        action: String?,
        params: String?,
        map: MutableMap<String?, CommonRequest>?
    ) {
        super.process(callbackId, action, params)
        val request: CommonRequest = CommonRequest(params, object : HttpCallback<CommonRequest, String> {
            override fun onFailure(commonRequest: CommonRequest, e: ErrorException) {
                val result = JSONData.h5Result(commonRequest.callId, JSONData.errorResult(e))
                receiveMessage(result)
            }

            override fun onResponse(
                commonRequest: CommonRequest,
                stringHttpResponse: HttpResponse<String>
            ) {
                val body = stringHttpResponse.value
                // The body is forwarded unchanged before it is inspected, so the page gets the
                // reply even when the app then switches to login.
                val result = JSONData.h5Result(commonRequest.callId, body)
                receiveMessage(result)
                if (!TextUtils.isEmpty(body)) {
                    val codeBean = JSON.parseObject(body, CodeBean::class.java)
                    if (codeBean != null && !TextUtils.isEmpty(codeBean.code)) {
                        // Codes 11005 and 11047, compared ignoring case, both start LoginActivity
                        // and then finish the current activity; any other code, an empty body or a
                        // null parse changes nothing.
                        if ("11005".compareTo(codeBean.code!!, true) == 0) {
                            if (mContext != null) {
                                LoginActivity.start(mContext!!)
                            }
                            mContext?.finish()
                        } else if ("11047".compareTo(codeBean.code!!, true) == 0) {
                            if (mContext != null) {
                                LoginActivity.start(mContext!!)
                            }
                            mContext?.finish()
                        }
                    }
                }
            }
        })
        // A null map skips registration, but the request is still started.
        map?.put(callbackId, request)
        request.callId = callbackId
        request.start()
    }

    /**
     * done does nothing, so the request is only sent when a caller uses process.
     */
    override fun done(callbackId: String?, action: String?, params: String?) {

    }
}
