/*
 * Cancels a pending request chosen by uuid from a map the caller supplies. Callers must use the
 * four-argument process, because it resolves the request before the base process runs done, and
 * done only checks that field.
 */
package com.cyredex.mall.assistant.web.call

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bean.CancleUpLoadBean
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.web.tools.request.CommonRequest

/**
 * 描述：取消请求
 */
class CancelRequestCall: AbstractCall{
    constructor(context: BaseLoadingActivity?,jsCall: XWebJSCall?):super(context,jsCall){}
    var request: CommonRequest?=null

    public fun process(callbackId: String?, action: String?, params: String?,map:MutableMap<String, CommonRequest>?){
        try {
            val cancleBean = JSON.parseObject(params,CancleUpLoadBean::class.java)
            // If parsing throws, request keeps its earlier value. A null map or an unknown uuid
            // sets it to null, and done answers that with an error.
            request = map?.get(cancleBean.uuid)
        }catch (e:Exception){e.printStackTrace()}
        super.process(callbackId,action,params)
    }

    override fun done(callbackId: String?, action: String?, params: String?) {
        if(request != null) {
            request?.cancel()
            val result = JSONData.h5Result(callbackId,JSONData.successResult("success"))
            receiveMessage(result)
        }else{
            val result = JSONData.h5Result(callbackId,JSONData.errorResult(null))
            receiveMessage(result)
        }
    }

}
