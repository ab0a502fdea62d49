/*
 * Wraps the WeChat OpenSDK for login, webpage sharing, mini-program sharing and mini-program
 * launch, through one lazily created instance that also keeps the login token and user info. Each
 * public call creates an IWXAPI for the app id, shows a toast and stops when WeChat is not
 * installed, and otherwise builds a request and sends it. Thumbnails come from getBitmapBytes, an
 * 80x80 JPEG crop, or compressImage, a JPEG shrunk under a size in KB, and each share request gets
 * its transaction string from buildTransaction.
 */
package com.cyredex.mall.assistant.wxapi

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.widget.Toast
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.entity.WxUserInfoEntity
import com.cyredex.mall.assistant.widget.EMartToast
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.Serializable

/**
 * 微信api管理类
 */
class WxContextApi {

    /**
     * Shared state on the single instance; nothing in this class assigns them, so they stay null
     * until other code sets them.
     */
    var wechatLoginToken: WechatLoginToken? =null
    var userInfo: WxUserInfoEntity? = null

    companion object{
        private var instance:WxContextApi? = null
        /**
         * The second null check inside the lock stops two threads that both passed the first check
         * from each creating an instance.
         */
        fun getInstance():WxContextApi? {
            if (instance == null) {
                synchronized(WxContextApi::class.java) {
                    if (instance == null) {
                        instance = WxContextApi()
                    }
                }
            }
            return instance
        }
    }

    /**
     * 启动微信授权
     */
    fun wxLogin(context: Context) {
        val wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        if (wxapi != null && wxapi.isWXAppInstalled ) {
            val req = SendAuth.Req()
            // snsapi_userinfo asks for user-info authorization; the state value comes back with
            // the auth response so the reply can be matched.
            req.scope = "snsapi_userinfo"
            req.state = "login"
            wxapi.sendReq(req)
        } else {
            EMartToast.showOnlyTextToast(context, "未安装微信客户端")
        }
    }

    /**
     * 是否安装微信客户端
     */
    fun isInstallWx(context: Context): Boolean {
        val wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        return wxapi != null && wxapi.isWXAppInstalled
    }

    /**
     * 微信页面分享
     */
    fun sendMsgToFriend(activity: Activity, title: String?, desc: String?, url: String?, goods_photo: Bitmap?) {
        val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
        if (!api.isWXAppInstalled ) {
            EMartToast.makeText(activity, R.string.not_installed_weixin, Toast.LENGTH_SHORT).show()
            return
        }
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = desc
        if (goods_photo != null) {
            // 80x80 thumbnail with recycle false, so the caller's bitmap stays usable after
            // sharing.
            msg.thumbData = getBitmapBytes(goods_photo, false)
        }
        val req = SendMessageToWX.Req()
        // The url prefixes the timestamp: url "u" at millis 12345 gives "u12345", and a null url
        // gives just "12345".
        req.transaction = buildTransaction(url)
        req.message = msg
        // WXSceneSession sends to a chat rather than the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    /**
     * 微信小程序分享
     */
    fun share2MiniProgram(context: Context, pathString: String?, title: String?,
                          desc: String?, wxMinProgramID: String?, oldPage: String?, goods_photo: Bitmap?) {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        if (!api.isWXAppInstalled ) {
            EMartToast.makeText(context, R.string.not_installed_weixin, Toast.LENGTH_SHORT).show()
            return
        }

        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = oldPage // 兼容低版本的网页链接

        /**
         * miniprogramType  正式版:0，测试版:1，体验版:2
         * */

        //小程序开发版
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST
        miniProgramObj.userName = wxMinProgramID // 小程序原始id
        miniProgramObj.path = pathString //小程序页面路径

        val msg = WXMediaMessage(miniProgramObj)
        msg.title = title //小程序分享的title
        msg.description = desc //小程序分享的desc
        if (goods_photo != null) {
            // Mini-program thumbnails are compressed until they fit in 127 KB.
            msg.thumbData = compressImage(goods_photo, 127)
        }
        // isZone false targets a chat as well, and the transaction gets the prefix "webpage".
        sendReq(api, msg, "webpage", false)
    }

    /**
     * 跳转小程序
     */
    fun launchMiniProgram(context: Context, path: String?, userName: String?) {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        if (!api.isWXAppInstalled ) {
            EMartToast.makeText(context, R.string.not_installed_weixin, Toast.LENGTH_SHORT).show()
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        //小程序开发版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
        api.sendReq(req)
    }

    /**
     * 压缩图片
     */
    private fun compressImage(image: Bitmap, maxSize: Int): ByteArray {
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        var options = 100
        // Size is floored to whole KB, so 130,000 bytes reads as 126 and passes a limit of 127.
        // The first pass in the loop re-encodes at quality 100, then 90, 80 and so on, each pass
        // replacing the previous bytes.
        while (baos.toByteArray().size / 1024 > maxSize) {
            baos.reset()//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10
        }
        return baos.toByteArray()
    }


    fun sendReq(api: IWXAPI, msg: WXMediaMessage, type: String, isZone: Boolean) {
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction(type)
        req.message = msg
        // isZone true posts to the timeline, false to a single chat.
        if (isZone) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        api.sendReq(req)
    }

    fun buildTransaction(type: String?): String {
        // For example type "webpage" at millis 12345 gives "webpage12345".
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * Produces an 80x80 RGB_565 JPEG thumbnail; when recycle is true the source bitmap is
     * recycled and must not be used afterwards.
     */
    fun getBitmapBytes(bitmap: Bitmap, recycle: Boolean): ByteArray? {
        return getBitmapBytes(bitmap, 80, 80, Bitmap.Config.RGB_565, recycle)
    }

    private fun getBitmapBytes(bitmap: Bitmap, w: Int, h: Int, config: Bitmap.Config,
                               recycle: Boolean): ByteArray? {
        val localBitmap = Bitmap.createBitmap(w, h, config)
        val localCanvas = Canvas(localBitmap)
        // Both sides take the shorter edge, so the top-left square is cropped: a 400x300 bitmap
        // gives source rect (0,0,300,300), scaled into the 80x80 target.
        var i: Int = if (bitmap.height > bitmap.width) bitmap.width else bitmap.height
        var j: Int = if (bitmap.height > bitmap.width) bitmap.width else bitmap.height
        while (true) {
            localCanvas.drawBitmap(bitmap,
                Rect(0, 0, i, j),
                Rect(0, 0, w, h), null)
            // Recycling comes after the draw, once the source pixels have been copied into
            // localBitmap.
            if (recycle)
                bitmap.recycle()
            val localByteArrayOutputStream = ByteArrayOutputStream()
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localByteArrayOutputStream)
            // localBitmap is recycled once its JPEG bytes are in the stream, which keeps them.
            localBitmap.recycle()
            val arrayOfByte = localByteArrayOutputStream.toByteArray()
            return try {
                localByteArrayOutputStream.close()
                arrayOfByte
            } catch (e: Exception) {
                e.printStackTrace()
                i = bitmap.height
                j = bitmap.height
                continue
            }
        }
    }


    /**
     * Holds the login token fields; Serializable lets it pass through Java serialization.
     */
    class WechatLoginToken : Serializable {
        var access_token: String? = null
        var expires_in = 0
        var refresh_token: String? = null
        var openid: String? = null
        var scope: String? = null
    }

}
