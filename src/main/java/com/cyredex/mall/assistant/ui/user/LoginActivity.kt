/*
 * Runs the login screen, which lets a user sign in either by password or by an SMS code, and only
 * once the agreement checkbox is ticked. A tap on the next button goes through login(), which
 * checks the phone number and password. It then either asks the view model for a picture captcha
 * (code mode) or sends a password login carrying the hashed password and the push registration ID.
 * The view model's LiveData results come back in observeRequestData: a picture captcha opens
 * CaptchaDialog, whose onVerify callback stores the captcha token and offset or sends the SMS
 * request. initView must assign mLoginViewModel before the observers are attached, because every
 * call goes through the nullable field.
 */
package com.cyredex.mall.assistant.ui.user

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import cn.jpush.android.api.JPushInterface

import cn.fenvonix.common.crypt.MD5
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.config.H5StaticConstants
import com.cyredex.mall.assistant.databinding.ActivityLoginBinding
import com.cyredex.mall.assistant.model.user.LoginParamBean
import com.cyredex.mall.assistant.ui.dialog.CommonDialog
import com.cyredex.mall.assistant.ui.update.UpdateUtils
import com.cyredex.mall.assistant.ui.user.mvvn.LoginViewModel
import com.cyredex.mall.assistant.utils.CommonUtils
import com.cyredex.mall.assistant.web.tools.web.UrlBannerActivity
import com.cyredex.mall.assistant.widget.EMartToast
import com.cyredex.mall.assistant.widget.SingleClickListener
import com.cyredex.mall.assistant.widget.ThShapeDrawable

import kotlin.LazyThreadSafetyMode

/**
 * 登录页面
 *
 */
