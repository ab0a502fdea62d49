package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

/**
 * A push message; data (custom message) or spw (notification) holds a MsgDataBean as a JSON string.
 */
class PushBean : Serializable {
    /**
     * Serializable, so a PushBean can be passed as an Intent extra.
     */
    var data: String? = null
    var spw: String? = null

    class MsgDataBean : Serializable {
        var t: String? = null//消息类型，决定播放的提示音
    }
}
