/*
 * Shows a dialog listing one or two map-app names plus a cancel button, and reports each tap as a
 * number through OnClickCallBack: 0 for cancel, 1 for the first entry and 2 for the second.
 * onCreateView inflates DialogNavTypeBinding and then calls initView, which styles the view and
 * wires the clicks. show does not open the dialog when the list is empty. The dialog never
 * dismisses itself, so the callback owner must close it.
 */
package com.cyredex.mall.assistant.web.tools.map

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.cyredex.base.app.BaseDialogFragment
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.databinding.DialogNavTypeBinding
import com.cyredex.mall.assistant.widget.ThShapeDrawable

class NavDialog(var list: List<String>) : BaseDialogFragment<Any>(), View.OnClickListener {

    lateinit var viewBinding: DialogNavTypeBinding
    /**
     * Read at tap time, so it may be assigned after show as long as it is set before the user
     * taps; while it is null, taps do nothing.
     */
    var click: OnClickCallBack? = null

    override fun getContentView(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = DialogNavTypeBinding.inflate(inflater)

        initView(viewBinding.root)

        return viewBinding.root
    }

    override fun initView(view: View?) {
        var shapeDrawable = ThShapeDrawable()
        // Only the top corners are rounded, using the dp_20 dimension; without a context the
        // radius falls back to 0.
        shapeDrawable.setTopRightRadius(context?.resources?.getDimensionPixelSize(R.dimen.dp_20) ?: 0)
        shapeDrawable.setTopLeftRadius(context?.resources?.getDimensionPixelSize(R.dimen.dp_20) ?: 0)
        shapeDrawable.setSolidColor(Color.WHITE)
        viewBinding.root.background = shapeDrawable.builderDrawable()

        // Only list sizes 1 and 2 are handled; any other size leaves the option views without
        // click listeners, so only cancel responds.
        if (list.size == 2) {
            viewBinding.tvType1.text = list[0]
            viewBinding.tvType2.text = list[1]

            viewBinding.tvType1.setOnClickListener(this)
            viewBinding.tvType2.setOnClickListener(this)
        } else if (list.size == 1) {
            viewBinding.tvType1.text = list[0]
            viewBinding.tvType2.visibility = View.GONE

            viewBinding.tvType1.setOnClickListener(this)
        }

        viewBinding.btCancel.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun show(manager: FragmentManager?, t: Any?) {
        if (list.isEmpty()) {
            return
        }
        super.show(manager, t)
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.bt_cancel -> {
                click?.onClicked(0)
            }
            R.id.tv_type_1 -> {
                click?.onClicked(1)
            }
            R.id.tv_type_2 -> {
                click?.onClicked(2)
            }
        }
    }

    interface OnClickCallBack {
        fun onClicked(type: Int)
    }
}
