/*
 * Serializable holder for a key, a file name, a size string and a CosBean.Data.
 */
package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

class DownloadFileNewBean : Serializable {
    var key: String? = null
    var fileName: String? = null
    var size: String? = null
    var credential: CosBean.Data? = null
}
