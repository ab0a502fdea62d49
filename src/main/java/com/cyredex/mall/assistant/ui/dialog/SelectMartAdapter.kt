/*
 * Binds MartEntity items to rows inflated from ItemSelectMartBinding and wrapped in
 * SelectMartViewHolder. Each holder gets the selection listener the adapter holds at the moment
 * the holder is created. A null dataMartList counts as an empty list.
 */
package com.cyredex.mall.assistant.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyredex.mall.assistant.databinding.ItemSelectMartBinding
import com.cyredex.mall.assistant.entity.user.MartEntity

class SelectMartAdapter(var context: Context) : RecyclerView.Adapter<SelectMartViewHolder>() {

    interface SelectMartListener {
        fun selected(mart: MartEntity)
    }

    var selectMartListener: SelectMartListener? = null

    var dataMartList: MutableList<MartEntity>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectMartViewHolder {
        val selectMartBinding = ItemSelectMartBinding.inflate(LayoutInflater.from(context), parent, false)
        return SelectMartViewHolder(selectMartBinding).apply {
            // The listener is copied at creation, so assigning selectMartListener after holders
            // exist does not reach those holders.
            selectMartListener = this@SelectMartAdapter.selectMartListener
        }
    }

    override fun onBindViewHolder(holder: SelectMartViewHolder, position: Int) {
        // With a null list the item count is 0, so this is not reached with a null element from
        // that source.
        holder.setViewData(dataMartList?. get(position))
    }

    override fun getItemCount(): Int {
        return dataMartList?.size ?: 0
    }
}
