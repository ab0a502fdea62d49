/*
 * Shows a status panel with an image, a description and a reload control, all taken from an
 * inflated binding. Each show method makes this view visible and swaps the image and text for one
 * state: network failure, empty result or other failure. hideErrorView takes the panel out of
 * layout. Callers choose the state and attach the reload action separately through
 * setReloadListener.
 */
package com.cyredex.mall.assistant.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.databinding.ViewConmonErrorBinding

class CommonErrorView : FrameLayout {

    private lateinit var bindingView: ViewConmonErrorBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        initView(context)
    }

    private fun initView(context: Context) {
        // Attaching to this (true) makes the binding root a child of this FrameLayout.
        bindingView = ViewConmonErrorBinding.inflate(LayoutInflater.from(context), this, true)
        // Setting a null listener still marks the root as clickable, so taps on the panel are
        // consumed here and do not reach views underneath.
        bindingView.root.setOnClickListener(null)
    }


    fun showNetError() {
        visibility = VISIBLE
        bindingView.ivStatus.setImageResource(R.mipmap.img_ip_no_network)
        bindingView.tvStatusDesc.setText(R.string.load_no_network)
        bindingView.tvStatusDesc.visibility = VISIBLE
    }

    /**
     * An empty desc, including the default, falls back to the load_empty string, and any other
     * text is set as given. Unlike the other two states, the description view is then set to GONE.
     */
    fun showEmpty(desc: String = "") {
        visibility = VISIBLE
        bindingView.ivStatus.setImageResource(R.mipmap.img_ip_no_search)
        if (desc.isEmpty()) {
            bindingView.tvStatusDesc.setText(R.string.load_empty)
        } else {
            bindingView.tvStatusDesc.setText(desc)
        }
        bindingView.tvStatusDesc.visibility = View.GONE
    }

    fun showOtherError() {
        visibility = VISIBLE
        bindingView.ivStatus.setImageResource(R.mipmap.img_ip_no_load)
        bindingView.tvStatusDesc.setText(R.string.load_failed)
        bindingView.tvStatusDesc.visibility = VISIBLE
    }

    fun hideErrorView() {
        // This view itself is hidden; the show methods set this view's visibility back to VISIBLE.
        visibility = View.GONE
    }

    /**
     * Only the reload control gets the listener, and a later call replaces the earlier one.
     */
    fun setReloadListener(clickListener: OnClickListener) {
        bindingView.tvReload.setOnClickListener(clickListener)
    }
}
