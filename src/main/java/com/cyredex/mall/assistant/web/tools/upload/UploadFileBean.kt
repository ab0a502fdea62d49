/*
 * Holds an upload URL and its list of form field names paired with local file paths.
 */
package com.cyredex.mall.assistant.web.tools.upload

import java.io.Serializable

class UploadFileBean : Serializable {
    var url:String? = null
    var fileList: List<FileBean>? = null

    class FileBean : Serializable {
        var name: String? = null
        var filePath: String? = null
    }
}
