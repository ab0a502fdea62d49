/*
 * Builds the request that asks for version and patch update info and parses the reply into
 * UpdateInfoEntity. The init block stores each constructor argument as a named param through
 * addParam. The server address is not overridden here, so BaseModel's own value applies.
 */
package com.cyredex.mall.assistant.model.upgrade

import cn.fenvonix.core.http.HttpCallback
import com.cyredex.mall.assistant.base.BaseModel
import com.cyredex.mall.assistant.entity.upgrade.UpdateInfoEntity

class CheckUpgradeModel(callback: HttpCallback<*, *>,
                        appCode: String,
                        patchNo: String,
                        versionNo: String?,
                        loginTenantId: String?,
                        loginStoreId: String?
) : BaseModel<UpdateInfoEntity>(callback) {

    override val requestPath: String
        get() = "/api/v1/assistant-api/version/get-version-patch-updateInfo"

    override fun getClazz(): Class<UpdateInfoEntity> =
        UpdateInfoEntity::class.java


    /**
     * appCode and patchNo are non-null, while versionNo, loginTenantId and loginStoreId may be
     * null and are passed to addParam as they are.
     */
    init {
        addParam("appCode", appCode)
        addParam("patchNo", patchNo)
        addParam("versionNo", versionNo)
        addParam("loginTenantId", loginTenantId)
        addParam("loginStoreId", loginStoreId)
    }
}
