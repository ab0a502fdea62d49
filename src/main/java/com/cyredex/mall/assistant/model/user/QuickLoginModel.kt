/*
 * Mobile quick login with the same body, server address and LoginEntity response as PwdLoginModel;
 * only requestPath differs.
 */
package com.cyredex.mall.assistant.model.user

import cn.fenvonix.core.http.HttpCallback

class QuickLoginModel(callback: HttpCallback<*, *>, paramBean: LoginParamBean): PwdLoginModel(callback,paramBean) {

    override val requestPath: String
        get() = "/api/v1/mall-assistant-auth-api/user/mobile-quick/login"
}
