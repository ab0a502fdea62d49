/*
 * Requests a verification code and validates an entered one, publishing each outcome through
 * LiveData that the screen observes. Both calls build a request model with an anonymous
 * HttpCallback and then start it. The callback posts the server entity, an empty entity when the
 * body is missing, or the entity RequestErrorUtils builds on failure. The caller's integer type
 * goes through getTypeString before it reaches either request.
 */
package com.cyredex.mall.assistant.ui.user.mvvn

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.fenvonix.core.ErrorException
import cn.fenvonix.core.http.HttpCallback
import cn.fenvonix.core.http.HttpResponse

import com.cyredex.mall.assistant.common.RequestErrorUtils
import com.cyredex.mall.assistant.entity.user.SendCaptchaEntity
import com.cyredex.mall.assistant.entity.user.ValidateCaptchaEntity
import com.cyredex.mall.assistant.model.user.LoginParamBean
import com.cyredex.mall.assistant.model.user.SendCaptchaModel
import com.cyredex.mall.assistant.model.user.ValidateCaptchaModel

/**
 * @className: CaptchaViewModel
 * @Decription:  验证码viewModel层
 */
open class CaptchaViewModel : ViewModel() {

    /**
     * Declared nullable but always initialized, so the ?. writes below always go through; each
     * completed sendCaptcha call posts exactly one value here.
     */
    val resultCaptcha: MutableLiveData<SendCaptchaEntity>? = MutableLiveData()
    val resultCaptchaVerify: MutableLiveData<ValidateCaptchaEntity>? = MutableLiveData()

    /**
     * 发送验证码
     * @param type --> 0 登录  1 设置密码 2 修改密码 3 注册 4 微信注册 5 设置密码 6 提现-设置密码 7 提现-修改密码
     * @params phone 手机号
     * @params token 密钥
     * @params offset 偏移量
     */
    fun sendCaptcha(phone: String, type: Int, token: String?, offset: String?) {
        val sendCaptchaModel = SendCaptchaModel(object : HttpCallback<SendCaptchaModel, SendCaptchaEntity> {
            override fun onFailure(sendCaptchaModel: SendCaptchaModel?, error: ErrorException?) {
                // MutableLiveData.value must be set on the main thread, so this callback has to be
                // delivered there.
                resultCaptcha?.value = RequestErrorUtils.dealNetworkError<SendCaptchaEntity>(SendCaptchaEntity::class.java)
            }

            override fun onResponse(sendCaptchaModel: SendCaptchaModel?, response: HttpResponse<SendCaptchaEntity>?) {
                if (response?.entity != null) {
                    resultCaptcha?.value = response.entity
                } else {
                    // A response without an entity still posts a default-constructed entity, so
                    // observers never receive null from this path.
                    resultCaptcha?.value = SendCaptchaEntity()
                }
            }
        }, phone, getTypeString(type))
        // Token and offset are attached after construction and before start(), so they are already
        // in place when the request is launched.
        sendCaptchaModel.addCaptchaTokenParam(token)
        sendCaptchaModel.addOffsetParam(offset)
        sendCaptchaModel.start()
    }

    /**
     * 验证验证码
     * @params params
     * @params type
     */
    fun validateCaptcha(params: LoginParamBean, type: Int) {
        // This changes the caller's bean in place: its type is overwritten with the scene string,
        // e.g. 2 becomes mall_assistant_modify_password.
        params.type = getTypeString(type)
        val validateCaptchaModel = ValidateCaptchaModel(object : HttpCallback<ValidateCaptchaModel, ValidateCaptchaEntity> {
            override fun onFailure(validateCaptchaModel: ValidateCaptchaModel?, error: ErrorException?) {
                resultCaptchaVerify?.value = RequestErrorUtils.dealNetworkError<ValidateCaptchaEntity>(ValidateCaptchaEntity::class.java)
            }

            override fun onResponse(validateCaptchaModel: ValidateCaptchaModel?, response: HttpResponse<ValidateCaptchaEntity>?) {
                if (response?.entity != null) {
                    resultCaptchaVerify?.value = response.entity
                } else {
                    resultCaptchaVerify?.value = ValidateCaptchaEntity()
                }
            }
        }, params)
        validateCaptchaModel.start()
    }

    /**
     * Codes 1 and 5 map to the same string. Any code outside 0..7, such as 9 or -1, yields an
     * empty string, which callers still pass on to the request.
     */
    fun getTypeString(type: Int): String {
        return when (type) {
            0 -> "mall_assistant_login"
            1 -> "mall_assistant_set_password"
            2 -> "mall_assistant_modify_password"
            3 -> "mall_assistant_register"
            4 -> "mall_assistant_wechat_register"
            5 -> "mall_assistant_set_password"
            6 -> "mall_assistant_withdraw_set_password"
            7 -> "mall_assistant_withdraw_modify_password"
            else-> ""
        }
    }
}
