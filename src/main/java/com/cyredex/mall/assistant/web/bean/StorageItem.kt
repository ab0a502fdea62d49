package com.cyredex.mall.assistant.web.bean

import java.io.Serializable

/**
 * One value the page stores in the app's settings under key.
 */
class StorageItem : Serializable {
    /**
     * Nothing here checks key or value, so null is passed on as it is.
     */
    var key: String? = null
    var value: String? = null
}
