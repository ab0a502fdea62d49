/*
 * Serializable holder for a single code string, null by default.
 */
package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

class CodeBean : Serializable {
    var code: String? = null
}
