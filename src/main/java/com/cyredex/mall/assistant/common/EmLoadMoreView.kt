/*
 * A load-more footer for a list. At construction it inflates a layout, adds it as the only child,
 * centred horizontally, and finds its title text and progress bar. It then hides that child until
 * a callback runs. The owning LoadMoreLayout first calls onInitialized, which stores the layout,
 * and then calls onLoading and onLoadFinish as loads start and end. Each call shows the child
 * again and switches the label and spinner. The text and progress views found in init are
 * dereferenced with !! in every callback, so init must have found both.
 */
package com.cyredex.mall.assistant.common

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.cyredex.mall.assistant.R
import com.cyredex.retail.refresh.listener.LoadMoreLayout
import com.cyredex.retail.refresh.listener.LoadMoreView

class EmLoadMoreView : RelativeLayout, LoadMoreView {

    /**
     * This is the fallback text that setNoMoreDataText restores when it receives null.
     */
    private val TEXT_LOAD_NO_DATA = "没有更多数据啦~"
    private val TEXT_LOAD_FINISH_SUCCESS = "加载完成~"
    private val TEXT_LOAD_FINISH_FAIL = "加载失败,请点击重试~"
    private val TEXT_LOADING = "加载数据中~"
    private val TEXT_CLICK_LOAD_MORE = "加载失败了，点击重新加载"

    private var mView: View? = null


    /**
     * Every constructor runs init, so the child, text and progress views exist before any
     * callback.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * Returns the inflated child rather than this wrapper; getLayout returns the wrapper.
     */
    override fun getView(): View {
        return mView!!
    }

    fun init(context: Context) {
        mLayoutInflater = LayoutInflater.from(context)
        // With a null root the attachToRoot flag has no effect, so inflate returns the layout's
        // own root unattached, and the next line adds it by hand.
        mView = if (mLayoutInflater != null) mLayoutInflater!!.inflate(R.layout.em_load_more, null, true) else null
        addView(mView)
        // Full width, wrapped height, centred within this RelativeLayout. These params are set
        // after addView and replace the defaults addView generated.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(CENTER_HORIZONTAL)
        mView?.layoutParams = layoutParams
        mTextView = if (mView != null) mView!!.findViewById<View>(R.id.tv_title) as TextView else null
        mProgressBar = if (mView != null) mView!!.findViewById(R.id.loadView) else null
        // The footer starts hidden, and any later callback makes it visible.
        setItemViewVisible(GONE)
    }

    override fun getLayout(): ViewGroup {
        return this
    }

    @Deprecated("")
    override fun initView(inflater: LayoutInflater, parent: ViewGroup) {}

    /**
     * Picks one of three labels. If the state is not loading and there is no more data, it shows
     * the no-more-data text with no spinner. If loading, it shows the spinner, whatever noMoreData
     * is; for example, LOADING with noMoreData true takes the second branch. Otherwise it shows
     * the retry prompt.
     */
    override fun onInitialized(loadMoreLayout: LoadMoreLayout, state: LoadMoreLayout.LoadState, noMoreData: Boolean) {
        // Kept for isEnableLoadMore, which returns false until this has run.
        mLoadMoreLayout = loadMoreLayout
        setItemViewVisible(VISIBLE)
        if (state != LoadMoreLayout.LoadState.LOADING && noMoreData) {
            mTextView!!.text = mNoMoreDataText
            mProgressBar!!.visibility = GONE
        } else if (state == LoadMoreLayout.LoadState.LOADING) {
            mTextView!!.text = mLoading
            mProgressBar!!.visibility = VISIBLE
        } else {
            mTextView!!.text = mClickLoadMore
            mProgressBar!!.visibility = GONE
        }
    }

    override fun onLoading(loadMoreLayout: LoadMoreLayout) {
        setItemViewVisible(VISIBLE)
        mTextView!!.text = "加载中..."
        mProgressBar!!.visibility = VISIBLE
    }

    /**
     * noMoreData wins over success, so a successful load with nothing left shows the no-more-data
     * text. The spinner is hidden in every branch.
     */
    override fun onLoadFinish(loadMoreLayout: LoadMoreLayout, success: Boolean, noMoreData: Boolean) {
        setItemViewVisible(VISIBLE)
        if (noMoreData) {
            mTextView!!.text = mNoMoreDataText
            mProgressBar!!.visibility = GONE
        } else {
            mProgressBar!!.visibility = GONE
            if (success) {
                mTextView!!.text = mLoadSuccess
            } else {
                mTextView!!.text = mLoadFail
            }
        }
    }

    override fun setItemViewVisible(visible: Int) {
        mView!!.visibility = visible
    }

    /**
     * The label changes at once, even if another state's text is currently showing.
     */
    override fun setNoMoreDataText(noMoreDataText: String?) {
        mNoMoreDataText = noMoreDataText ?: TEXT_LOAD_NO_DATA
        mTextView!!.text = mNoMoreDataText
    }

    /**
     * This is true only when a layout was attached through onInitialized and that layout reports
     * load-more enabled.
     */
    override fun isEnableLoadMore(): Boolean {
        return if (mLoadMoreLayout != null && mLoadMoreLayout!!.isEnableLoadMore()) {
            true
        } else false
    }

    override fun setBackGroundColor(color: Int) {
        mView!!.setBackgroundColor(color)
    }

    override fun setBackGroundResource(drawable: Int) {
        mView!!.setBackgroundResource(drawable)
    }


    /**
     * The current no-more-data label. setNoMoreDataText changes it, and onInitialized and
     * onLoadFinish read it.
     */
    private var mNoMoreDataText = "没有更多数据啦~"

    /**
     * Both are assigned in init from the inflated child.
     */
    private var mTextView: TextView? = null
    private var mProgressBar: ProgressBar? = null
    private val mLoadSuccess = "加载完成~"
    private val mLoading = "加载数据中~"
    private val mLoadFail = "加载失败,请点击重试~"
    private val mClickLoadMore = "加载失败了，点击重新加载"



    private var mLoadMoreLayout: LoadMoreLayout? = null
    private var mLayoutInflater: LayoutInflater? = null
}
