/*
 * Uploads local files to the settable url as one multipart form POST through OkHttp and reports
 * the result through the callback given to the constructor. Callers must set url before calling
 * uploadFiles. A null or empty url, or a null or empty list, returns at once with no request and
 * no callback. Each part's content type comes from getFileType. App version, device type and, when
 * stored, the user token go in as headers. Both outcomes are posted to the main looper, so
 * callback code may touch views.
 */
package com.cyredex.mall.assistant.web.tools.upload

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cn.fenvonix.common.utils.AppUtils
import com.cyredex.mall.assistant.EMartApp
import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

open class UpLoadFileModel(var callback: UpLoadFileCallBack<UpLoadFileModel, String>?) {
    var url: String? = null

    /**
     * 上传文件 上传文件类型，多文件类型，文件后缀
     */
    fun uploadFiles(fileBeanList: List<UploadFileBean.FileBean>?) {
        // A null list counts as zero, so the guard below covers null and empty lists alike, and
        // the later !! cannot fail.
        val length = fileBeanList?.size ?: 0
        if (TextUtils.isEmpty(url) || length < 1) {
            return
        }
        //创建okHttpClient对象
        val okHttpClient = OkHttpClient().newBuilder().connectTimeout(10000, TimeUnit.MILLISECONDS)
            .build()
        val multipartBodyBuilder = MultipartBody.Builder()
        //创建文件类型
        val mediaType = MediaType.parse("jpg/png")
        //添加图片数据
        for (fileBean in fileBeanList!!) {
            val file = File(fileBean.filePath!!)
            // getFileType returns null for an unrecognised extension, and the part is then built
            // without a media type.
            val fBody = RequestBody.create(getFileType(file), file)
            // fileBean.name is the form field name and file.name is the filename sent. A null name
            // or filePath throws here, before any request exists.
            multipartBodyBuilder.addFormDataPart(fileBean.name!!, file.name, fBody)
        }
        multipartBodyBuilder.setType(MultipartBody.FORM)
        val requestBody = multipartBodyBuilder.build()
        val hb = Headers.Builder()
        //noinspection ConstantConditions
        hb.set("x-http-version", AppUtils.getAppVersionName(EMartApp.getInstance()))
        hb.set("x-http-devicetype", "android")
        val instance = EMartApp.getInstance()
        val value = instance?.getValue("userToken") //  获取token
        value?.let { hb.set("x-http-token", it) }
        //创建一个请求对象
        val request = Request.Builder()
            .url(url!!)
            .headers(hb.build())
            .post(requestBody)
            .build()
        //发送请求获取响应
        val call = okHttpClient.newCall(request)
        //异步请求
        call.enqueue(object : Callback {
            // Connection failures, including the 10 second connect timeout, are posted back to the
            // main thread.
            override fun onFailure(call: Call, e: IOException) {
                Handler(Looper.getMainLooper()).post { callback?.onFail(this@UpLoadFileModel, e) }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                var backString: String? = null
                // Any status other than 200 still ends in onSuccess, but with a null result. For
                // example, a 500 reply gives onSuccess(model, null), so callers must treat null as
                // a failed upload.
                if (response.code() == 200) {
                    // The body is read here on OkHttp's worker thread, because string() does
                    // blocking I/O that must not run on the main thread.
                    backString = response.body()?.string()
                }
                val finalBackString: String? = backString
                Handler(Looper.getMainLooper()).post {
                    callback?.onSuccess(this@UpLoadFileModel, finalBackString)
                }
            }
        })
    }

    /**
     * Guesses only from the file name's extension. For example, "id.png" gives image/png, and a
     * name with no known extension gives null.
     */
    fun getFileType(file: File): MediaType? {
        return URLConnection.guessContentTypeFromName(file.name)?.let { MediaType.parse(it) }
    }

    val server: String
        get() = "https://dev.shop-server.example/api/v1/ework-employee-api/common/upload-id-cards"

    /**
     * uploadFiles calls both methods on the main thread, and calls exactly one of them per
     * request.
     */
    interface UpLoadFileCallBack<M : UpLoadFileModel, E : String> {
        fun onSuccess(model: M, result: E?)
        fun onFail(model: M, e: IOException)
    }
}
