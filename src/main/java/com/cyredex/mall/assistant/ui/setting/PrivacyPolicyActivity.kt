/*
 * Privacy consent screen. initView turns off JCollectionAuth collection and builds a prompt whose
 * trailing policy title opens H5StaticConstants.PRIVACY_AGREEMENT. It also styles an agree and a
 * disagree button. Agreeing stores the "agree_privacy" flag and turns collection back on. It then
 * has EMartApp start its third-party SDKs and moves on to PermissionDescActivity. Disagreeing
 * starts a chain of two CommonDialog confirmations. Only the second dialog's left button closes
 * the screen, and each right button returns to the prompt.
 */
package com.cyredex.mall.assistant.ui.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.jiguang.api.utils.JCollectionAuth

import com.cyredex.base.app.BaseActivity
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.config.H5StaticConstants
import com.cyredex.mall.assistant.ui.dialog.CommonDialog
import com.cyredex.mall.assistant.utils.TintStatusBar
import com.cyredex.mall.assistant.widget.ThShapeDrawable

class PrivacyPolicyActivity : BaseActivity() {
    private var tvAgree: TextView? = null
    private var tvDisagree: TextView? = null
    private var tvPolicy: TextView? = null

    override fun getContent(): Int {
        return R.layout.em_privacy_policy_activity
    }

    override fun initView() {
        super.initView()
        // Collection stays off on this screen until the agree handler turns it on.
        JCollectionAuth.setAuth(this, false)
        TintStatusBar.setImmerseLayout(this, findViewById(R.id.cl_content))
        tvAgree = findViewById(R.id.tv_agree)
        tvDisagree = findViewById(R.id.tv_disagree)

        tvPolicy = findViewById(R.id.tv_policy)
        val content = "\u3000\u3000详细隐私政策，您可参考:"
        val policy = "《隐私政策》"
        val message = SpannableStringBuilder(content + policy)
        // The span runs from the end of content to the end of the text, covering only the policy
        // title: content is 14 characters and policy 6, so it spans 14 to 20.
        message.setSpan(PolicyClick(), content.length, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvPolicy?.text = message
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        tvPolicy?.movementMethod = LinkMovementMethod.getInstance()

        var bg = ThShapeDrawable()
        bg.setSolidColor(ContextCompat.getColor(this, R.color.color_F2F2F2))
        bg.setRadius(999)
        tvDisagree?.background = bg.builderDrawable()
        bg = ThShapeDrawable()
        bg.setSolidColor(ContextCompat.getColor(this, R.color.color_0188FF))
        bg.setRadius(999)
        tvAgree?.background = bg.builderDrawable()

        tvAgree?.setOnClickListener {
            // Steps run in order: store consent, allow collection, start the SDKs, then leave for
            // the permission screen.
            EMartApp.instance?.spUtils?.setValue("agree_privacy", true)
            JCollectionAuth.setAuth(this, true)
            EMartApp.instance?.initThirdSdk()
            PermissionDescActivity.start(this)
            finish()
        }
        tvDisagree?.setOnClickListener {
            disAgree()
        }
    }

    private fun disAgree() {
        val dialog = CommonDialog()
        dialog.setTitle("您需要同意本隐私政策\n才能继续使用")
        dialog.setBoldTitle(true)
        dialog.setContent("若您不同意本隐私政策，很遗憾我们无法为您服务。")
        dialog.setLeftText("仍不同意")
        dialog.setRightText("查看协议")
        dialog.show(supportFragmentManager, CommonDialog::class.java.name)
        // The listener is attached just after show and is read only when a dialog button is
        // pressed.
        dialog.setActionListener(object : CommonDialog.ActionListener {
            override fun leftClicked(view: View?) {
                // The second confirmation is shown before this one is dismissed.
                disAgreeStill()
                dialog.dismiss()
            }

            override fun rightClicked(view: View?) {
                // Dismissing alone returns the user to the consent screen.
                dialog.dismiss()
            }
        })
    }

    private fun disAgreeStill() {
        val dialog = CommonDialog()
        dialog.setTitle("您要不要再想想？")
        dialog.setLeftText("退出应用")
        dialog.setRightText("再次看看")
        dialog.show(supportFragmentManager, CommonDialog::class.java.name)
        dialog.setActionListener(object : CommonDialog.ActionListener {
            override fun leftClicked(view: View?) {
                dialog.dismiss()
                // finish() closes only this activity.
                finish()
            }

            override fun rightClicked(view: View?) {
                dialog.dismiss()
            }
        })
    }

    /**
     * 页面跳转
     */
    inner class PolicyClick : ClickableSpan() {
        /**
         * The policy opens as an ACTION_VIEW intent for the URL, handled by whichever app takes
         * it.
         */
        override fun onClick(widget: View) {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(H5StaticConstants.PRIVACY_AGREEMENT)
            }
            startActivity(intent)
        }

        /**
         * super is not called, so the link gets only this color and none of ClickableSpan's
         * default underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.setColor(ContextCompat.getColor(this@PrivacyPolicyActivity, R.color.color_0188FF))
        }
    }

    companion object {
        fun start(context: Context) {
            // No flags are set; the screen is stacked on the caller's task.
            val intent = Intent(context, PrivacyPolicyActivity::class.java)
            context.startActivity(intent)
        }
    }
}
