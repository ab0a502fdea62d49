/*
 * Serializable holder for an integer style, which defaults to zero.
 */
package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

class ColorBean : Serializable {
    var style: Int = 0
}
