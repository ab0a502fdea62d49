/*
 * Builds the request that checks a jigsaw captcha. The offset and token go in a JSON body to the
 * validate path, and BaseEntity is named as the response class.
 */
package com.cyredex.mall.assistant.model.user

import cn.fenvonix.core.http.HttpCallback

import com.cyredex.mall.assistant.base.BaseModel
import com.cyredex.mall.assistant.entity.BaseEntity

import java.util.HashMap

class ValidatePictureModel(callback: HttpCallback<*, *>, offset: String, token: String) : BaseModel<BaseEntity>(callback) {
    init {
        val m = HashMap<String, String>()
        m["offset"] = offset
        m["token"] = token
        // Runs after the BaseModel constructor has already received the callback.
        addJsonParam(m)
    }

    override val requestPath: String
        get() = "/api/v1/mall-assistant-auth-api/jigsaw-captcha/validate"

    override val serverAddress: String
        get() = "https://dev-mall.example"

    override fun getClazz(): Class<BaseEntity> {
        return BaseEntity::class.java
    }

}
