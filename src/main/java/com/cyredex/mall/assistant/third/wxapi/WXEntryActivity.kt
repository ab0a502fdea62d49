/*
 * Receives the replies the WeChat SDK sends back and turns a granted sign-in into a stored access
 * token. onCreate registers the app and hands the launching intent to handleIntent, which reports
 * back through onResp. Denial, cancel and communication errors clear the token held by the
 * WxContextApi singleton and close the screen. A successful sign-in reply with state "login" has
 * its code exchanged for a token on a worker thread, and every callback in EMartApp's jsCallMap
 * then hears of either the result or the failure.
 */
package com.cyredex.mall.assistant.third.wxapi

import android.app.Activity
import android.os.Bundle
import com.google.gson.Gson
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.web.tools.JSONData
import com.cyredex.mall.assistant.widget.EMartToast
import com.cyredex.mall.assistant.wxapi.WxContextApi
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    var i: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The third argument (true) turns on the SDK's signature check for this API object.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        api?.registerApp("YOUR_WX_APP_ID")
        try {
            // handleIntent reads the SDK reply from the launching intent and calls onReq or onResp
            // on this activity; an exception is only printed and the activity stays open.
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        // A null reply or an error code with no branch here matches nothing, so the token is left
        // alone and the activity is not finished.
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                WxContextApi.getInstance()?.wechatLoginToken = null
                EMartToast.showOnlyTextToast(this, "微信请求被拒绝")
                finish()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                EMartToast.showOnlyTextToast(this, "微信请求被取消")
                WxContextApi.getInstance()?.wechatLoginToken = null
                finish()
            }
            BaseResp.ErrCode.ERR_OK -> {
                if (resp is SendAuth.Resp) {
                    // The state comes back as it was set on the sign-in request, so only a request
                    // made with "login" leads to the token exchange; any other reply just closes
                    // the screen.
                    if ("login" == resp.state) {
                        val code = resp.code
                        getWeixinAccessTokenByCode(code)
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            }
            BaseResp.ErrCode.ERR_COMM -> {
                WxContextApi.getInstance()?.wechatLoginToken = null
                finish()
            }
        }

    }

    private fun getWeixinAccessTokenByCode(code: String) {
        // The token request runs on a worker thread because network calls are not allowed on the
        // main thread. The activity finishes after the body is parsed, or in the finally block
        // (answering the page with an error) when an exception is caught below.
        val thread = Thread {
            var br: BufferedReader? = null
            var inputStream: InputStream? = null
            val sb = StringBuilder()
            var line: String?
            val strUrl = StringBuilder()
            // wechat.api points the token call at another server (a stand-in on this machine)
            strUrl.append(System.getProperty("wechat.api") ?: "https://api.weixin.qq.com").append("/sns/oauth2/access_token?")
            // The query ends up as appid=...&secret=...&code=<code>&grant_type=authorization_code,
            // with the code appended as the SDK returned it.
            strUrl.append("appid=").append("YOUR_WX_APP_ID")
            strUrl.append("&secret=").append("YOUR_WX_APP_SECRET")
            strUrl.append("&code=").append(code)
            strUrl.append("&grant_type=authorization_code")
            try {
                val url = URL(strUrl.toString())
                val sslcontext = SSLContext.getInstance("TLS")
                sslcontext.init(null, arrayOf<TrustManager>(MyTrustManager()), SecureRandom())
                // These setters change the defaults for every HttpsURLConnection the process opens
                // afterwards, not only this one, and they run again on each sign-in.
                HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.socketFactory)
                // MyHostnameVerifier is constructed before the default is replaced, so it captures
                // the verifier that was the default until now.
                HttpsURLConnection.setDefaultHostnameVerifier(MyHostnameVerifier())
                val conn = url.openConnection() as HttpURLConnection
                conn.setDoOutput(true)
                conn.setDoInput(true)
                conn.connect()
                // Reading the response opens the stream; an HTTP error status makes this throw, a
                // 404 as FileNotFoundException, which the catches below only print.
                inputStream = conn.inputStream
                br = BufferedReader(InputStreamReader(inputStream))
                do {
                    line = br!!.readLine()
                    if (line != null) {
                        sb.append(line)
                    } else {
                        br!!.close()
                        inputStream!!.close()
                        // Nulling both after closing them keeps the finally block from closing the
                        // same streams a second time.
                        br = null
                        inputStream = null
                        break
                    }
                } while (true)
                val weixinData = sb.toString()
                val result = WxContextApi.getInstance()
                val gson = Gson()
                // Gson fills WechatLoginToken from the joined body; a body that is not valid JSON
                // throws an unchecked exception that the catches do not list, though the finally
                // block still runs.
                val weixinResult: WxContextApi.WechatLoginToken = gson.fromJson(weixinData, WxContextApi.WechatLoginToken::class.java)
                result?.wechatLoginToken = weixinResult
                runOnUiThread {
                    // the page that asked for the sign-in (WechatAuthCall) gets the auth code
                    Constants.APP_CODE = code
                    // Every entry in jsCallMap receives the same message built with
                    // Constants.callbackId; null entries are skipped.
                    EMartApp.instance?.jsCallMap?.forEach { (_, v) ->
                        v?.receiveMessage(JSONData.h5Result(Constants.callbackId, JSONData.successAuthCode(code)))
                    }
                    EMartToast.showOnlyTextToast(this@WXEntryActivity, "微信授权成功")
                    finish()
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            } finally {
                // On success this block is queued after the one above and the main thread runs
                // them in order, so finish() has already been called and the error message is
                // skipped; after an exception only this block is queued.
                runOnUiThread {
                    // not finished yet means the exchange failed: the waiting page gets an error
                    if (!isFinishing) {
                        EMartApp.instance?.jsCallMap?.forEach { (_, v) ->
                            v?.receiveMessage(JSONData.h5Result(Constants.callbackId, JSONData.errorCommonResult()))
                        }
                        finish()
                    }
                }
                // Closing here covers paths where an exception left the streams open; after a
                // clean read both are null and these calls do nothing.
                try {
                    br?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        thread.start()
    }


    /**
     * Built from the default TrustManagerFactory initialised with a null KeyStore; first() throws
     * NoSuchElementException when that factory offers no X509TrustManager, so constructing this
     * class would then fail.
     */
    class MyTrustManager : X509TrustManager {
        // Validates certificates against the platform's default trust store
        private val defaultTrustManager: X509TrustManager = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers
            .filterIsInstance<X509TrustManager>()
            .first()

        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
            defaultTrustManager.checkServerTrusted(chain, authType)
        }

        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
            defaultTrustManager.checkClientTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<out X509Certificate>? {
            return defaultTrustManager.acceptedIssuers
        }
    }

    /**
     * Each token request builds a new instance just before installing it as the default, so a
     * second sign-in wraps the verifier installed by the first, and every later request adds one
     * more layer that ends at the verifier that was the default before the first request.
     */
    class MyHostnameVerifier : HostnameVerifier {
        // Defers to the verifier that was the default when this one was created
        private val defaultVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

        override fun verify(hostname: String, session: SSLSession): Boolean {
            return defaultVerifier.verify(hostname, session)
        }
    }
}
