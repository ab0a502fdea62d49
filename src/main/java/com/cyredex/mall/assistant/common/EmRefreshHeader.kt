/*
 * A pull-to-refresh header that inflates its layout into itself and loads an animation once. The
 * refresh layout then drives it through two callbacks. onStateChanged swaps the icon and text as
 * the user pulls and releases, and starts the animation once refreshing begins. onFinish stops
 * that animation, shows a success or failure icon and text, and tells the layout how long to wait
 * before retracting. ivStatus and tvStatus are the shared views that both callbacks update.
 */
package com.cyredex.mall.assistant.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.cyredex.mall.assistant.R
import com.cyredex.retail.refreshlayout.layout.api.RefreshHeader
import com.cyredex.retail.refreshlayout.layout.api.RefreshLayout
import com.cyredex.retail.refreshlayout.layout.constant.RefreshState
import com.cyredex.retail.refreshlayout.layout.internal.InternalAbstract

@SuppressLint("RestrictedApi")
class EmRefreshHeader : InternalAbstract, RefreshHeader {

    private var mAnimationRate: Animation? = null
    private var mContext: Context? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Inflating with this as root attaches the layout directly to the header, so view is the
        // header itself and initView searches inside it.
        val view = LayoutInflater.from(context).inflate(R.layout.view_emart_header, this)
        // The animation is loaded once and reused each time the state becomes Refreshing.
        mAnimationRate = AnimationUtils.loadAnimation(context, R.anim.em_progess)
        initView(view)
    }

    fun initView(view: View) {
        ivStatus = view.findViewById(R.id.iv_loading)
        tvStatus = view.findViewById(R.id.tv_status)
    }

    /**
     * Stops the animation started for Refreshing before showing the result icon and text.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        ivStatus?.clearAnimation()
        if (success) {
            ivStatus?.setImageResource(R.mipmap.icon_loading_small_brand)
            tvStatus?.text = "加载成功"
        } else {
            ivStatus?.setImageResource(R.mipmap.icon_loading_small_fail)
            tvStatus?.text = "加载失败"
        }
        return 500 //延迟500毫秒之后再弹回
    }

    override fun getView(): View {
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {
        // 主题颜色改变时才会回调
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        //节点拖动时才会被回调
    }

    /**
     * Only three states change the view; any other state leaves the icon and text as they were.
     * ReleaseToRefresh keeps the icon that PullDownToRefresh set.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when {
            newState === RefreshState.PullDownToRefresh -> { //进入下拉刷新状态
                ivStatus?.setImageResource(R.mipmap.icon_loading_small_load)
                tvStatus?.text = ""
            }
            newState === RefreshState.ReleaseToRefresh -> { //进入释放刷新状态
                tvStatus?.text = ""
            }
            newState === RefreshState.Refreshing -> { //进入刷新中状态
                // Only onFinish clears this animation, so it runs until the refresh ends.
                ivStatus?.startAnimation(mAnimationRate)
                tvStatus?.text = REFRESH_HEADER_REFRESHING
            }
            else -> {
            }
        }
    }

    private val REFRESH_HEADER_PULLING = "下拉刷新"
    private val REFRESH_HEADER_REFRESHING = "加载中..."
    private val REFRESH_HEADER_RELEASE = "放手吧，我要刷新啦"
    private val REFRESH_HEADER_FINISH = "刷新完成"
    private val REFRESH_HEADER_FAILED = "刷新失败"
    /**
     * Both are nullable and set in initView; every use goes through a safe call, so a missing id
     * leaves them null without crashing.
     */
    var ivStatus: ImageView? = null
    var tvStatus: TextView? = null
    /**
     * Always false, so the header opts out of horizontal dragging.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

}