class LoginActivity : BaseLoadingActivity(), CaptchaDialog.OnScreeningChange {
    /**
     * The layout is inflated and set as the content view on first access, which happens in
     * initView, so no binding field may be touched before that.
     */
    private val mBinding: ActivityLoginBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityLoginBinding
            .inflate(layoutInflater)
            .apply {
            setContentView(root)
        }
    }

    /**1:验证码登录，2密码登录*/
    var mLoginType = 2

    /**
     * The checkbox and the agreement text flip this flag; login() will not send anything while it
     * is false and shows the agreement dialog instead.
     */
    var isAgreeAgreement = false
    /**
     * Set only by onVerify and never cleared here, so once a captcha is solved, every later
     * password login attaches this token and captchaOffset.
     */
    private var captchaToken: String? = null
    private var captchaOffset: String? = null

    override fun initView() {
        super.initView()
        mBinding.ewTitleBar.fullScreen().showBack(false)
        // Assigned before observeRequestData runs; if it were still null there, the ?. calls would
        // silently attach no observers.
        mLoginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        val backgroundDrawable = ThShapeDrawable()
        backgroundDrawable.radius = 999
        backgroundDrawable.setSolidColor(ContextCompat.getColor(this, R.color.color_0188FF))
        mBinding.tvNext.background = backgroundDrawable .builderDrawable()
        // mLoginType starts at 2, so the screen opens in password mode unless the field is changed
        // before initView.
        if (mLoginType==1){
            initLoginVerifyCode()
        }else{
            initPwdLogin()
        }
        observeRequestData()
        initViewState()
    }

    override fun initListener() {
        super.initListener()
        mBinding.tvNext.setOnClickListener(clickListener)
        mBinding.ivAgreement.setOnClickListener(clickListener)
        mBinding.tvAgreement.setOnClickListener(clickListener)
        mBinding.tvForgetPwd.setOnClickListener(clickListener)
        mBinding.tvLoginType.setOnClickListener(clickListener)
    }

    /**
     * Callback from CaptchaDialog. The password is cleared, so in password mode the user must type
     * it again and press login, and the stored token and offset then go with that request. In code
     * mode the SMS request is sent at once, using the phone number with its spaces removed.
     */
    override fun onVerify(token: String?, offset: String?, verifyType: Int) {
        captchaToken=token
        captchaOffset=offset
        mBinding.etLoginPwd.etPassword?.setText("")
        if (mLoginType==1){
            val etPhone = "${mBinding.etLoginAccount.text}".replace(Regex(" "), "")
            mLoginViewModel?.sendCaptcha(etPhone, 0,token,offset)
        }
    }

    /**
     * 观察数据请求返回
     */

    private fun observeRequestData(){
        mLoginViewModel?.resultLogin?.observe(this, { t->
            if (t.isSuccess){
                EMartApp.getInstance()?.saveLoginInfo(t.data)
                UpdateUtils(this).startCheckUpdate()
            }else{
                showDialog(false)
                // Result code 11029 gets a dialog whose left button clears and refocuses the
                // password field and whose right button opens the forgot-password flow.
                if (t.code==11029){
                    val dialog = CommonDialog()
                    dialog.title=t.message
                    dialog.leftText=getText(R.string.enter_again)
                    dialog.rightText=getText(R.string.forget_pwd)
                    dialog.actionListener=object : CommonDialog.ActionListener{
                        override fun leftClicked(dialogView: View?) {
                            dialog.dismiss()
                            mBinding.etLoginPwd.etPassword?.setText("")
                            handShowSoftInput(mBinding.etLoginPwd.etPassword)
                        }

                        override fun rightClicked(dialogView: View?) {
                            dialog.dismiss()
                            ForgetPwdCheckPhoneActivity.start(this@LoginActivity)
                        }
                    }
                    dialog.show(supportFragmentManager,"LoginDialog")
                }else if (t.data!=null){
                    //判断是否获取验证码图片
                    if (t.data!!.needVerificationCode){
                        mLoginViewModel?.requestPictureVerify()
                    }else{
                        EMartToast.showOnlyTextToast(this,t.message)
                    }
                }

            }

        })
        // A successful SMS request opens the code-entry screen with the account text and the token
        // returned by the server.
        mLoginViewModel?.resultCaptcha?.observe(this,{t->
            showDialog(false)
            if (t.isSuccess){
                val etPhone = "${mBinding.etLoginAccount.text}"
                VerifyCodeActivity.startLogin(this, etPhone,t.data?.token)
            }else{
                EMartToast.showOnlyTextToast(this, t.message)
            }
        } )
        // A failed captcha request only hides the loading dialog, without any message.
        mLoginViewModel?.resultPictureVerify?.observe(this, { t->
            showDialog(false)
            if (t.isSuccess){
                // The dialog gets the account with its spaces removed and the raw password text,
                // together with the captcha images, offset, token and link value from the
                // response.
                val captchaDialog=CaptchaDialog.newInstance(
                    t?.data?.bgImageUrl,
                    t?.data?.slideImageUrl,
                    t?.data?.offset,
                    t?.data?.token,
                    t?.data?.hrefValue,
                    "${mBinding.etLoginAccount.text}".replace(Regex(" "), ""),
                    "${mBinding.etLoginPwd.text}",
                )
                captchaDialog.onScreeningChange=this
                captchaDialog.show(supportFragmentManager,"CaptchaDialog")
            }
        })
    }

    //切换到验证码登录
    private fun initLoginVerifyCode(){
        // Code mode hides the password input and its divider and relabels the next button as "get
        // verification code".
        mBinding.etLoginPwd.visibility=View.GONE
        mBinding.vPwdLine.visibility=View.GONE
        mLoginType=1
        mBinding.tvNext.setText(R.string.login_get_verify_code)
        mBinding.tvLoginType.setText(R.string.login_pwd_login)
    }


    //切换到密码登录
    private fun initPwdLogin(){
        mLoginType=2
        mBinding.etLoginPwd.etPassword?.setHint(R.string.enter_pwd)
        mBinding.etLoginPwd.visibility=View.VISIBLE
        mBinding.tvNext.setText(R.string.login_login_text)
        mBinding.vPwdLine.visibility=View.VISIBLE
        mBinding.tvLoginType.setText(R.string.login_verify_login)
    }



    private fun setAgreementState(){
        mBinding.ivAgreement.setImageResource(
            if (isAgreeAgreement) R.mipmap.icon_check_small_on
            else R.mipmap.icon_check_small_off)
    }
    private fun initViewState(){
        // Fills in the stored "USER_ACCOUNT" value when there is one, so a returning user only
        // needs a password or code.
        val oldAccount = EMartApp.getInstance()?.getXmlValue("USER_ACCOUNT")
        if (!TextUtils.isEmpty(oldAccount)){
            mBinding.etLoginAccount.setText(oldAccount)
        }

        val agreeText = getString(R.string.login_agreed)
        val privacyText = getString(R.string.private_agreement, "《", "》")
        val userAgreementText = getString(R.string.user_agreement, "《", "》")
        val str="　"
        val ssb = SpannableStringBuilder(agreeText)
        ssb.append(privacyText)
        ssb.append(userAgreementText)
        // The spans below end before this trailing character, so it is not clickable.
        ssb.append(str)
        // Span bounds come from the lengths of the joined strings. For example, with lengths 5, 6
        // and 6 the privacy link covers [5,11) and the user-agreement link covers [11,17).
        ssb.setSpan(AgreementClick(), agreeText.length, (agreeText + privacyText).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(UserAgreementClick(), (agreeText + privacyText).length, (agreeText + privacyText+userAgreementText).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvAgreement.text=ssb
        // LinkMovementMethod is what makes the ClickableSpans respond to taps inside the TextView.
        mBinding.tvAgreement.movementMethod=LinkMovementMethod.getInstance()

        setAgreementState()
    }
    //隐私协议
    private inner class AgreementClick : ClickableSpan() {
        override fun onClick(widget: View) {
            UrlBannerActivity.start(
                this@LoginActivity, getString(
                    R.string.private_agreement,
                    "",
                    ""
                ), H5StaticConstants.PRIVACY_AGREEMENT
            )
        }

        /**
         * Overriding without calling super sets only the text color, so the link does not get
         * ClickableSpan's default link color and underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(this@LoginActivity,R.color.color_FF323232)
        }
    }

    //用户协议
    private inner class UserAgreementClick : ClickableSpan() {
        override fun onClick(widget: View) {
            UrlBannerActivity.start(
                this@LoginActivity, getString(
                    R.string.user_agreement,
                    "",
                    ""
                ), H5StaticConstants.USE_AGREEMENT
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(this@LoginActivity, R.color.color_141414)
        }
    }

    /**
     * In both modes the phone number is checked first. The agreement flag then decides between
     * sending the request and showing the agreement dialog.
     */
    private fun login(){
        hideSoftInput()
        var etPhone = ""
        var etPwd = ""
        if (mLoginType < 10) {
            etPhone = "${mBinding.etLoginAccount.text}".replace(Regex(" "), "")
            etPwd = "${mBinding.etLoginPwd.text}"
            if (TextUtils.isEmpty(etPhone)) {
                EMartToast.showOnlyTextToast(this, "请输入手机号")
                return
            }
            // After spaces are removed, the number must have exactly 11 characters and pass
            // CommonUtils.isMobile, so "138 0013 8000" becomes "13800138000" and goes on to that
            // check.
            if (etPhone.length != 11) {
                EMartToast.showOnlyTextToast(this, "请输入正确的手机号")
                return
            }
            if (!CommonUtils.isMobile(etPhone)) {
                EMartToast.showOnlyTextToast(this, "请输入正确的手机号")
                return
            }
            // A password is required only in password mode; code mode never reads it.
            if (mLoginType == 2 && TextUtils.isEmpty(etPwd)) {
                EMartToast.showOnlyTextToast(this, "请输入密码")
                return
            }
        }
        if (isAgreeAgreement) {
            //发送验证码登陆
            if (mLoginType == 1) {
                // Code mode first requests a picture captcha; the SMS is sent only after
                // CaptchaDialog reports success through onVerify.
                showDialog(true)
                mLoginViewModel?.requestPictureVerify()
            } else {
                showDialog(true)
                //密码登陆
                val loginInput = LoginParamBean()
                // Attaches the slider result from an earlier onVerify, which a previous failed
                // login may have asked for.
                if (captchaToken != null) {
                    loginInput.jigsawVerificationCode= LoginParamBean.PicVerificationCode()
                    loginInput.jigsawVerificationCode?.offset=captchaOffset
                    loginInput.jigsawVerificationCode?.token=captchaToken
                }
                loginInput.mobile = etPhone
                loginInput.registrationId = JPushInterface.getRegistrationID(this)
                // The server receives an MD5 hash of the password rather than the typed text.
                loginInput.password = MD5.MD5(etPwd)
                mLoginViewModel?.pwdLogin(loginInput)
            }
        } else {
            disAgree()
        }
    }

    /**
     * 不同意协议弹窗
     */
    private fun disAgree() {
        val dialog = CommonDialog()
        // The clickable ranges work the same way as in initViewState, except that the second span
        // runs to the end of the builder because nothing comes after it.
        val agree = "登录即代表同意"
        val agreement = getString(R.string.private_agreement, "《", "》")
        val protocol = getString(R.string.user_agreement, "《", "》")

        val ssb = SpannableStringBuilder(agree + agreement + protocol)
        ssb.setSpan(AgreementClick(),
            agree.length,
            (agree + agreement).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            UserAgreementClick(),
            (agree + agreement).length,
            ssb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        dialog.title=ssb
        dialog.titleColor=-0x666667
        dialog.leftText="拒绝"
        dialog.rightText="同意并授权"
        dialog.show(supportFragmentManager, CommonDialog::class.java.name)
        dialog.actionListener = object : CommonDialog.ActionListener {
            override fun leftClicked(dialogView: View?) {
                dialog.dismiss()
            }

            override fun rightClicked(dialogView: View?) {
                // This depends on the agreement text's click handler flipping isAgreeAgreement.
                // The dialog only appears while the flag is false, so the flag becomes true before
                // login() runs again.
                mBinding.tvAgreement.performClick()
                dialog.dismiss()
                this@LoginActivity.login()
            }
        }

    }
    var mLoginViewModel: LoginViewModel? = null

    /**
     * Routes clicks by comparing the view with the bound views; the checkbox icon and the
     * agreement text share one toggle.
     */
    private val clickListener= object : SingleClickListener(){
        override fun onClicked(v: View?) {
            when{
                v==mBinding.tvAgreement || v==mBinding.ivAgreement ->{
                    isAgreeAgreement = !isAgreeAgreement
                    setAgreementState()
                }
                v==mBinding.tvForgetPwd->{
                    ForgetPwdCheckPhoneActivity.start(this@LoginActivity)
                }
                // Switches between the two modes; the field values are kept, and only the
                // visibility and labels change.
                v==mBinding.tvLoginType->{
                    if (mLoginType==1){
                        initPwdLogin()
                    }else{
                        initLoginVerifyCode()
                    }
                }
                v==mBinding.tvNext->{
                    login()
                }
            }
        }

    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter =
                Intent(context, LoginActivity::class.java)
            // The login-logout state is saved before the activity is launched.
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing LoginActivity in
            // the task.
            EMartApp.getInstance()?.saveLoginLogout()
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(starter)
        }
    }
}
