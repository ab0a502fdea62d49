/*
 * Reply type for ElectronicContractModel, and data carries the returned string.
 */
package com.cyredex.mall.assistant.web.tools.web

import com.cyredex.mall.assistant.entity.BaseEntity

class SignElectronicEntity : BaseEntity() {
    var data: String? = null
}
