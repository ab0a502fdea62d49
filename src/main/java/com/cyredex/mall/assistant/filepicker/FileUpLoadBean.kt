/*
 * Serializable holder for accepted file types and a maximum size, both optional; maxSize is kept
 * as a String.
 */
package com.cyredex.mall.assistant.filepicker

import java.io.Serializable

class FileUpLoadBean : Serializable {

    var types: Array<String>? = null
    var maxSize: String? = null
}
