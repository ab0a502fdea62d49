/*
 * Wraps the WeCom SDK in a lazily created singleton. wwApi makes a fresh IWWAPI for the given
 * context, or shows a toast and yields null when the client app is missing, and both registration
 * and link sharing go through it, so on such a device neither does more than that toast.
 */
package com.cyredex.mall.assistant.third.wwapi

import android.content.Context
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.widget.EMartToast
import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.WWAPIFactory
import com.tencent.wework.api.model.WWMediaLink

/**
 * 企业微信
 */
class WWContextApi private constructor() {

    companion object{
        private var cached : WWContextApi? = null
        val instance : WWContextApi?
            get() {
                // Created on first read under the class lock; the second null check stops two
                // threads that both saw null from each building an object.
                if (cached == null) {
                    synchronized(WWContextApi::class.java) {
                        if (cached == null) {
                            cached = WWContextApi()
                        }
                    }
                }
                return cached
            }
    }
    val APPID = "YOUR_WEWORK_CORP_ID"
    val AGENTID = "YOUR_WEWORK_AGENT_ID"
    val SCHEMA = "YOUR_WEWORK_SCHEMA"

    /**
     * 注册
     */
    fun wwRegister(context: Context) {
        wwApi(context)?.registerApp(SCHEMA)
    }

    /**
     * api
     */
    fun wwApi(context: Context): IWWAPI? {
        val api: IWWAPI = WWAPIFactory.createWWAPI(context)
        if (!api.isWWAppInstalled) {
            EMartToast.showOnlyTextToast(context, "未安装企业微信客户端")
            return null
        }
        return api
    }

    /**
     * The link is built before wwApi is asked for the SDK, so without the client app it is dropped
     * after the toast; omitted text arguments default to empty strings.
     */
    fun share2WeWork(context: Context, title: String? = "", description: String? = "", webPageUrl: String? = "", thumbUrl: String? = "") {
        val mediaLink = WWMediaLink()
        mediaLink.thumbUrl = thumbUrl
        mediaLink.webpageUrl = webPageUrl
        mediaLink.title = title
        mediaLink.description = description
        mediaLink.appPkg = context.packageName
        mediaLink.appName = context.getString(R.string.app_name)
        mediaLink.appId = APPID
        mediaLink.agentId = AGENTID
        wwApi(context)?.sendMessage(mediaLink)
    }

}
