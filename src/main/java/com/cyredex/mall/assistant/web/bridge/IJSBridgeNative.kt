/*
 * One-method contract for posting a message string, possibly null.
 */
package com.cyredex.mall.assistant.web.bridge

/**
 * 描述：接收H5过来的请求
 */
interface IJSBridgeNative {
    fun postMessage(msg:String?)
}
