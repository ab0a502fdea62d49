/*
 * Adds password login, verification-code login and image-captcha fetching on top of the captcha
 * view model. Each method creates its request model with an anonymous callback and starts it at
 * once, without keeping a reference. Both login paths post into the single resultLogin field. An
 * observer therefore sees whichever response arrives last and cannot tell from the field alone
 * which method produced it.
 */
package com.cyredex.mall.assistant.ui.user.mvvn

import androidx.lifecycle.MutableLiveData

import cn.fenvonix.core.ErrorException
import cn.fenvonix.core.http.HttpCallback
import cn.fenvonix.core.http.HttpResponse

import com.cyredex.mall.assistant.common.RequestErrorUtils
import com.cyredex.mall.assistant.entity.user.LoginEntity
import com.cyredex.mall.assistant.entity.user.PictureVerifyEntity
import com.cyredex.mall.assistant.model.user.LoginParamBean
import com.cyredex.mall.assistant.model.user.PictureVerifyModel
import com.cyredex.mall.assistant.model.user.PwdLoginModel
import com.cyredex.mall.assistant.model.user.QuickLoginModel

/**
 * @className: LoginViewModel
 * @Decription:  登录viewModel层
 */
class LoginViewModel : CaptchaViewModel() {

    /**
     * Shared by pwdLogin and verifyCodeLogin. Failures, empty bodies and real responses all arrive
     * here as non-null LoginEntity values.
     */
    val resultLogin: MutableLiveData<LoginEntity> = MutableLiveData()

    val resultPictureVerify: MutableLiveData<PictureVerifyEntity> = MutableLiveData()

    /**
     * 登录操作
     * @param params 包装参数的实体类
     */
    fun pwdLogin(params: LoginParamBean) {
        PwdLoginModel(object : HttpCallback<PwdLoginModel, LoginEntity> {
            override fun onFailure(obj: PwdLoginModel?, error: ErrorException?) {
                resultLogin.value = RequestErrorUtils.dealNetworkError<LoginEntity>(LoginEntity::class.java)
            }

            override fun onResponse(obj: PwdLoginModel?, response: HttpResponse<LoginEntity>?) {
                if (response?.entity != null) {
                    resultLogin.value = response.entity
                } else {
                    // When the response has no entity, a default LoginEntity is posted rather than
                    // nothing, so the screen always receives an update.
                    resultLogin.value = LoginEntity()
                }
            }
        }, params).start()
    }

    /**
     * 登录操作
     * @param params 包装参数的实体类
     */
    fun verifyCodeLogin(params: LoginParamBean) {
        // Follows the same flow as pwdLogin; only the request model differs. The params are passed
        // through unchanged, unlike validateCaptcha, which sets their type first.
        QuickLoginModel(object : HttpCallback<QuickLoginModel, LoginEntity> {
            override fun onFailure(obj: QuickLoginModel?, error: ErrorException?) {
                resultLogin.value = RequestErrorUtils.dealNetworkError<LoginEntity>(LoginEntity::class.java)
            }

            override fun onResponse(obj: QuickLoginModel?, response: HttpResponse<LoginEntity>?) {
                if (response?.entity != null) {
                    resultLogin.value = response.entity
                } else {
                    resultLogin.value = LoginEntity()
                }
            }
        }, params).start()
    }

    /**
     * 获取图形验证码
     */
    fun requestPictureVerify() {
        // Takes no parameters. Each call starts a fresh request and replaces the previous image
        // result once it returns.
        PictureVerifyModel(object : HttpCallback<PictureVerifyModel, PictureVerifyEntity> {
            override fun onFailure(obj: PictureVerifyModel?, error: ErrorException?) {
                resultPictureVerify.value = RequestErrorUtils.dealNetworkError<PictureVerifyEntity>(PictureVerifyEntity::class.java)
            }

            override fun onResponse(obj: PictureVerifyModel?, response: HttpResponse<PictureVerifyEntity>?) {
                if (response?.entity != null) {
                    resultPictureVerify.value = response.entity
                } else {
                    resultPictureVerify.value = PictureVerifyEntity()
                }
            }
        }).start()
    }
}
