package com.cyredex.mall.assistant.web.tools.img2base64

import java.io.Serializable

/**
 * 图片base64转换bean实体类
 */
class ImageBase64Bean : Serializable {
    /**
     * 点击选图标,生成的base64值
     */
    var base64: String? = null

    /**
     * icon标
     */
    var icon: String? = null

    /**
     * 描述word
     */
    var content: String? = null

    /**
     * 需要转码的图片地址
     */
    var imageUrl: String? = null
}
