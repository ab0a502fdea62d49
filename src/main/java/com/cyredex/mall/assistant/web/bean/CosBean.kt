/*
 * Serializable model with three nested levels: CosBean holds a key, a path and a Data object, and
 * Data holds a Credential.
 */
package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

class CosBean : Serializable {
    var key: String? = null
    var credential: Data? = null
    var path: String? = null

    class Data : Serializable {
        var bucket: String? = null
        var domainUrl: String? = null
        /**
         * Stays 0 when no value is assigned, as startTime does.
         */
        var expiredTime: Long = 0
        var fileUploadPath: String? = null
        var region: String? = null
        var startTime: Long = 0
        /**
         * Same name as the outer credential field, but it holds the token and secret strings, not
         * the Data object.
         */
        var credential: Credential? = null
    }

    class Credential : Serializable {
        var sessionToken: String? = null
        var tmpSecretId: String? = null
        var tmpSecretKey: String? = null
    }
}
