/*
 * Asks the server to send a captcha to a mobile number and parses the reply into
 * SendCaptchaEntity. Init sets mobile and type; the offset and token from a solved jigsaw can be
 * added afterwards, and each adder ignores null.
 */
package com.cyredex.mall.assistant.model.user

import cn.fenvonix.core.http.HttpCallback
import com.cyredex.mall.assistant.base.BaseModel
import com.cyredex.mall.assistant.entity.user.SendCaptchaEntity

class SendCaptchaModel(callback: HttpCallback<*, *>, phone: String,type:String) : BaseModel<SendCaptchaEntity>(callback) {

    init {
        // Writes straight into the params map instead of going through addParam, as the adders
        // below do.
        params["mobile"] = phone
        params["type"] = type
    }

    /**
     * A null offset adds nothing, so no offset entry appears.
     */
    fun addOffsetParam(offset: String?) {
        offset?.let {
            addParam("offset", offset) //验证码.滑动拼图x轴偏移量
        }
    }

    /**
     * Like addOffsetParam, a null token leaves params unchanged.
     */
    fun addCaptchaTokenParam(token: String?) {
        token?.let {
            addParam("token", token) }
    }


    override val serverAddress: String
        get() = "https://test-server.example"

    override val requestPath: String
        get() = "/api/v1/mall-assistant-auth-api/mobile/captcha/send-captcha"

    override fun getClazz(): Class<SendCaptchaEntity> =
        SendCaptchaEntity::class.java
}
