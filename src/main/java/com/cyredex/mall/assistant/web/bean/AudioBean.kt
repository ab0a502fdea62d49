/*
 * Serializable holder for a single path string, null until assigned.
 */
package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

class AudioBean : Serializable {
    var path: String? = null
}
