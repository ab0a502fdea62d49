/*
 * Shows a web page under a full-screen title bar, taking the title and URL from the intent extras
 * that start writes. getContent runs initView, initData and initListener itself. The first access
 * to viewBinding inflates the layout and sets it as the content view. A null or empty URL finishes
 * the activity. The privacy agreement URL also gets a rounded button that closes the page.
 */
package com.cyredex.mall.assistant.web.tools.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.config.H5StaticConstants
import com.cyredex.mall.assistant.databinding.EmUrlBannerActivityBinding
import com.cyredex.mall.assistant.widget.ThShapeDrawable
import com.cyredex.mall.assistant.widget.TitleBarView

class UrlBannerActivity: BaseLoadingActivity() {
    private var mTitleBar: TitleBarView? = null
    private var mXWebView: WebView? = null
    /**
     * Lazy, so setContentView happens only once, on first access, which is the start of initView.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EmUrlBannerActivityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * Setup runs here, and the content view is set through viewBinding rather than from a layout
     * id, hence 0.
     */
    override fun getContent(): Int {
        initView()
        initData()
        initListener()
        return 0
    }

    @SuppressLint("SetJavaScriptEnabled", "WrongViewCast")
    override fun initView() {
        super.initView()
        mXWebView = viewBinding.xwbWeb
        mTitleBar = viewBinding.ewTitleBar

        val title = intent.getStringExtra("PARAM_TITLE")
        val url = intent.getStringExtra("PARAM_URL")
        // This needs an exact string match with the constant. It runs before the empty-URL check,
        // which cannot affect it because the constant is then non-empty.
        if (H5StaticConstants.PRIVACY_AGREEMENT == url) {
            viewBinding.tvIKnow.setText(R.string.i_know)
            //创建一个ThShapeDrawable
            val shapeDrawable = ThShapeDrawable()
            //填充色
            shapeDrawable.setSolidColor(ContextCompat.getColor(this, R.color.yellow_FFDD52))
            //圆角-右上角开始
            shapeDrawable.setRadius(999)
            viewBinding.tvIKnow.background = shapeDrawable.builderDrawable()
            viewBinding.tvIKnow.visibility = View.VISIBLE
            viewBinding.tvIKnow.setOnClickListener { finish() }
        }

        // finish() does not end this method. The return keeps the WebView from being configured
        // and loading a null or empty URL.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }

        //适配全面屏顶部
        mTitleBar?.setTitle(title)?.fullScreen()
        val webSetting: WebSettings? = mXWebView?.settings
        webSetting?.javaScriptEnabled = true
        webSetting?.javaScriptCanOpenWindowsAutomatically = true
        // Local file access and password saving are off, while JavaScript, DOM storage and
        // geolocation are on for the loaded page.
        webSetting?.allowFileAccess = false
        webSetting?.setSupportZoom(false)
        webSetting?.builtInZoomControls = false
        webSetting?.useWideViewPort = true //将图片调整到适合webView的大小
        webSetting?.setSupportMultipleWindows(true)
        webSetting?.setAppCacheEnabled(true)
        webSetting?.domStorageEnabled = true
        webSetting?.setGeolocationEnabled(true)
        webSetting?.setAppCacheMaxSize(Long.MAX_VALUE)
        webSetting?.savePassword = false //禁用密码保存
        // Returning the default result, false, keeps link navigation inside this WebView rather
        // than handing it to another app.
        mXWebView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        mXWebView?.loadUrl(url)
    }


    companion object {
        /**
         * initView reads the title with getStringExtra, so it arrives only when a String is
         * passed. A Spanned or other CharSequence comes back as null.
         */
        fun start(context: Context, title: CharSequence, url: String) {
            val intent = Intent(context, UrlBannerActivity::class.java)
            intent.putExtra("PARAM_TITLE", title)
            intent.putExtra("PARAM_URL", url)
            context.startActivity(intent)
        }
    }
}
