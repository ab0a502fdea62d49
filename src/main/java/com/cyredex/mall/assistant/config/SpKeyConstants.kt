/*
 * Names the keys used to store local preferences: privacy consent, account, whether a password is
 * set, the auth token, and the released h5 version.
 */
package com.cyredex.mall.assistant.config

class SpKeyConstants {
    /**
     * What gets stored is the key string, not the constant name; H5_VERSION_CODE maps to
     * "H5_VERSION".
     */
    companion object {
        /**
         * 是否同意用户协议和隐私政策
         */
        const val AGREE_PRIVACY = "agree_privacy"

        /**
         * 账号
         */
        const val USER_ACCOUNT = "USER_ACCOUNT"

        /**
         * 账号是否设置密码
         */
        const val USER_HAS_PWD = "USER_HAS_PWD"

        /**
         * 鉴权Token
         */
        const val USER_TOKEN = "USER_TOKEN"

        /**
         * h5 正式版本号
         */
        const val H5_VERSION_CODE = "H5_VERSION"
    }
}
