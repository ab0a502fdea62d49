/*
 * Builds an error result of any BaseEntity subclass, setting code to -1 and either a default or a
 * caller-supplied message.
 */
package com.cyredex.mall.assistant.common

import com.cyredex.mall.assistant.entity.BaseEntity

object RequestErrorUtils {

    fun <T : BaseEntity> dealNetworkError(clazz: Class<T>): T {
        // Reflective creation fails unless the class has an accessible no-argument constructor.
        val bean = clazz.newInstance()
        bean.message = "网络请求出错"
        bean.code = -1
        return bean
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T : BaseEntity> dealNetworkError(clazz: Class<T>, message: String): T {
        val bean = clazz.newInstance()
        bean.message = message
        bean.code = -1
        return bean
    }

}
