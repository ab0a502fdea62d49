/*
 * Response to captcha validation; its data holds the accessToken returned by the validate call.
 */
package com.cyredex.mall.assistant.entity.user

import com.cyredex.mall.assistant.entity.BaseEntity
import java.io.Serializable

class ValidateCaptchaEntity : BaseEntity() {

    var data: DataBean? = null

    class DataBean :Serializable{
        var accessToken: String? = null
    }
}
