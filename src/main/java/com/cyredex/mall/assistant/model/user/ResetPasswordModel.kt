/*
 * Sends a ResetPasswordParamBean to one of two password endpoints, chosen by isReset, and reads
 * back a plain BaseEntity.
 */
package com.cyredex.mall.assistant.model.user

import cn.fenvonix.core.http.HttpCallback
import com.cyredex.mall.assistant.base.BaseModel
import com.cyredex.mall.assistant.entity.BaseEntity

class ResetPasswordModel(
    callback: HttpCallback<*, *>,
    passwordParamBean: ResetPasswordParamBean,
    isReset: Boolean
) : BaseModel<BaseEntity>(callback) {

    /**
     * Public field set from the constructor argument in init; assigning it later changes the path
     * that requestPath returns.
     */
    @JvmField
    var isReset = true

    init {
        this.isReset = isReset
        addJsonParam(passwordParamBean)
    }

    override val serverAddress: String
        get() = "https://test-server.example"

    /**
     * true selects the forgot-password reset path, and false selects the modify-password update
     * path.
     */
    override val requestPath: String
        get() = if (isReset){
            "/api/v1/mall-assistant-auth-api/user/forget-password/reset-password"
        }else{
            "/api/v1/mall-assistant-auth-api/user/modify-password/update-password"
        }


    override fun getClazz(): Class<BaseEntity> =
        BaseEntity::class.java
}
