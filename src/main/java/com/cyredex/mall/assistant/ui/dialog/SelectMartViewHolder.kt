/*
 * Binds one mart entry to a list row: the row shows the entry's name and image, and a reused
 * rounded drawable plus a checkbox icon show whether its isSelect flag is set. The click handler
 * is registered once in init and reads the entity stored by the latest setViewData call, so taps
 * report whichever entry the recycled holder currently shows.
 */
package com.cyredex.mall.assistant.ui.dialog

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.databinding.ItemSelectMartBinding
import com.cyredex.mall.assistant.entity.user.MartEntity
import com.cyredex.mall.assistant.widget.ThShapeDrawable

class SelectMartViewHolder(
    var binding: ItemSelectMartBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Must be non-null when the row is tapped, because the click handler unwraps it with !!.
     */
    private var martEntity: MartEntity? = null
    /**
     * Assigned from outside; while it is null, row taps do nothing.
     */
    var selectMartListener: SelectMartAdapter.SelectMartListener? = null
    /**
     * One instance per holder; radius and stroke width are set once in init, and each bind changes
     * only its stroke color.
     */
    private val bgSelect = ThShapeDrawable()

    init {
        binding.root.setOnClickListener {
            selectMartListener?.selected(martEntity!!)
        }
        bgSelect.setRadius(binding.ivSelect.resources.getDimensionPixelSize(R.dimen.dp_12))
        bgSelect.setStrokeWidth(binding.ivSelect.resources.getDimensionPixelSize(R.dimen.dp_1))
    }

    fun setViewData(martEntity: MartEntity?) {
        this.martEntity = martEntity
        // A null entity is stored, but the views keep the previous entry's name, image and
        // background.
        martEntity?.let {
            binding.tvMallName.text = it.name
            Glide.with(binding.ivSelect.context)
                .load(it.urlImage)
                .into(binding.ivMall)

            if (it.isSelect) {
                bgSelect.setStrokeColor(
                    ContextCompat.getColor(
                        binding.ivSelect.context,
                        R.color.color_0188FF
                    )
                )
                binding.ivSelect.setImageResource(R.mipmap.icon_checkbox_selected)
            } else {
                bgSelect.setStrokeColor(
                    ContextCompat.getColor(
                        binding.ivSelect.context,
                        R.color.color_EEEEEEE
                    )
                )
                binding.ivSelect.setImageResource(R.mipmap.icon_checkbox_normal)
            }

            // The background is taken after the stroke color is chosen, so the outline matches
            // this entry's selection state.
            binding.root.background = bgSelect.builderDrawable()
        }
    }
}
