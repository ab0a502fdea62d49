/*
 * Password login request: it passes the whole LoginParamBean to addJsonParam and parses the result
 * as LoginEntity. It is open, so QuickLoginModel reuses the body, server address and response
 * class and changes only the path.
 */
package com.cyredex.mall.assistant.model.user

import cn.fenvonix.core.http.HttpCallback
import com.cyredex.mall.assistant.base.BaseModel
import com.cyredex.mall.assistant.entity.user.LoginEntity

open class PwdLoginModel(callback: HttpCallback<*, *>,paramBean: LoginParamBean) : BaseModel<LoginEntity>(callback) {


    init {
        addJsonParam(paramBean)
    }

    override val serverAddress: String
        get() = "https://test-server.example"

    override val requestPath: String
        get() = "/api/v1/mall-assistant-auth-api/user/password/login"

    override fun getClazz(): Class<LoginEntity> =
        LoginEntity::class.java
}
