/*
 * Request that checks a mobile number. It hands the number to addJsonParam as a single-entry map
 * and reads back a plain BaseEntity, so only the base response fields are available.
 */
package com.cyredex.mall.assistant.model.user

import cn.fenvonix.core.http.HttpCallback
import com.cyredex.mall.assistant.base.BaseModel
import com.cyredex.mall.assistant.entity.BaseEntity

class CheckMobileModel(callback: HttpCallback<*, *>, phone: String) : BaseModel<BaseEntity>(callback) {

    init {
        // mobile is the only key set; phone is non-null, so an empty string is passed on
        // unchanged.
        val params =  HashMap<String, String>()
        params["mobile"] = phone
        addJsonParam(params)
    }

    override val serverAddress: String
        get() = "https://test-server.example"

    override val requestPath: String
        get() = "/api/v1/mall-assistant-auth-api/user/check-mobile"

    override fun getClazz(): Class<BaseEntity> =
        BaseEntity::class.java
}
