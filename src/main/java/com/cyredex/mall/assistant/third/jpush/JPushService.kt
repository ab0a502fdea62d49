/*
 * Declares an app-owned subclass of JCommonService that adds no behavior of its own.
 */
package com.cyredex.mall.assistant.third.jpush

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService()
