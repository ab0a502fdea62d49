package com.cyredex.mall.assistant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View

import com.cyredex.base.app.BaseActivity
import com.cyredex.mall.assistant.utils.FileUtils
import com.cyredex.mall.assistant.web.WebActivity

class MainActivity : BaseActivity() {
    override fun getContent(): Int {
        return R.layout.activity_main
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, MainActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun onGo(view: View) {
        var path = FileUtils.appendPathComponent(Environment.getExternalStorageDirectory().absolutePath, "Android")
        path = FileUtils.appendPathComponent(path, "data")
        path = FileUtils.appendPathComponent(path, EMartApp.instance!!.packageName)
        path = FileUtils.appendPathComponent(path, "files")
        // The web folder name and page are fixed here, so the page must exist under exactly that
        // folder inside the app's files directory.
        path = "file:///${path}/web_v0.0.10/index.html"
        WebActivity.start(this, path)
    }
}
