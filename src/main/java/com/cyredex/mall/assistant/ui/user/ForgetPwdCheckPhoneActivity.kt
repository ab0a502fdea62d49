/*
 * Runs the first step of a password reset: it checks the typed phone number, then a slider
 * captcha, then moves on to code entry. Tapping next calls verifyPhone, which asks LoginViewModel
 * for a picture challenge. When that succeeds, observeData shows a CaptchaDialog, and the dialog
 * calls back into onVerify. onVerify sends the captcha result with the phone, and a successful
 * reply opens VerifyCodeActivity. Each step strips spaces from the phone field again rather than
 * storing the number.
 */
package com.cyredex.mall.assistant.ui.user

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.databinding.EmForgetPwdPhoneBinding
import com.cyredex.mall.assistant.ui.user.mvvn.LoginViewModel
import com.cyredex.mall.assistant.widget.EMartToast
import com.cyredex.mall.assistant.widget.ThShapeDrawable
import java.util.Timer
import java.util.TimerTask

class ForgetPwdCheckPhoneActivity: BaseLoadingActivity(), CaptchaDialog.OnScreeningChange {
    /**
     * The layout is inflated and set as the content view on first access of mBinding, so any
     * member that touches the binding sets up the screen.
     */
    val mBinding: EmForgetPwdPhoneBinding by lazy { EmForgetPwdPhoneBinding.inflate(layoutInflater).apply { setContentView(root) } }
    var mLoginViewModel: LoginViewModel? = null

    override fun initView() {
        super.initView()
        mBinding.run {
            ewTitleBar.fullScreen()
            mLoginViewModel = ViewModelProvider(this@ForgetPwdCheckPhoneActivity).get(LoginViewModel::class.java)
            etPhone.maxEms = 11;

            val shapeDrawable = ThShapeDrawable()
            shapeDrawable.radius = 999
            shapeDrawable.solidColor = ContextCompat.getColor(this@ForgetPwdCheckPhoneActivity, R.color.color_0188FF)
            tvNext.background = shapeDrawable.builderDrawable()

            tvNext.setOnClickListener { verifyPhone() }

            observeData()

            mBinding.etPhone.isFocusable = true
            mBinding.etPhone.isFocusableInTouchMode = true
            mBinding.etPhone.requestFocus()
            // The keyboard request runs 200 ms later on the Timer's own thread, after focus has
            // been given to the phone field.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    showSoftInput(mBinding.etPhone)
                }
            }, 200)
        }
    }

    fun verifyPhone() {
        // All spaces are removed first, so "138 1234 5678" becomes an 11-character number before
        // the checks below.
        val phone = mBinding.etPhone.text.toString().replace(" ".toRegex(), "")
        when {
            TextUtils.isEmpty(phone) -> EMartToast.showOnlyTextToast(this@ForgetPwdCheckPhoneActivity, "请输入手机号")
            // Only a minimum length is checked, so any string of 11 or more characters goes on to
            // the captcha request.
            phone.length < 11 -> EMartToast.showOnlyTextToast(this@ForgetPwdCheckPhoneActivity, "请输入正确的手机号")
            else -> {
                // The loading dialog shown here is hidden by whichever observer receives the
                // result.
                showDialog(true)
                mLoginViewModel?.requestPictureVerify()
            }
        }
    }

    fun observeData() {
        mLoginViewModel?.resultCaptcha?.observe(this, {
            showDialog(false)
            if (it.isSuccess) {
                val phone = mBinding.etPhone.text.toString().replace(" ".toRegex(), "")
                VerifyCodeActivity.startPwsLogic(this, phone, it.data?.token, 1)
            } else EMartToast.showOnlyTextToast(this, it.message)
        })
        // On failure the loading dialog is only hidden, with no toast, unlike the resultCaptcha
        // observer above.
        mLoginViewModel?.resultPictureVerify?.observe(this, {
            showDialog(false)
            if (it.isSuccess) {
                val bgImageUrl = it.data?.bgImageUrl
                val slideImageUrl = it.data?.slideImageUrl
                val offset = it.data?.offset
                val token = it.data?.token
                val hrefValue = it.data?.hrefValue
                val phone = mBinding.etPhone.text.toString().replace(" ".toRegex(), "");

                val captchaDialog =  CaptchaDialog.newInstance(bgImageUrl, slideImageUrl, offset, token, hrefValue, phone,"")
                captchaDialog.setOnScreeningChange(this)
                captchaDialog.show(supportFragmentManager, "CaptchaDialog")
            }
        })
    }

    /**
     * Called by CaptchaDialog after the slider is solved. start() adds no PARAM_TYPE extra, so a
     * launch through start sends type 1.
     */
    override fun onVerify(captchaToken: String?, captchaOffset: String?, verifyType: Int) {
        val type = intent.getIntExtra("PARAM_TYPE", 1)
        mLoginViewModel?.sendCaptcha(mBinding.etPhone.text.toString().replace(" ".toRegex(), ""), type, captchaToken, captchaOffset)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ForgetPwdCheckPhoneActivity::class.java)
            context.startActivity(intent)
        }
    }
}
