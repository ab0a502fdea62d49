/*
 * Shows one password form in one of three modes (reset, modify or set), picked once from the
 * PARAM_TYPE extra and stored in mType. Every later step reads mType: the field layout, the
 * enabling of the Next button, the validation, the request and what happens on success. initView
 * lays out the fields and registers the result observer. initListener attaches one shared
 * TextWatcher and the Next handler. A valid submit hashes the passwords with MD5 and sends them
 * through ModifyPwdViewModel. The observer hides the loading dialog, then either navigates or
 * shows a toast with the server message.
 */
package com.cyredex.mall.assistant.ui.user

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.fenvonix.common.crypt.MD5
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.databinding.EmModifyPwdActivityBinding
import com.cyredex.mall.assistant.model.user.ResetPasswordParamBean
import com.cyredex.mall.assistant.ui.setting.SettingActivity
import com.cyredex.mall.assistant.ui.user.mvvn.ModifyPwdViewModel
import com.cyredex.mall.assistant.widget.EMartToast
import com.cyredex.mall.assistant.widget.ThShapeDrawable

class ModifyPwdActivity : BaseLoadingActivity() {

    /**
     * The binding is inflated lazily, and it is set as the content view the first time it is read,
     * which happens in initView.
     */
    private val mBinding: EmModifyPwdActivityBinding by lazy {
        EmModifyPwdActivityBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private var mModifyPwdViewModel: ModifyPwdViewModel? = null
    private var mType = 1 // 1 重置密码  2 修改密码  5 设置密码

    override fun getContent(): Int {
        return R.layout.em_modify_pwd_activity
    }

    override fun initView() {
        super.initView()
        mBinding.ewTitleBar.setTitle("").fullScreen()
        mModifyPwdViewModel = ViewModelProvider(this).get(ModifyPwdViewModel::class.java)
        // If the extra is missing, the mode defaults to reset. A value other than 1, 2 or 5
        // matches no branch below, so the fields keep their XML defaults.
        mType = intent.getIntExtra("PARAM_TYPE", 1)

        when (mType) {
            1 -> {
                mBinding.tvEnterCodeTitle.setText(R.string.reset_pwd)
                mBinding.etPwd1.setHint("输入新密码")
                mBinding.etPwd2.setHint("再次输入新密码")
                mBinding.etPwd3.visibility = View.GONE
                mBinding.vLine3.visibility = View.GONE
            }

            2 -> {
                mBinding.tvEnterCodeTitle.setText(R.string.modify_pwd)
                mBinding.etPwd1.setHint("输入原密码")
                mBinding.etPwd2.setHint("输入新密码")
                mBinding.etPwd3.setHint("再次输入新密码")
                mBinding.etPwd3.visibility = View.VISIBLE
                mBinding.vLine3.visibility = View.VISIBLE
                mBinding.tvForgetPwd.visibility = View.VISIBLE
            }

            5 -> {
                mBinding.tvEnterCodeTitle.setText(R.string.set_pwd)
                mBinding.etPwd1.setHint("输入密码")
                mBinding.etPwd2.setHint("再次输入密码")
                mBinding.etPwd3.visibility = View.GONE
                mBinding.vLine3.visibility = View.GONE
                mBinding.tvForgetPwd.visibility = View.GONE
            }
        }
        observeData()
        checkCompleteBtnState()
        // The focus request and the soft keyboard are posted to run 200 ms later, not inside
        // initView itself.
        mBinding.etPwd1.postDelayed({
            mBinding.etPwd1.getEtPassword()?.requestFocus()
            showSoftInput(mBinding.etPwd1.getEtPassword())
        }, 200)
    }

    override fun initListener() {
        super.initListener()
        mBinding.etPwd1.getEtPassword()?.addTextChangedListener(textWatchListener)
        mBinding.etPwd2.getEtPassword()?.addTextChangedListener(textWatchListener)
        mBinding.etPwd3.getEtPassword()?.addTextChangedListener(textWatchListener)
        mBinding.tvNext.setOnClickListener {
            // In every mode pw2 holds the new password. In modes 1 and 5, pw1 is the new password
            // too; in mode 2, pw1 is the old password and pw3 is the confirmation.
            val pw1 = mBinding.etPwd1.text.toString()
            val pw2 = mBinding.etPwd2.text.toString()
            val pw3 = mBinding.etPwd3.text.toString()


            // 判断两次输入的密码是否相同
            when (mType) {
                1, 5 -> {
                    if (pw1 != pw2) {
                        EMartToast.showOnlyTextToast(this, getString(R.string.pwd_is_not_same))
                        return@setOnClickListener
                    }
                }

                2 -> {
                    if (pw2 != pw3) {
                        EMartToast.showOnlyTextToast(this, getString(R.string.pwd_is_not_same))
                        return@setOnClickListener
                    }
                }
            }

            // 判断密码是否在8-16位
            if (pw2.length < 8 || pw2.length > 16) {
                // Only the new password in pw2 has its length checked, and the old password in
                // mode 2 is not checked. For example, an 8-character password passes and a
                // 17-character one is rejected.
                EMartToast.showOnlyTextToast(this, "请输入8-16位密码")
                return@setOnClickListener
            }

            modifyPwd()
        }

        mBinding.tvForgetPwd.setOnClickListener { ForgetPwdCheckPhoneActivity.start(this) }
    }

    /**
     * One watcher instance is shared by all three fields. Only afterTextChanged does any work, and
     * it runs again on every edit.
     */
    private val textWatchListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            checkCompleteBtnState()
        }
    }

    /**
     * Enables Next only when every field the mode uses is non-empty. etPwd3 is ignored in modes 1
     * and 5 because it is hidden there. For example, in mode 2 with the old and new passwords
     * typed but the confirmation empty, notComplete is true and the button is disabled and grey.
     */
    private fun checkCompleteBtnState() {
        var notComplete = false
        val pw1: Editable? = mBinding.etPwd1.text
        val pw2: Editable? = mBinding.etPwd2.text
        val pw3: Editable? = mBinding.etPwd3.text

        when (mType) {
            1, 5 -> {
                notComplete = pw1.isNullOrEmpty()
                        || pw2.isNullOrEmpty()
            }

            2 -> {
                notComplete = pw1.isNullOrEmpty()
                        || pw2.isNullOrEmpty()
                        || pw3.isNullOrEmpty()
            }
        }

        mBinding.tvNext.isEnabled = !notComplete
        var color = ContextCompat.getColor(this, R.color.color_DDDDDD)
        if (!notComplete) {
            color = ContextCompat.getColor(this, R.color.color_0188FF)
        }
        mBinding.tvNext.setTextColor(ContextCompat.getColor(this, R.color.white))
        // A new pill-shaped background (radius 9999) is built on each call. It is filled grey when
        // the form is incomplete and blue when it is complete, while the text stays white.
        val drawable = ThShapeDrawable()
        drawable.setRadius(9999)
        drawable.setSolidColor(color)
        mBinding.tvNext.background = drawable.builderDrawable()

    }


    private fun modifyPwd() {
        val bean = ResetPasswordParamBean()
        // The phone and token come from the extras that startSetPws put in the intent.
        bean.mobile = intent.getStringExtra("PARAM_PHONE")
        bean.password = MD5.MD5(mBinding.etPwd2.text.toString())
        if (mType == 2) {
            // Only modify mode sends the old password, and it is hashed the same way as the new
            // one.
            bean.oldPassword = MD5.MD5(mBinding.etPwd1.text.toString())
        }
        bean.accessToken = intent.getStringExtra("PARAM_TOKEN")
        // The loading dialog shown here is hidden by the observer in observeData when the result
        // arrives.
        showDialog(true)
        // The second argument is true for modes 1 and 5 and false for mode 2.
        mModifyPwdViewModel?.modifyPwd(bean, mType != 2)
    }

    private fun observeData() {
        // The observer is tied to this activity's lifecycle. It must be registered before
        // modifyPwd runs, which initView ensures by calling observeData first.
        mModifyPwdViewModel?.modifyPwdResult?.observe(this) {
            showDialog(false)
            if (it.isSuccess) {
                when (mType) {
                    1, 2 -> {
                        EMartToast.showOnlyTextToast(this, "修改密码成功")
                        LoginActivity.start(this)
                    }

                    5 -> {
                        EMartToast.showOnlyTextToast(this, "设置密码成功")
                        // Records that the user now has a password before moving to the settings
                        // screen.
                        EMartApp.getInstance()?.spUtils?.setValue("USER_HAS_PWD", true)
                        SettingActivity.start(this)
                    }
                }
            } else {
                EMartToast.showOnlyTextToast(this, it.message)
            }
        }
    }

    companion object {

        /**
         * type 1 重置密码  5 设置密码
         */
        @JvmStatic
        fun startSetPws(context: Context, phone: String?, verifyCode: String?, token: String?, type: Int) {
            // The extra keys must match the ones read in initView and modifyPwd.
            val intent = Intent(context, ModifyPwdActivity::class.java)
            intent.putExtra("PARAM_PHONE", phone)
            intent.putExtra("PARAM_CODE", verifyCode)
            intent.putExtra("PARAM_TOKEN", token)
            intent.putExtra("PARAM_TYPE", type)
            context.startActivity(intent)
        }
    }
}
