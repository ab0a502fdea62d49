package com.cyredex.mall.assistant.third.wxapi

/**
 * The WeChat sign-in under way: the auth code WeChat returned and the bridge call that waits for it.
 */
object Constants {
    /**
     * These are process-wide, so only one sign-in at a time can be tracked.
     */
    var APP_CODE: String? = ""
    var callbackId: String? = ""
}
