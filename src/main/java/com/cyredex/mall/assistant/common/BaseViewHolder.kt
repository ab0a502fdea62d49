/*
 * Generic RecyclerView holder that keeps its bound item in data; both constructors supply the item
 * view to the superclass.
 */
package com.cyredex.mall.assistant.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<T> : RecyclerView.ViewHolder {

    var data: T? = null

    constructor(viewBind: ViewBinding) : super(viewBind.root)
    constructor(view: View) : super(view)

    /**
     * Overrides that skip the super call leave data unchanged.
     */
    open fun initDate(data: T?) {
        this.data = data
    }
}
