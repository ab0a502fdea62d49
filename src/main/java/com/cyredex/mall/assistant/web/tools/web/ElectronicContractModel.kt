/*
 * Requests the contract URL endpoint with an empty JSON parameter map and parses the reply as
 * SignElectronicEntity.
 */
package com.cyredex.mall.assistant.web.tools.web

import cn.fenvonix.core.http.HttpCallback
import com.cyredex.mall.assistant.base.BaseModel

/**
 * electronic
 */
class ElectronicContractModel(callback: HttpCallback<*, *>) :
    BaseModel<SignElectronicEntity>(callback) {
    init {
        //noinspection unchecked
        val params: MutableMap<String, Any?> = HashMap()
        // The map stays empty, so no fields are added to the request body.
        addJsonParam(params)
    }

    override val requestPath: String?
        get() = "/api/v1/ework-employee-api/common/get-contract-url"

    override fun getClazz(): Class<SignElectronicEntity> {
        return SignElectronicEntity::class.java
    }
}
