package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

/**
 * Result sent back for a request; status "0" or "200" means success.
 */
class ContentBean : Serializable {
    var content: String? = null//结果() 成功msg 失败errorMsg
    var status: String? = null//状态:0 成功 200成功  其他失败
    var message: String? = null//失败描述
    var reqUrl: String? = null//请求地址
}
