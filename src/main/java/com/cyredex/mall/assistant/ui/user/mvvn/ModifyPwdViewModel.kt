/*
 * Submits a password change or reset and reports the outcome through modifyPwdResult, while
 * reusing the captcha calls inherited from CaptchaViewModel. The request is built and started in
 * one expression. Its callback posts the server entity, an empty BaseEntity when the body is
 * missing, or the network-error entity on failure.
 */
package com.cyredex.mall.assistant.ui.user.mvvn

import androidx.lifecycle.MutableLiveData

import cn.fenvonix.core.ErrorException
import cn.fenvonix.core.http.HttpCallback
import cn.fenvonix.core.http.HttpResponse

import com.cyredex.mall.assistant.common.RequestErrorUtils
import com.cyredex.mall.assistant.entity.BaseEntity
import com.cyredex.mall.assistant.model.user.ResetPasswordModel
import com.cyredex.mall.assistant.model.user.ResetPasswordParamBean

/**
 * @className: ModifyPwdViewModel
 * @Decription:  修改密码viewModel层
 */
class ModifyPwdViewModel : CaptchaViewModel() {

    //检测手机号结果
    val phoneResult: MutableLiveData<BaseEntity> = MutableLiveData()

    //修改密码结果
    val modifyPwdResult: MutableLiveData<BaseEntity> = MutableLiveData()

    /**
     * 目前不做任何检测
     */
    fun checkPhone(phone: String) {
    }

    /**
     * 修改密码&&重置密码
     */
    fun modifyPwd(passwordParamBean: ResetPasswordParamBean, isReset: Boolean) {
        // isReset is handed on to ResetPasswordModel; how a reset differs from a modification is
        // left to that model.
        ResetPasswordModel(object : HttpCallback<ResetPasswordModel, BaseEntity> {
            override fun onFailure(obj: ResetPasswordModel?, error: ErrorException?) {
                modifyPwdResult.value = RequestErrorUtils.dealNetworkError<BaseEntity>(BaseEntity::class.java)
            }

            override fun onResponse(obj: ResetPasswordModel?, response: HttpResponse<BaseEntity>?) {
                if (response?.entity != null) {
                    modifyPwdResult.value = response.entity
                } else {
                    modifyPwdResult.value = BaseEntity()
                }
            }
        }, passwordParamBean, isReset).start()
    }
}
