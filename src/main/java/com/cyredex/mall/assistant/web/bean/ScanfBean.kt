/*
 * Serializable holder for a type and a url that start as empty strings.
 */
package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

class ScanfBean : Serializable {
    var type: String? = ""
    var url: String? = ""
}
