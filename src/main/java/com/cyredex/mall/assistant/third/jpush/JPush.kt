/*
 * Returns the JPush registration ID for a context through a static method that Java code can call
 * directly.
 */
package com.cyredex.mall.assistant.third.jpush

import android.content.Context

import cn.jpush.android.api.JPushInterface

class JPush {
    companion object {
        @JvmStatic
        fun getRid(context: Context?) : String?{
            return JPushInterface.getRegistrationID(context)
        }
    }
}
