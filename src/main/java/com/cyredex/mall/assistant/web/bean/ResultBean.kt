package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

/**
 * Wraps a message for H5 under "result".
 */
class ResultBean : Serializable {
    /**
     * Serializable, so a ResultBean can be passed as an Intent extra.
     */
    var result: String? = null
}
