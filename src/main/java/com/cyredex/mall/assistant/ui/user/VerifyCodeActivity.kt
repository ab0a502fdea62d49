/*
 * Runs a four-digit SMS code screen that the companion's start functions open with a phone number,
 * an optional token and a type number. initView reads those extras and subscribes to the
 * view-model results. initData shows the phone, strips its spaces and starts a 60-second resend
 * countdown. Input from the edit field is mirrored into four digit views. When the fourth view
 * gets a character, the code goes either to code login (type 0) or to captcha validation. Resend
 * first asks for a picture puzzle; once CaptchaDialog calls onVerify, a new code is requested, and
 * its result restarts the countdown and replaces the shared token.
 */
package com.cyredex.mall.assistant.ui.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import cn.jpush.android.api.JPushInterface

import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.databinding.EmVerifyCodeActivityBinding
import com.cyredex.mall.assistant.model.user.LoginParamBean
import com.cyredex.mall.assistant.ui.update.UpdateUtils
import com.cyredex.mall.assistant.ui.user.mvvn.CaptchaViewModel
import com.cyredex.mall.assistant.ui.user.mvvn.LoginViewModel
import com.cyredex.mall.assistant.widget.EMartToast
import com.cyredex.mall.assistant.widget.SingleClickListener

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class VerifyCodeActivity : BaseLoadingActivity(), CaptchaDialog.OnScreeningChange {
    /**
     * Inflating also sets the content view, so the first access (in initView) attaches the layout;
     * later accesses return the same binding.
     */
    private val mBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EmVerifyCodeActivityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    /**
     * Read from PARAM_TYPE, defaulting to 0; it decides which request a full code sends and what
     * follows a successful validation.
     */
    private var mVerifyType = 0
    private var isCounting = false //判断是否正在 倒计时
    /**
     * Subscription of the running countdown; it is cleared on completion and disposed in
     * onDestroy.
     */
    private var mDisposable: Disposable? = null
    /**
     * Captcha calls and observers reach this through a safe cast to CaptchaViewModel; if the
     * instance is not one, they are skipped without error.
     */
    private var mLoginViewModel: LoginViewModel? = null
    /**
     * toString turns a missing PARAM_PHONE extra into the text "null"; spaces are removed in
     * initData before any request uses it.
     */
    private lateinit var phoneText: String
    /**
     * Sent with the code; each successful resend replaces it with the token from its response.
     */
    private var token: String? = null

    override fun initView() {
        super.initView()
        mBinding.titleBar.setTitle("").fullScreen()
        mVerifyType = intent.getIntExtra("PARAM_TYPE", 0)
        mLoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        phoneText = intent.getStringExtra("PARAM_PHONE").toString()
        token = intent.getStringExtra("PARAM_TOKEN")
        mBinding.tvResendCode.setTextColor(ContextCompat.getColor(this, R.color.color_0188FF))
        observeData()
        mBinding.etVerifyCode.isFocusable = true
        mBinding.etVerifyCode.isFocusableInTouchMode = true
        mBinding.etVerifyCode.requestFocus()
        // The keyboard is shown 200 ms later from a Timer thread, after focus has been requested
        // on the field.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                showSoftInput(mBinding.etVerifyCode)
            }
        }, 200)
    }

    override fun initData() {
        super.initData()
        // The subtitle uses the phone as passed in, spaces included, and renders the string
        // resource as HTML.
        mBinding.tvPhoneNum.text =
                Html.fromHtml(
                        getString(
                                R.string.verify_code_sub_title,
                                phoneText
                        )
                )
        // Spaces are stripped only after display, so the requests get "1234" where the subtitle
        // showed "12 34".
        phoneText = phoneText.replace(" ", "")
        sendVerifyCode(60)
    }

    override fun initListener() {
        super.initListener()
        mBinding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Each box shows the character at its index or stays blank, so "73" fills boxes 1
                // and 2 and clears 3 and 4. A length above 4 matches no branch, so all four boxes
                // are cleared.
                var code1 = ""
                var code2 = ""
                var code3 = ""
                var code4 = ""
                if (s != null && s.isNotEmpty()) {
                    when (s.length) {
                        1 -> {
                            code1 = s[0].toString()
                        }
                        2 -> {
                            code1 = s[0].toString()
                            code2 = s[1].toString()
                        }
                        3 -> {
                            code1 = s[0].toString()
                            code2 = s[1].toString()
                            code3 = s[2].toString()
                        }
                        4 -> {
                            code1 = s[0].toString()
                            code2 = s[1].toString()
                            code3 = s[2].toString()
                            code4 = s[3].toString()
                        }
                    }
                }
                mBinding.tvCode1.text = code1
                mBinding.tvCode2.text = code2
                mBinding.tvCode3.text = code3
                mBinding.tvCode4.text = code4
            }
        })
        // Submission is driven by the fourth box, not the edit field: it fires when that box gets
        // non-empty text, which happens only when the input is exactly four characters long.
        // Clearing the box submits nothing.
        mBinding.tvCode4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    val loginParamBean = LoginParamBean()
                    val phone = phoneText
                    loginParamBean.smsVerificationCode = LoginParamBean.SmsVerificationCode()
                    loginParamBean.smsVerificationCode?.mobile = phone
                    loginParamBean.smsVerificationCode?.token = token
                    loginParamBean.smsVerificationCode?.code =
                            mBinding.etVerifyCode.text.toString()
                    // The push registration ID of this device is sent along with the code.
                    loginParamBean.registrationId = JPushInterface.getRegistrationID(this@VerifyCodeActivity)
                    loginParamBean.mobile = phone
                    // The observers in observeData close this loading dialog when a result
                    // arrives.
                    showDialog(true)
                    // 0 is code login. 1, 2, 3 and 5 validate the code through CaptchaViewModel.
                    // Any other type sends no request, so the loading dialog is closed again.
                    when (mVerifyType) {
                        0 -> {//登录
                            mLoginViewModel?.verifyCodeLogin(loginParamBean)
                        }
                        1, 2, 3, 5 -> {//1忘记密码 2修改密码 3注册 5换绑手机号
                            (mLoginViewModel as? CaptchaViewModel)?.validateCaptcha(loginParamBean, mVerifyType)
                        }
                        else -> {
                            showDialog(false)
                        }
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Resend does not request an SMS directly; it loads a picture puzzle, which the
        // resultPictureVerify observer shows.
        mBinding.tvResendCode.setOnClickListener(object : SingleClickListener() {
            override fun onClicked(v: View?) {
                //重新发送 首先需要拼图验证
                showDialog(true)
                mLoginViewModel?.requestPictureVerify()
            }
        })
    }

    /**
     * Emits time, time-1, … 0 once per second, starting at once. For 60, take(61) gives ticks
     * 0..60 and map turns tick n into 60 - n. It returns early while isCounting is true.
     */
    private fun sendVerifyCode(time: Long) {
        if (isCounting) return
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)//设置循环次数
                .map { aLong -> time - aLong }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    // The resend button is greyed and disabled for the whole countdown.
                    override fun onSubscribe(d: Disposable) {
                        mDisposable = d
                        mBinding.tvResendCode.setTextColor(
                                ContextCompat.getColor(
                                        this@VerifyCodeActivity,
                                        R.color.color_FFCCCCCC
                                )
                        )
                        mBinding.tvResendCode.isEnabled = false
                    }

                    override fun onNext(aLong: Long) {
                        mBinding.tvResendCode.text = getString(R.string.resend_count_down, aLong.toString())
                    }

                    // After the 0 tick, the button reads resend again, is enabled and turns
                    // yellow.
                    override fun onComplete() {
                        isCounting = false
                        mBinding.tvResendCode.setText(R.string.resend)
                        mBinding.tvResendCode.isEnabled = true
                        mBinding.tvResendCode.setTextColor(
                                ContextCompat.getColor(
                                        this@VerifyCodeActivity,
                                        R.color.yellow_FFB400
                                )
                        )
                        mDisposable = null
                    }

                    // On error only the button is re-enabled; its text and colour are left as they
                    // were.
                    override fun onError(e: Throwable) {
                        isCounting = false
                        mBinding.tvResendCode.isEnabled = true
                        e.printStackTrace()
                    }
                })
    }

    /**
     * Disposing stops the interval, so no further ticks touch the views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
    }

    private fun observeData() {
        mLoginViewModel?.resultLogin?.observe(this) {
            // On success the login info is saved and an update check starts; the loading dialog is
            // not closed on this path.
            if (it.isSuccess) {
                EMartApp.instance?.saveLoginInfo(it.data)
                UpdateUtils(this).startCheckUpdate()
            } else {
                showDialog(false)
                // When the response data asks for a verification code, nothing is shown.
                if (it.data != null && it.data!!.needVerificationCode) {
                    //需要图形验证码
                } else {
                    EMartToast.showOnlyTextToast(this, it.message)
                }
            }
        }
        (mLoginViewModel as? CaptchaViewModel)?.resultCaptcha?.observe(this) { sendCaptchaEntity ->
            showDialog(false)
            //重新发请
            sendVerifyCode(60)
            //清除上次的验证码
            mBinding.etVerifyCode.setText("")
            // Every resend result, success or not, has already restarted the countdown and cleared
            // the input. Focus and the delayed keyboard are restored the same way as in initView.
            mBinding.etVerifyCode.requestFocus()
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    showSoftInput(mBinding.etVerifyCode)
                }
            }, 200)
            // Only a successful resend replaces token; after a failure the older token stays and
            // the message is shown.
            if (sendCaptchaEntity.isSuccess) {
                token = sendCaptchaEntity.data?.token
            } else {
                //失败 请重新发送验证码
                EMartToast.showOnlyTextToast(this, sendCaptchaEntity.message)
            }
        }
        (mLoginViewModel as? CaptchaViewModel)?.resultCaptchaVerify?.observe(this) {
            showDialog(false)
            if (it.isSuccess) {
                // Types 1, 2 and 5 open the password screen. A successful validation for type 3
                // triggers nothing in this observer.
                when (mVerifyType) {
                    1, 2, 5 -> {
                        // Taken from the extra rather than phoneText, so the phone keeps its
                        // spaces here.
                        val phone = intent.getStringExtra("PARAM_PHONE")
                        val code = mBinding.etVerifyCode.text.toString()
                        ModifyPwdActivity.startSetPws(this, phone, code, it.data?.accessToken, mVerifyType)
                    }
                }
            } else {
                //验证失败 toast提示失败消息
                EMartToast.showOnlyTextToast(this, it.message)
            }
        }
        // If the puzzle request fails, only the loading dialog is closed.
        mLoginViewModel?.resultPictureVerify?.observe(this) {
            showDialog(false)
            if (it.isSuccess) {
                // The dialog gets the puzzle images, offset, token and link from the response,
                // plus the space-free phone. This activity is its callback, so a solved puzzle
                // arrives in onVerify.
                val captchaDialog = CaptchaDialog.newInstance(
                        it.data?.bgImageUrl, it.data?.slideImageUrl, it.data?.offset,
                        it.data?.token, it.data?.hrefValue, phoneText, "") //重发验证码的图片信息
                captchaDialog.setOnScreeningChange(this)
                captchaDialog.show(supportFragmentManager, "CaptchaDialog")
            }
        }
    }

    /**
     * The verifyType argument is ignored: the screen's own mVerifyType is sent with the puzzle
     * token and offset, and the result arrives at resultCaptcha.
     */
    override fun onVerify(captchaToken: String?, captchaOffset: String?, verifyType: Int) {
        (mLoginViewModel as? CaptchaViewModel)?.sendCaptcha(phoneText, mVerifyType, captchaToken, captchaOffset)
    }

    companion object {
        /**
         * Type 0: the full code is sent to verifyCodeLogin.
         */
        fun startLogin(context: Context, phone: String, token: String?) {
            val intent = Intent(context, VerifyCodeActivity::class.java)
            intent.putExtra("PARAM_PHONE", phone)
            intent.putExtra("PARAM_TOKEN", token)
            intent.putExtra("PARAM_TYPE", 0)
            context.startActivity(intent)
        }

        /**
         * Type 1; idNo is stored under PARAM_ID_NO alongside the usual extras.
         */
        fun startForgetPws(context: Context, phone: String?, token: String?, idNo: String = "") {
            val intent = Intent(context, VerifyCodeActivity::class.java)
            intent.putExtra("PARAM_PHONE", phone)
            intent.putExtra("PARAM_TOKEN", token)
            intent.putExtra("PARAM_ID_NO", idNo)
            intent.putExtra("PARAM_TYPE", 1)
            context.startActivity(intent)
        }

        /**
         * The caller chooses the type, which decides which branch in the code watcher and in the
         * validation observer applies.
         */
        fun startPwsLogic(context: Context, phone: String, token: String?, type: Int) {
            val intent = Intent(context, VerifyCodeActivity::class.java)
            intent.putExtra("PARAM_PHONE", phone)
            intent.putExtra("PARAM_TYPE", type)
            intent.putExtra("PARAM_TOKEN", token)
            context.startActivity(intent)
        }

        /**
         * Type 3 is validated through CaptchaViewModel like 1, 2 and 5.
         */
        fun startRegister(context: Context, phone: String, token: String?) {
            val intent = Intent(context, VerifyCodeActivity::class.java)
            intent.putExtra("PARAM_PHONE", phone)
            intent.putExtra("PARAM_TOKEN", token)
            intent.putExtra("PARAM_TYPE", 3)
            context.startActivity(intent)
        }

        /**
         * Type 4 falls into the else branch when the code is complete, so no request is sent and
         * the loading dialog closes again.
         */
        fun startWxRegister(context: Context, phone: String, token: String?) {
            val intent = Intent(context, VerifyCodeActivity::class.java)
            intent.putExtra("PARAM_PHONE", phone)
            intent.putExtra("PARAM_TOKEN", token)
            intent.putExtra("PARAM_TYPE", 4)
            context.startActivity(intent)
        }
    }
}
