/*
 * Request body for both ResetPasswordModel paths, reset and update.
 */
package com.cyredex.mall.assistant.model.user

import java.io.Serializable

class ResetPasswordParamBean : Serializable {
    /**
     * mobile : 手机号
     * accessToken : 验证通过token
     * password	 : 新密码
     */
    var mobile: String? = null
    var accessToken: String? = null
    var password: String? = null
    /**
     * Not listed in the comment above, and it stays null unless set.
     */
    var oldPassword: String? = null
}
