package com.cyredex.mall.assistant

import android.app.Application

import cn.fenvonix.common.storage.sp.SPUtils
import cn.jpush.android.api.JPushInterface

import com.cyredex.mall.assistant.config.SpKeyConstants
import com.cyredex.mall.assistant.entity.user.LoginEntity
import com.cyredex.mall.assistant.third.jpush.JPush
import com.cyredex.mall.assistant.web.bridge.XWebJSCall

/**
 * Application: one preference store (spUtils) behind getXmlValue/setXmlValue and getValue, the
 * saved login, and the third-party SDKs once privacy is agreed.
 */
class EMartApp : Application() {

    var spUtils: SPUtils? = null

    /** The JS bridges of the open web screens, by screen; push messages go to each. */
    val jsCallMap: MutableMap<String, XWebJSCall?> = HashMap()

    override fun onCreate() {
        super.onCreate()
        // Set first so that code started from here can already reach instance.
        instance = this
        spUtils = SPUtils(this)
        // Third-party SDKs start only once privacy is agreed. A missing flag counts as not agreed.
        if (spUtils?.getValue(SpKeyConstants.AGREE_PRIVACY, false) == true) {
            initThirdSdk()
        }
    }

    /**
     * Returns an empty string when the key is absent, and null only before onCreate has set
     * spUtils.
     */
    fun getXmlValue(key: String?): String? = spUtils?.getValue(key, "")

    fun setXmlValue(key: String?, value: String?) {
        spUtils?.setValue(key, value)
    }

    /**
     * Login values (userToken, userId, employeeCode, env) as saveLoginInfo stored them.
     */
    fun getValue(key: String?): String? = getXmlValue(key)

    /**
     * Saves the login: USER_TOKEN is read by the launcher, userToken by the requests and H5.
     */
    fun saveLoginInfo(data: LoginEntity.DataBean?) {
        if (data == null) return
        setXmlValue(SpKeyConstants.USER_TOKEN, data.token)
        // The token is kept under two keys. Both are written here and both are cleared on logout.
        setXmlValue("userToken", data.token)
        setXmlValue("userId", data.id)
        setXmlValue("employeeCode", data.user?.userNum)
        setXmlValue(SpKeyConstants.USER_ACCOUNT, data.mobile)
        // A missing hasSetPassword is stored as false.
        spUtils?.setValue(SpKeyConstants.USER_HAS_PWD, data.hasSetPassword == true)
    }

    /**
     * Clears the saved login; the account name stays for the next sign-in.
     */
    fun saveLoginLogout() {
        setXmlValue(SpKeyConstants.USER_TOKEN, "")
        setXmlValue("userToken", "")
        setXmlValue("userId", "")
        setXmlValue("employeeCode", "")
    }

    fun initThirdSdk() {
        JPushInterface.init(this)
    }

    fun getPush(): Map<String, Any?> = mapOf("jtoken" to JPush.getRid(this))

    companion object {
        @JvmStatic
        lateinit var instance: EMartApp
            private set

        // instance is lateinit, so reading it before onCreate throws, even through this
        // nullable-typed getter.
        @JvmName("instanceOf")
        fun getInstance(): EMartApp? = instance
    }
}
