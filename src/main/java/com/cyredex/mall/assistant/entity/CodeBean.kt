/*
 * A serializable holder for a single nullable string field named code.
 */
package com.cyredex.mall.assistant.entity

import java.io.Serializable

class CodeBean : Serializable {
    var code: String? = null
}
