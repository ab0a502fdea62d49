/*
 * Click callback that passes the item's position, the possibly null item and an optional extra
 * value.
 */
package com.cyredex.mall.assistant.common

interface OnItemClickedListener<T> {
    fun onItemClicked(position:Int,item: T?,extra:Int?)
}
