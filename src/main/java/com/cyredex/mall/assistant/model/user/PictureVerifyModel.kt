/*
 * Requests a new jigsaw captcha and parses the reply into PictureVerifyEntity, which holds the
 * images, token and position values for the slide check.
 */
package com.cyredex.mall.assistant.model.user

import cn.fenvonix.core.http.HttpCallback
import com.cyredex.mall.assistant.base.BaseModel
import com.cyredex.mall.assistant.entity.user.PictureVerifyEntity

class PictureVerifyModel(callback: HttpCallback<*, *>) : BaseModel<PictureVerifyEntity>(callback) {

    init {
        // An empty map is handed to addJsonParam, so no fields are supplied from here.
        val param =  HashMap<String, String>()
        addJsonParam(param)
    }
    override val serverAddress: String
        get() = "https://test-server.example"

    override val requestPath: String
        get() = "/api/v1/mall-assistant-auth-api/jigsaw-captcha/get"

    override fun getClazz(): Class<PictureVerifyEntity> =
        PictureVerifyEntity::class.java
}
