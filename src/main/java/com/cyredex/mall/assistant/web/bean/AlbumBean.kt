/*
 * Serializable holder for image data and a file name, both null until set.
 */
package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

class AlbumBean : Serializable {
    var imageData: String? = null
    var fileName: String? = null

    /**
     * The text shows only fileName and leaves imageData out.
     */
    override fun toString(): String {
        return "AlbumBean{" +
                ", fileName='" + fileName + '\''.toString() +
                '}'.toString()
    }
}
