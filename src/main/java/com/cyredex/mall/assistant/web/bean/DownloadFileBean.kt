/*
 * Serializable holder for a single url string, null until assigned.
 */
package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

class DownloadFileBean : Serializable {
    var url: String? = null
}
