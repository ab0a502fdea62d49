/*
 * Holds a login response. It is an entity built on BaseEntity whose optional data block carries
 * the session token, account flags, tenant and store ids, and a nested user profile. Both nested
 * classes implement Serializable.
 */
package com.cyredex.mall.assistant.entity.user

import com.cyredex.mall.assistant.entity.BaseEntity
import java.io.Serializable

class LoginEntity : BaseEntity() {

    var data: DataBean? = null

    class DataBean : Serializable {

        var id: String? = null
        var mobile: String? = null
        var token: String? = null
        var avatar: String? = null
        var nickname: String? = null
        /**
         * Starts as false rather than null, unlike hasSetPassword below.
         */
        var needVerificationCode: Boolean = false
        var hasSetPassword: Boolean? = null //是否设置了密码，true：设置了密码
        var loginTenantId: String? = null //所属租户id
        var loginStoreId: String? = null // 门店id
        /**
         * Nested profile; it can be null even when data itself is present.
         */
        var user: UserBean? = null
    }

    class UserBean : Serializable {
        var id: String? = null
        var userNum: String? = null
        var realName: String? = null
        var mobile: String? = null
        var idNumber: String? = null
        var gender: String? = null
        var wechatOpenid: String? = null
        var headIcon: String? = null
        var email: String? = null
        var remark: String? = null
        var status:String? = null
    }
}
