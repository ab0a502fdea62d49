/*
 * Serializable holder for an action, a params string and a callbackId.
 */
package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

class MsgBean : Serializable {
    var action: String? = null
    var params: String? = null
    var callbackId: String? = null
}
