/*
 * One-method contract for receiving a message string, possibly null.
 */
package com.cyredex.mall.assistant.web.bridge

/**
 * 描述：接收h5请求
 */
interface IJSBridgeH5 {
    fun receiveMessage(msg:String?)
}
