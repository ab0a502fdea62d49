/*
 * Runs the settings screen: it shows the app and H5 versions, asks for confirmation before logout
 * and cache clearing, opens the privacy and help web pages, and starts update checks. It also runs
 * the set or reset password flow. A tap requests a picture verification, and its observer shows a
 * CaptchaDialog. The dialog calls back into onVerify, which sends a captcha. The resultCaptcha
 * observer then opens VerifyCodeActivity. The fields phone and type are written before each
 * request and read later by the observers, so the taps and callbacks must happen in that order.
 */
package com.cyredex.mall.assistant.ui.setting

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import cn.fenvonix.common.utils.AppUtils
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.config.H5StaticConstants
import com.cyredex.mall.assistant.databinding.SettingActivityBinding
import com.cyredex.mall.assistant.ui.dialog.CommonDialog
import com.cyredex.mall.assistant.ui.update.UpdateUtils
import com.cyredex.mall.assistant.ui.user.CaptchaDialog
import com.cyredex.mall.assistant.ui.user.LoginActivity
import com.cyredex.mall.assistant.ui.user.VerifyCodeActivity
import com.cyredex.mall.assistant.ui.user.mvvn.LoginViewModel
import com.cyredex.mall.assistant.utils.ClearCacheRequest
import com.cyredex.mall.assistant.web.tools.web.UrlBannerActivity
import com.cyredex.mall.assistant.widget.EMartToast
import com.cyredex.mall.assistant.widget.ThShapeDrawable
import com.cyredex.mall.assistant.entity.CodeBean

import cn.fenvonix.core.ErrorException
import cn.fenvonix.core.universal.UCallback
import cn.fenvonix.core.universal.UResponse

class SettingActivity : BaseLoadingActivity(), View.OnClickListener, CaptchaDialog.OnScreeningChange {

    companion object {

        /**
         * FLAG_ACTIVITY_CLEAR_TOP means that if a settings screen is already in the task, the
         * activities above it are cleared instead of another copy being stacked.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    /**
     * The first access inflates the layout and also calls setContentView, so the first use of
     * mBindingView, in initView, is what attaches the layout to the activity.
     */
    private val mBindingView: SettingActivityBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SettingActivityBinding.inflate(
            layoutInflater
        ).also {
            setContentView(it.root)
        }
    }

    /**
     * Created on the first tap of the version row and reused for later checks.
     */
    private var mCheckUpdateUtils: UpdateUtils? = null

    private var mLoginViewModel: LoginViewModel? = null

    /**
     * Set only when the password row is tapped, before the picture verification request. The
     * observers and onVerify read it afterwards; reading it before that first tap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phone: String
    /**
     * Stays 1 until onVerify stores 2 or 5. The resultCaptcha observer passes the stored value to
     * VerifyCodeActivity.
     */
    private var type = 1

