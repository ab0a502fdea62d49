/*
 * Shows a centered dialog with a title, a message and up to two action buttons, configured through
 * public properties that must be set before initData runs. initView looks up the views in the
 * inflated layout, and initData then applies the stored text, colours, sizes and margin to them.
 * Any section whose text is null or empty is hidden. Taps on the two actions are forwarded to
 * actionListener.
 */
package com.cyredex.mall.assistant.ui.dialog

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyredex.base.app.BaseDialogFragment
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.widget.ThShapeDrawable

class CommonDialog : BaseDialogFragment<Any>() {
    var title: CharSequence? = null
    var content: CharSequence?= null
    var leftText: CharSequence? = null
    var rightText: CharSequence?= null
    private var clContentView: ConstraintLayout? = null
    var tvTitle: TextView? = null
    var tvContent: TextView? = null
    var tvLeftAction: TextView? = null
    var vMiddleAction: View? = null
    var tvRightAction: TextView? = null
    /**
     * Colour defaults are opaque ARGB literals that overflow Int as hex, so they are written as
     * Long and converted with toInt().
     */
    var titleColor = 0xff323232.toInt()
    var contentColor = 0xff999999.toInt()
    var leftTextColor = 0xff323232.toInt()
    var rightTextColor = 0xff0188FF.toInt()
    var isBoldTitle = false
    var isBoldContent = false
    /**
     * A size of 0.0f means the layout's own text size is kept; any other value is applied in dip,
     * so 18f gives 18dp text.
     */
    var titleTextSize = 0.0f
    var contentTextSize = 0.0f
    /**
     * -1 means the layout's top margin is kept; any other value is used as a pixel top margin for
     * the content view.
     */
    var contentMarginTop = -1
    interface ActionListener {
        fun leftClicked(view: View?)
        fun rightClicked(view: View?)
    }
    /**
     * The listener is read when a click happens, not when initData runs, so one assigned after
     * setup is still called.
     */
    var actionListener: ActionListener? = null

    // Setter calls of the callers (dialog.setTitle(...)), beside the property form
    @JvmName("title") fun setTitle(value: CharSequence?) { title = value }
    /**
     * Without the JvmName, each of these would clash on the JVM with the setter generated for its
     * property (setTitle, setContent and so on, and setBoldTitle for isBoldTitle). Java callers
     * see them as title(...), content(...) and the like.
     */
    @JvmName("content") fun setContent(value: CharSequence?) { content = value }
    @JvmName("leftText") fun setLeftText(value: CharSequence?) { leftText = value }
    @JvmName("rightText") fun setRightText(value: CharSequence?) { rightText = value }
    @JvmName("boldTitle") fun setBoldTitle(value: Boolean) { isBoldTitle = value }
    @JvmName("actionListener") fun setActionListener(value: ActionListener?) { actionListener = value }
    override fun getContentView(): Int {
        return R.layout.emart_common_dialog
    }

    /**
     * Every lookup is null-safe, so a missing view or a null root leaves the field null, and the
     * matching steps in initData do nothing.
     */
    override fun initView(view: View?) {
        clContentView = view?.findViewById(R.id.cl_content)
        tvTitle = view?.findViewById(R.id.tv_title)
        tvContent = view?.findViewById(R.id.tv_content)
        tvLeftAction = view?.findViewById(R.id.tv_left)
        vMiddleAction = view?.findViewById(R.id.divider_middle)
        tvRightAction = view?.findViewById(R.id.tv_right)
    }

    /**
     * Relies on initView having filled the view fields; if it has not, every safe call below is
     * skipped and the dialog shows the layout unchanged.
     */
    override fun initData() {
        val drawable = ThShapeDrawable().apply {
            setRadius(context!!.resources.getDimension(R.dimen.dp_12).toInt())
            setSolidColor(Color.parseColor("#ffffff"))
        }
        clContentView?.background = drawable.builderDrawable()
        // LinkMovementMethod lets ClickableSpan ranges inside a CharSequence title or content
        // respond to taps.
        tvTitle?.movementMethod = LinkMovementMethod.getInstance()
        tvContent?.movementMethod = LinkMovementMethod.getInstance()

        if (title.isNullOrEmpty()) {
            tvTitle?.visibility = View.GONE
        } else {
            tvTitle?.visibility = View.VISIBLE
            tvTitle?.setTextColor(titleColor)
            tvTitle?.text = title
            tvTitle?.paint?.isFakeBoldText = isBoldTitle
            if (titleTextSize != 0.0f) {
                tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize)
            }
        }

        if (content.isNullOrEmpty()) {
            tvContent?.visibility = View.GONE
        } else {
            tvContent?.visibility = View.VISIBLE
            tvContent?.text = content
            tvContent?.setTextColor(contentColor)
            tvContent?.text = content
            tvContent?.paint?.isFakeBoldText = isBoldContent
            if (contentTextSize != 0.0f) {
                tvContent?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize)
            }
            if (contentMarginTop != -1) {
                // Replacing the margin assumes tvContent sits in a LinearLayout, so its layout
                // params can be cast to LinearLayout.LayoutParams.
                val layoutParams = tvContent?.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = contentMarginTop
                tvContent?.layoutParams = layoutParams
            }
        }

        // The middle divider is only shown when both actions are present
        var isShowMiddleDivider = true
        // For example, leftText "Cancel" with rightText null shows only the left action, and the
        // flag turns false, so the divider is hidden.
        if (leftText.isNullOrEmpty()) {
            isShowMiddleDivider = false
            tvLeftAction?.visibility = View.GONE
        } else {
            tvLeftAction?.setTextColor(leftTextColor)
            tvLeftAction?.text = leftText
            tvLeftAction?.visibility = View.VISIBLE
            tvLeftAction?.setOnClickListener {
                actionListener?.leftClicked(it)
            }
        }
        if (rightText.isNullOrEmpty()) {
            isShowMiddleDivider = false
            tvRightAction?.visibility = View.GONE
        } else {
            tvRightAction?.setTextColor(rightTextColor)
            tvRightAction?.text = rightText
            tvRightAction?.visibility = View.VISIBLE
            tvRightAction?.setOnClickListener {
                actionListener?.rightClicked(it)
            }
        }
        vMiddleAction?.visibility = if (isShowMiddleDivider) View.VISIBLE else View.GONE
    }

    /**
     * The width comes from the base class's getWidth with the fraction 0.72; the height wraps the
     * content.
     */
    override fun getDialogWidth(): Int {
        return getWidth(0.72f)
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
