/*
 * Checks an entered captcha by passing a LoginParamBean to addJsonParam. The reply is parsed into
 * ValidateCaptchaEntity, whose data carries the accessToken.
 */
package com.cyredex.mall.assistant.model.user

import cn.fenvonix.core.http.HttpCallback
import com.cyredex.mall.assistant.base.BaseModel
import com.cyredex.mall.assistant.entity.user.ValidateCaptchaEntity

class ValidateCaptchaModel(callback: HttpCallback<*, *>, param: LoginParamBean) : BaseModel<ValidateCaptchaEntity>(callback) {

    /**
     * Reuses the login bean type, so any field the caller leaves unset stays null.
     */
    init {
        addJsonParam(param)
    }


    override val serverAddress: String
        get() = "https://test-server.example"

    override val requestPath: String
        get() = "/api/v1/mall-assistant-auth-api/mobile/captcha/validate-captcha"

    override fun getClazz(): Class<ValidateCaptchaEntity> =
        ValidateCaptchaEntity::class.java
}
