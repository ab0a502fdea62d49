/*
 * Serializable holder for an upload size limit and allowed type names.
 */
package com.cyredex.mall.assistant.web.tools.upload

import java.io.Serializable

class FileUpLoadBean : Serializable {
    var maxSize: String? = null
    var types: Array<String>? = null
}
