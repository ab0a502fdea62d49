/*
 * Serializable page description with a path and two integer flags, both defaulting to 1.
 */
package com.cyredex.mall.assistant.web.tools.web

import java.io.Serializable

class WebPageBean : Serializable {
    var animation = 1
    var pop = 1
    var path: String? = null
}
