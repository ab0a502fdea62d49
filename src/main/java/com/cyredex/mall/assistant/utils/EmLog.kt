/*
 * Wraps the base Log with a single switch, SHOW, which every method checks before forwarding.
 */
package com.cyredex.mall.assistant.utils

import com.cyredex.base.log.Log
import com.cyredex.mall.assistant.EMartApp

/**
 * @Description: 可以配置显示消除log日志
 */
class EmLog {
    companion object {
        //正式包可以关掉
        @JvmStatic
        var SHOW = true
            set(value) {
                // Each assignment re-runs Log.init with the application instance, so
                // EMartApp.instance must already be set. The initial value true does not pass
                // through this setter.
                field = value
                Log.init(EMartApp.instance, value)
            }

        @JvmStatic
        fun v(tag: String?, info: String?) {
            if (SHOW) Log.v(tag, info)
        }

        @JvmStatic
        fun i(tag: String?, info: String?) {
            if (SHOW) Log.i(tag, info)
        }

        @JvmStatic
        fun d(tag: String?, info: String?) {
            if (SHOW) Log.d(tag, info)
        }

        fun w(tag: String?, info: String?) {
            if (SHOW) Log.w(tag, info)
        }

        @JvmStatic
        fun e(tag: String?, info: String?) {
            if (SHOW) Log.e(tag, info)
        }
    }
}
