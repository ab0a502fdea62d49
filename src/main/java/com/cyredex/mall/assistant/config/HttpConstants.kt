/*
 * Collects the relative request paths the app sends to its backend, grouped by service prefix:
 * auth paths for login, password, captcha and phone checks, employee paths for contracts and ID
 * card upload, and one version update lookup.
 */
package com.cyredex.mall.assistant.config

/**
 * The constants sit in a companion object, so callers read them as HttpConstants.PATH_X without
 * any instance.
 */
interface HttpConstants {
    companion object {
        /**
         * A local web page path, unlike the rest, which all start with /api/v1.
         */
        const val WEB_MAIN_URL: String = "/web/index.html"

        const val PATH_PWD_LOGIN = "/api/v1/mall-assistant-auth-api/user/password/login"
        const val PATH_QUICK_LOGIN = "/api/v1/mall-assistant-auth-api/user/mobile-quick/login"
        const val PATH_RESET_PWD = "/api/v1/mall-assistant-auth-api/user/forget-password/reset-password"
        const val PATH_VALIDATE_CAPTCHA = "/api/v1/mall-assistant-auth-api/mobile/captcha/validate-captcha"
        /**
         * The jigsaw captcha has one path to fetch it and a separate path to validate it.
         */
        const val PATH_GET_PICTURE_VERIFY = "/api/v1/mall-assistant-auth-api/jigsaw-captcha/get"
        const val PATH_VALIDATE_PICTURE = "/api/v1/mall-assistant-auth-api/jigsaw-captcha/validate"
        const val PATH_VALIDATE_PHONE = "/api/v1/mall-assistant-auth-api/user/check-mobile"
        const val SEND_CAPTCHA = "/api/v1/mall-assistant-auth-api/mobile/captcha/send-captcha"
        const val PATH_MODIFY_PWD = "/api/v1/mall-assistant-auth-api/user/modify-password/update-password"

        const val PATH_CONTRACT_ADDRESS = "/api/v1/ework-employee-api/common/get-contract-url"
        const val PATH_UPLOAD_ID_CARD = "/api/v1/ework-employee-api/common/upload-id-cards"

        const val PATH_UPDATE_INFO = "/api/v1/assistant-api/version/get-version-patch-updateInfo"
    }
}
