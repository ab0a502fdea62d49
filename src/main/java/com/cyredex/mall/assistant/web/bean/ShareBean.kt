package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

/**
 * type selects the mini program build: 0 development, 1 trial, 2 release.
 */
class ShareBean : Serializable {
    var title: String? = null//标题
    var description: String? = null//内容
    var icon: String? = null//图片icon
    var url: String? =  null//网页链接
    var pathUrl: String? = null//小程序路径
    var wxMinProgramID: String? =null//小程序原始id
    var type: Int = 0//小程序版本：开发版（type: 0）、体验版（type: 1）或正式版（type: 2）
}
