/*
 * Maps a WeChat login's user profile onto the common response envelope, inheriting its code,
 * message and success check.
 */
package com.cyredex.mall.assistant.entity

/**
 * @Description : 微信登录返回数据
 */
class WxUserInfoEntity : BaseEntity() {
    var openid: String? = null
    var nickname: String? = null
    var sex: Int = 0
    var province: String? = null
    var city: String? = null
    var country: String? = null
    var headimgurl: String? = null
    var privilege: List<String>? = null
    var unionid: String? = null
}
