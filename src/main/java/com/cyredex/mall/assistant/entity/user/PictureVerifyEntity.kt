/*
 * Response for the slider jigsaw captcha; data carries the image URLs, a token and position
 * values.
 */
package com.cyredex.mall.assistant.entity.user

import com.cyredex.mall.assistant.entity.BaseEntity
import java.io.Serializable

class PictureVerifyEntity : BaseEntity() {
    var data: Data? = null
    class Data : Serializable{
        var offset: String? = null // 响应图片坐标用来校验结果
        var left: String? = null // 左边距

        /**
         * Unlike offset and left, these are val, so Kotlin code cannot assign them after
         * construction.
         */
        val bgImageUrl: String? = null

        val originalBgImageUrl: String? = null

        val slideImageUrl: String? = null

        val hrefValue: String? = null

        val token: String? = null
    }
}
