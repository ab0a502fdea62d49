package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

/**
 * Declared with val, so Kotlin code cannot assign scarf after construction.
 */
class NotifyBean : Serializable {
    val scarf: String? = null
}
