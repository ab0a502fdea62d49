/*
 * Base for this app's screens. On create it turns on event-bus delivery, then runs initView,
 * initListener and initData in that order, and a "logout" string event finishes the screen. It
 * lazily keeps one loading dialog and one InputMethodManager for showing and hiding the keyboard.
 * It swaps in the app's own refresh header and load-more view. It copies a non-empty incoming
 * "scanf" extra onto activities started through startActivityForResult or from a fragment.
 */
package com.cyredex.mall.assistant.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.cyredex.base.app.BaseActivity
import com.cyredex.mall.assistant.common.EmLoadMoreView
import com.cyredex.mall.assistant.common.EmRefreshHeader
import com.cyredex.mall.assistant.ui.dialog.LoadingDialog
import com.cyredex.retail.refresh.listener.LoadMoreLayout
import com.cyredex.retail.refresh.wrapview.WrapRecyclerView
import com.cyredex.retail.refreshlayout.layout.api.RefreshLayout

abstract class BaseLoadingActivity : BaseActivity() {
    override fun getContent(): Int {
        return 0
    }

    /**
     * Lazy delegate that inflates the binding on first read and sets its root as the content view,
     * so the view is only set once the property is first accessed.
     */
    inline fun <T : ViewBinding> AppCompatActivity.viewBinding(
            crossinline bindingInflater: (LayoutInflater) -> T
    ) =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                bindingInflater.invoke(layoutInflater).also { setContentView(it.root) }
            }

    /**
     * Subclasses fill these three hooks; they run after super.onCreate, always in this order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportEventBus(true)
        initView()
        initListener()
        initData()
    }

    var dialog: LoadingDialog? = null

    /**
     * Creates the dialog on first use and reuses it afterwards; show is skipped if the dialog is
     * already showing, and false simply dismisses it.
     */
    fun showDialog(show: Boolean) {
        if (dialog == null) {
            dialog = LoadingDialog(this)
        }
        dialog?.let {
            if (show) {
                if (!it.isShowing) it.show()
            } else it.dismiss()
        }
    }


    override fun initLoadMore(mRefreshLayout: RefreshLayout) {
        super.initLoadMore(mRefreshLayout)
    }

    override fun initLoadMore(mRefreshLayout: RefreshLayout, mNoMoreDataText: String?) {
        super.initLoadMore(mRefreshLayout, mNoMoreDataText)
    }

    /**
     * The header is set before the base setup runs so that setup uses it. A WrapRecyclerView also
     * gets this app's load-more view, and the no-more-data text is applied after that view is
     * attached.
     */
    override fun initRefreshAndLoadMore(mRefreshLayout: RefreshLayout, loadMoreLayout: LoadMoreLayout?, mNoMoreDataText: String?) {
        setHeader(EmRefreshHeader(this))
        super.initRefreshAndLoadMore(mRefreshLayout, loadMoreLayout, mNoMoreDataText)
        if (loadMoreLayout is WrapRecyclerView) {
            loadMoreLayout.setLoadMoreView(EmLoadMoreView(this))
            loadMoreLayout.loadMoreView.setNoMoreDataText(mNoMoreDataText)
        }
    }


    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {

        // Pass the scan extra of this screen on to the started one
        if (!this.intent.getStringExtra(EXTRA_SCANF).isNullOrEmpty())
            intent?.putExtra(EXTRA_SCANF, this.intent.getStringExtra(EXTRA_SCANF))

        super.startActivityForResult(intent, requestCode, options)

    }
    /**
     * Same scanf hand-off as in startActivityForResult, for starts made from a fragment.
     */
    override fun startActivityFromFragment(fragment: Fragment, intent: Intent?, requestCode: Int, options: Bundle?) {
        if (!this.intent.getStringExtra(EXTRA_SCANF).isNullOrEmpty())
            intent?.putExtra(EXTRA_SCANF, this.intent.getStringExtra(EXTRA_SCANF))

        super.startActivityFromFragment(fragment, intent, requestCode, options)
    }

    /**
     * Fetched from the system on first keyboard call and reused by both hide and show.
     */
    var inputmanger: InputMethodManager? = null
    fun hideSoftInput() {
        val view = window.peekDecorView()
        if (view != null) {
            if (inputmanger == null) {
                inputmanger = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            }
            inputmanger?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Focuses the field now and shows the keyboard 200 ms later; a null field does nothing.
     */
    fun handShowSoftInput(viewInput: EditText?) {
        viewInput?.requestFocus()
        viewInput?.postDelayed({
            showSoftInput(viewInput)
        }, 200)

    }

    fun showSoftInput(view: EditText?) {
        if (view != null) {
            if (inputmanger == null) {
                inputmanger = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            }
            inputmanger?.showSoftInput(view, 0)
        }
    }

    companion object {
        const val EXTRA_SCANF = "scanf"
    }

    /**
     * Only the string "logout" acts here; every event still reaches the base handler first.
     */
    override fun onReceiveEvent(event: Any?) {
        super.onReceiveEvent(event)
        if (event is String) {
            when (event) {
                "logout" -> {
                    this.finish()
                }
            }
        }
    }

}
