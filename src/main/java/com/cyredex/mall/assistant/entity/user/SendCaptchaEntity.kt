/*
 * Response to a captcha send request, carrying a token and a retry interval.
 */
package com.cyredex.mall.assistant.entity.user

import com.cyredex.mall.assistant.entity.BaseEntity
import java.io.Serializable

class SendCaptchaEntity : BaseEntity() {

    var data: DataBean? = null

    class DataBean : Serializable {

        var token: String? = null
        /**
         * Typed Int, inferred from its default of 60, which stays if no value is set.
         */
        var retryInterval = 60
    }
}
