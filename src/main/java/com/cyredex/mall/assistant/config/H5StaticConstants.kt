/*
 * Holds the fixed web page addresses for the privacy agreement, user agreement and help docs,
 * which are opened without logging in.
 */
package com.cyredex.mall.assistant.config

/**
 * @Description: 免登录h5链接
 */

object H5StaticConstants {
    /**
     * 隐私条款 网址
     */
    val PRIVACY_AGREEMENT = "https://dev-account.assistant.example/static/html/ework-privacy-agreement.html"
    val USE_AGREEMENT = "https://dev-account.assistant.example/static/html/ework-user-agreement.html"
    val USE_HELP = "https://dev-account.assistant.example/static/html/ework-user-help-docs.html"
}
