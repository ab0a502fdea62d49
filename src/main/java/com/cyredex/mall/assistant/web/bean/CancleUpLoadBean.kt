/*
 * Serializable holder for one uuid string, which starts as null.
 */
package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

class CancleUpLoadBean : Serializable {
    var uuid: String? = null
}
