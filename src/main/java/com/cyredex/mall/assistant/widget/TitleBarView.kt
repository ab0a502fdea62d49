/*
 * Builds a white title bar by inflating view_title_bar into this ConstraintLayout and caching its
 * back arrow, title, right icon and right text. The back arrow closes the host activity until
 * setBackListener replaces that listener. Every setter returns this for chaining, and showRight
 * and showRightText keep the right icon and right text from being shown together.
 */
package com.cyredex.mall.assistant.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.utils.TintStatusBar

/**
 * 顶部标题栏
 */
class TitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
): ConstraintLayout(context, attrs, defStyleRes)  {
    // 左边布局 箭头
    var ivBack: ImageView? = null
        private set
    // 标题布局 文本
    private var tvTitle: TextView? = null
    // 右边布局 图标
    var ivRight: ImageView? = null
        private set
    // 右边布局 文本
    var tvRight: TextView? = null
        private set

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.view_title_bar, this)
        setBackgroundColor(Color.WHITE)
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        ivRight = findViewById(R.id.iv_right)
        tvRight = findViewById(R.id.tv_right)

        // The context must be a FragmentActivity; any other context makes this cast throw on the
        // first click.
        ivBack?.setOnClickListener {
            (context as FragmentActivity).finish()
        }
    }

    fun setTitle(@StringRes resId: Int): TitleBarView {
        tvTitle?.setText(resId)
        return this
    }

    fun setTitle(text: CharSequence?): TitleBarView {
        tvTitle?.text = text
        return this
    }

    fun showBack(isShow: Boolean): TitleBarView {
        ivBack?.visibility = if (isShow) View.VISIBLE else View.GONE
        return this
    }

    fun setBackListener(listener: OnClickListener): TitleBarView {
        ivBack?.setOnClickListener(listener)
        return this
    }

    fun showRight(isShow: Boolean): TitleBarView {
        ivRight?.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            // Showing the icon hides and clears the right text; the inner call passes false, so it
            // does not call back into showRight.
            showRightText(!isShow, "")
        }
        return this
    }

    fun showRightText(isShow: Boolean, txt: String): TitleBarView {
        tvRight?.visibility = if (isShow) View.VISIBLE else View.GONE
        tvRight?.text = txt
        if (isShow) {
            // Showing the text likewise hides the icon, and passing false ends the mutual calls
            // after one step.
            showRight(!isShow)
        }
        return this
    }

    fun setRightRes(@DrawableRes resId: Int?): TitleBarView {
        // A null resId leaves the current image in place.
        if (resId != null) {
            ivRight?.setImageResource(resId)
        }
        return this
    }

    fun setRightListener(listener: OnClickListener): TitleBarView {
        ivRight?.setOnClickListener(listener)
        // One listener serves both right views, since showRight and showRightText show only one of
        // them.
        tvRight?.setOnClickListener(listener)
        return this
    }

    fun fullScreen(): TitleBarView {
        // Needs an Activity context; the bar's first child is handed to TintStatusBar for the
        // immersive layout.
        TintStatusBar.setImmerseLayout(context as Activity, getChildAt(0))
        return this
    }
}
