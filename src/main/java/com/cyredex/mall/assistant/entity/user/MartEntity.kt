/*
 * Display item with an image URL, a name and a selection flag that starts unselected.
 */
package com.cyredex.mall.assistant.entity.user

import com.cyredex.mall.assistant.entity.BaseEntity

class MartEntity : BaseEntity(){

    var urlImage:String? =null
    var name:String?=null
    var isSelect = false
}
