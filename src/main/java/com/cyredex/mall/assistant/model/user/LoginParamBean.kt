/*
 * Shared request body for login and captcha validation; PwdLoginModel, QuickLoginModel and
 * ValidateCaptchaModel each hand an instance to addJsonParam. Every field defaults to null until
 * set.
 */
package com.cyredex.mall.assistant.model.user

import java.io.Serializable

class LoginParamBean : Serializable {

    var type: String? = null
    var mobile: String? = null //手机号
    var password: String? = null //登录密码
    var accessToken: String? = null
    var registrationId: String? = null
    var openId: String? = null

    //短信登录验证码
    var smsVerificationCode: SmsVerificationCode? = null

    //滑动验证码
    var jigsawVerificationCode: PicVerificationCode? = null


    /**
     * Carries its own mobile besides the outer mobile field.
     */
    class SmsVerificationCode : Serializable {

        var token: String? = null //短信验证码回传口令
        var code: String? = null //短信验证码
        var mobile: String? = null //发送短信的手机号
    }


    /**
     * Pairs the jigsaw token with the slide's x-axis offset.
     */
    class PicVerificationCode : Serializable {
        var token: String? = null
        var offset: String? = null
    }

}
