package com.cyredex.mall.assistant.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.utils.FileUtils
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.bridge.XWebJSInterface
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.web.tools.scan.ScanActivity
import com.cyredex.mall.assistant.web.tools.takepicture.TakePickture
import com.cyredex.mall.assistant.web.tools.upload.FileUpLoad
import com.cyredex.mall.assistant.web.tools.upload.PhotoUpload
import com.cyredex.retail.photo.PhotoManager
import com.cyredex.retail.web.XWeb
import com.cyredex.retail.web.XWebView
import com.cyredex.retail.web.js.JsInterfaceHolderImpl
import java.io.File

/**
 * H5 container: hosts the X5 web view, registers the JS bridge under Constants.OBJECT_NAME and
 * answers the page for the calls whose result comes back as an activity result.
 */
class WebActivity : BaseLoadingActivity() {

    var xWeb: XWeb? = null
    var jsCall: XWebJSCall? = null

    override fun getContent(): Int {
        return R.layout.activity_web
    }

    override fun initView() {
        super.initView()
        val web = XWeb.with(this).setWebView(findViewById<XWebView>(R.id.xwb_web)).build()
        xWeb = web
        jsCall = XWebJSCall(web)
        JsInterfaceHolderImpl.getJsInterfaceHolder(web.webView)
            .addJavaObject(Constants.OBJECT_NAME, XWebJSInterface(this, web))
        EMartApp.instance?.jsCallMap?.put(toString(), jsCall)
        web.loadUrl(pageUrl(intent.getStringExtra(PARAM_URL)))
    }

    /**
     * A path such as "/web/index.html" names a file of the unzipped H5 package; URLs load as they are.
     */
    private fun pageUrl(url: String?): String {
        if (url == null || !url.startsWith("/")) {
            return url ?: ""
        }
        return "file://" + FileUtils.getDstFolderPath(filesDir.absolutePath) + url
    }

    fun doTakePhoto(callbackId: String?) {
        TakePickture.getInstance().startTakePicture(this, jsCall, null, null, callbackId)
    }

    override fun onBackPressed() {
        if (xWeb?.onBackPressed() != false) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        EMartApp.instance?.jsCallMap?.remove(toString())
        xWeb?.webView?.destroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        xWeb?.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            Constants.REQUEST_SCAN_NORMAL -> if (resultCode == Activity.RESULT_OK && data != null) {
                reply(data.getStringExtra("callId"), JSONData.scanResult(data.getStringExtra(ScanActivity.SCAN_RESULT)))
            }
            Constants.REQUEST_SCAN_SERIES -> if (resultCode == Activity.RESULT_OK && data != null) {
                reply(data.getStringExtra("callId"), JSONData.scanSeriesResult(data.getStringExtra(ScanActivity.SCAN_RESULT)))
            }
            FileUpLoad.FILEUPLOADCODE -> if (resultCode == Activity.RESULT_OK && data?.data != null) {
                val file = copyToCache(data.data!!)
                reply(FileUpLoad.getInstance().callId, JSONData.successFileResult(file.absolutePath, file.name,
                        file.extension, file.length().toString()))
            }
            TakePickture.TAKEPICTURECODE -> if (resultCode == Activity.RESULT_OK) {
                reply(TakePickture.getInstance().callId, JSONData.photoResult(TakePickture.getInstance().path))
            }
            else -> PhotoManager.getInstance().onActivityResult(this, requestCode, resultCode, data)?.firstOrNull()?.let {
                reply(PhotoUpload.getInstance().callId, JSONData.photoResult(it))
            }
        }
    }

    private fun reply(callbackId: String?, message: String) {
        jsCall?.receiveMessage(JSONData.h5Result(callbackId, message))
    }

    /**
     * The page uploads chosen files by path, so a picked document is copied to a file of its own name.
     */
    private fun copyToCache(uri: Uri): File {
        var name = uri.lastPathSegment ?: "file"
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) name = it.getString(0)
        }
        val file = File(cacheDir, File(name).name)
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    companion object {
        const val PARAM_URL = "url"

        @JvmStatic
        fun start(context: Context?, url: String?) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(PARAM_URL, url)
            context?.startActivity(intent)
        }

        @JvmStatic
        fun startWithAnimation(context: Context, url: String) {
            start(context, url)
            if (context is Activity) {
                context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }
}
