/*
 * Paging fields for list responses, which default to page 1 with no next page.
 */
package com.cyredex.mall.assistant.entity

import java.io.Serializable

open class PageEntity : Serializable {


    var pageNum: Int = 1

    var pages: Int = 0

    var hasNextPage: Boolean = false
    var total: Int = 0

}
