/*
 * The common response envelope holds a code, a message and a timestamp, and a response counts as
 * successful only when code is 200.
 */
package com.cyredex.mall.assistant.entity

import java.io.Serializable

open class BaseEntity : Serializable {
    var timestamp: String? = null
    var code: Int = 0
    var message: String? = null
    val isSuccess: Boolean get() = code == 200
}