    override fun initView() {
        super.initView()
        // The ViewModel must exist before observeRequestData runs, because that method attaches
        // observers to its LiveData through safe calls that would silently do nothing on null.
        mLoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        observeRequestData()
        mBindingView.ewTitleBar.setTitle("设置").fullScreen()
        val version = AppUtils.getAppVersionName(EMartApp.getInstance())
        // For example, version name 1.2.0 and a stored H5_VERSION of 35 produce the label
        // v1.2.0(r35).
        mBindingView.tvVersionName.text = "v" + version + "(r" + EMartApp.getInstance()!!
            .getXmlValue("H5_VERSION") + ")"
        val bg = ThShapeDrawable()
        bg.setRadius(999)
        bg.setStrokeColor(ContextCompat.getColor(this, R.color.color_0188FF))
        bg.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.dp_1))
        mBindingView.tvLogout.background = bg.builderDrawable()
        mBindingView.tvLogout.setOnClickListener {
            val dialog = CommonDialog()
            dialog.setTitle("您确定要退出登录吗？")
            dialog.setLeftText("取消")
            dialog.setRightText("确定")
            dialog.show(supportFragmentManager, CommonDialog::class.java.name)
            dialog.setActionListener(object : CommonDialog.ActionListener {
                override fun leftClicked(view: View?) {
                    dialog.dismiss()
                }

                // Confirming dismisses the dialog, opens LoginActivity and then posts the logout
                // event, in that order.
                override fun rightClicked(view: View?) {
                    dialog.dismiss()
                    LoginActivity.start(this@SettingActivity)
                    post("logout")
                }
            })
        }
    }

    override fun initListener() {
        super.initListener()
        mBindingView.tvModifyPassword.setOnClickListener(this)
        mBindingView.tvPrivacy.setOnClickListener(this)
        mBindingView.tvClearCache.setOnClickListener(this)
        mBindingView.tvHelp.setOnClickListener(this)
        mBindingView.vVersionClick.setOnClickListener(this)
    }

    /**
     * The label is refreshed on every resume so that it follows USER_HAS_PWD after the user
     * returns from the password flow. A null app instance or spUtils counts as false.
     */
    override fun onResume() {
        super.onResume()
        val hasPwd = EMartApp.getInstance()?.spUtils?.getValue(
            "USER_HAS_PWD",
            false
        ) == true
        if (hasPwd) {
            mBindingView.tvModifyPassword.text = "重置密码"
        } else {
            mBindingView.tvModifyPassword.text = "设置密码"
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mBindingView.tvModifyPassword.id -> {
                // A missing account is stored as an empty string, so phone is always initialised
                // after this tap.
                phone =
                    EMartApp.getInstance()?.spUtils?.getValue("USER_ACCOUNT", "") ?: ""
                // The loading indicator shown here is hidden by whichever observer receives the
                // result.
                showDialog(true)
                mLoginViewModel?.requestPictureVerify()
            }
            mBindingView.tvPrivacy.id -> {
                // Both format arguments of the string resource are filled with empty strings.
                val title = getString(R.string.private_agreement, "", "")
                UrlBannerActivity.start(this, title, H5StaticConstants.PRIVACY_AGREEMENT)
            }
            mBindingView.tvClearCache.id -> {
                showConfirm()
            }
            mBindingView.tvHelp.id -> {
                val title = getString(R.string.user_agreement, "", "")
                UrlBannerActivity.start(this, title, H5StaticConstants.USE_HELP)
            }
            mBindingView.vVersionClick.id -> {
                if (mCheckUpdateUtils == null) {
                    mCheckUpdateUtils = UpdateUtils(this)
                }
                mCheckUpdateUtils!!.startCheckUpdate()
            }
        }
    }

    private fun observeRequestData() {
        // On success the captcha token and the type chosen in onVerify go to VerifyCodeActivity.
        // On failure only the server message is shown as a toast.
        mLoginViewModel?.resultCaptcha?.observe(this) {
            showDialog(false)
            if (it.isSuccess) {
                val data = it.data
                VerifyCodeActivity.startPwsLogic(this@SettingActivity, phone, data?.token, type)
            } else {
                EMartToast.showOnlyTextToast(this@SettingActivity, it.message)
            }
        }
        // A failed picture verification only hides the loading indicator; no dialog or message
        // appears.
        mLoginViewModel?.resultPictureVerify?.observe(this) {
            showDialog(false)
            if (it.isSuccess) {
                val data = it.data
                val dialog = CaptchaDialog.newInstance(
                    data?.bgImageUrl,
                    data?.slideImageUrl,
                    data?.offset,
                    data?.token,
                    data?.hrefValue,
                    phone,
                    ""
                )
                // Registering this activity makes the dialog's slider result arrive in onVerify.
                dialog.setOnScreeningChange(this)
                dialog.show(supportFragmentManager, "CaptchaDialog")
            }
        }
    }

    private fun showConfirm() {
        val dialog = CommonDialog()
        dialog.setTitle("确定要清空缓存吗？")
        dialog.setLeftText("取消")
        dialog.setRightText("确定")
        dialog.show(supportFragmentManager, CommonDialog::class.java.name)
        dialog.setActionListener(object : CommonDialog.ActionListener {
            override fun leftClicked(view: View?) {
                dialog.dismiss()
            }

            override fun rightClicked(view: View?) {
                // The request is sent only after confirmation.
                val cl = ClearCacheRequest()
                cl.setCallback(object : UCallback<ClearCacheRequest, CodeBean?> {
                    override fun onFailure(request: ClearCacheRequest?, error: ErrorException?) {

                    }

                    // Any response, whatever its content, shows the toast and clears the stored
                    // H5_VERSION. It then sends the user to login and posts logout.
                    override fun onResponse(request: ClearCacheRequest?, response: UResponse<CodeBean?>?) {
                        EMartToast.showOnlyTextToast(this@SettingActivity, "已清除缓存数据")
                        EMartApp.getInstance()!!.setXmlValue("H5_VERSION", "")
                        LoginActivity.start(this@SettingActivity)
                        post("logout")
                    }
                })
                cl.start()
            }
        })
    }

    /**
     * The value sent and stored depends on USER_HAS_PWD. A user with a password gets type 2 for a
     * reset; otherwise type 5 is used for setting a first password. Storing type here lets the
     * resultCaptcha observer forward the same value.
     */
    override fun onVerify(captchaToken: String?, captchaOffset: String?, verifyType: Int) {
        if (EMartApp.getInstance()?.spUtils?.getValue(
                "USER_HAS_PWD",
                false
            ) == true
        ) {
            type = 2
            mLoginViewModel?.sendCaptcha(phone, 2, captchaToken, captchaOffset)
        } else {
            type = 5
            mLoginViewModel?.sendCaptcha(phone, 5, captchaToken, captchaOffset)
        }
    }
}
