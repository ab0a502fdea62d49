/*
 * Base for this app's HTTP requests. The constructor binds the params map as the JSON body and
 * sets the JSON content type. It also adds fixed app and device headers, the stored user token,
 * the push registration id, the sodium config and the callback. Subclasses supply requestPath and
 * may override serverAddress; the method defaults to POST.
 */
package com.cyredex.mall.assistant.base

import cn.fenvonix.common.utils.AppUtils
import cn.fenvonix.core.http.HttpCallback
import cn.fenvonix.core.http.HttpMethod

import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.config.EasyMartSodiumConfig
import com.cyredex.mall.assistant.entity.BaseEntity
import com.cyredex.mall.assistant.third.jpush.JPush
import com.cyredex.retail.bridge.network.THHttpRequest

abstract class BaseModel<T : BaseEntity?>(callback: HttpCallback<*, *>) :
    THHttpRequest<T>() {
    /**
     * Declared before init so the map exists when addJsonParam receives it; later addParam calls
     * fill this same map.
     */
    val params: HashMap<String, Any?> = HashMap<String, Any?>()
    private var isSecret = true

    init {
        addJsonParam(this.params)
        setContentType("application/json")
        addHeader("x-http-version", AppUtils.getAppVersionName(EMartApp.instance))
        addHeader("x-http-devicetype", "android")
        addHeader("client-name", "mall-assistant-app")
        addHeader("x-http-token",EMartApp.instance?.getValue("userToken"))
        addHeader("x-http-module", "mall-assistant")
        addHeader("x-http-channel", "app")
        // The "" + makes a string, so a null registration id is sent as the text null.
        addHeader("j-http-devicetoken", "" + JPush.getRid(EMartApp.instance))

        setSodiumConfig(EasyMartSodiumConfig())
        setCallback(callback)
    }

    abstract val requestPath: String?

    override fun getMethod(): Int {
        return HttpMethod.POST
    }

    override fun start(): Boolean {
        isSecret = false
        return super.start(false)
    }

    override fun getServer(): String? {
        // Address and path are joined with no separator, so the path must begin with "/".
        // The system property "mall.server" (e.g. http://127.0.0.1:8080) replaces the app's own
        // placeholder addresses; an address a page gives stays.
        val address = serverAddress
        val server = System.getProperty("mall.server")
        return (if (server != null && address in PLACEHOLDERS) server else address) + requestPath
    }

    companion object {
        private val PLACEHOLDERS = setOf("https://dev-mall.example", "https://test-server.example")
    }

    /**
     * Null values are dropped, so the key is left out of the body rather than sent as null; a
     * repeated key overwrites the earlier value.
     */
    fun addParam(key: String, value: Any?) {
        if (value != null) {
            params[key] = value
        }
    }

    open val serverAddress: String?
        get() = "https://dev-mall.example"

}
