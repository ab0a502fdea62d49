/*
 * Screen that describes the app's permissions and offers agree and disagree buttons, but both
 * buttons open LoginActivity and close this screen. Either choice therefore leads to login.
 * BaseActivity supplies the layout from getContent, and initView looks up and styles the views.
 */
package com.cyredex.mall.assistant.ui.setting

import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cyredex.base.app.BaseActivity
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.ui.user.LoginActivity
import com.cyredex.mall.assistant.utils.TintStatusBar
import com.cyredex.mall.assistant.widget.ThShapeDrawable
import com.cyredex.mall.assistant.widget.TitleBarView

class PermissionDescActivity : BaseActivity() {
    /**
     * These view fields are set in initView and stay null until then, so they are accessed with ?.
     */
    private var mTitleBar: TitleBarView? = null
    private var tvAgree: TextView? = null
    private var tvDisagree: TextView? = null

    override fun getContent(): Int {
        return R.layout.em_permission_desc_activity
    }

    override fun initView() {
        super.initView()
        TintStatusBar.setImmerseLayout(this, (findViewById(R.id.cl_content)))
        mTitleBar = findViewById(R.id.ew_title_bar)
        // No back arrow in the title bar, so the two buttons are the on-screen ways forward.
        mTitleBar?.showBack(false)
        tvAgree = findViewById(R.id.tv_agree)
        tvDisagree = findViewById(R.id.tv_disagree)
        var bg = ThShapeDrawable()
        bg.setSolidColor(ContextCompat.getColor(this, R.color.color_F2F2F2))
        bg.setRadius(999)
        tvDisagree?.background = bg.builderDrawable()
        // bg is replaced with a new instance rather than changed, so the disagree button keeps its
        // own grey settings.
        bg = ThShapeDrawable()
        bg.setSolidColor(ContextCompat.getColor(this, R.color.color_0188FF))
        bg.setRadius(999)
        tvAgree?.background = bg.builderDrawable()

        tvAgree?.setOnClickListener {
            LoginActivity.start(this)
            // finish() after starting login removes this screen from the back stack.
            finish()
        }
        tvDisagree?.setOnClickListener {
            LoginActivity.start(this)
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            // No flags are set, so the screen opens on the caller's task.
            val intent = Intent(context, PermissionDescActivity::class.java)
            context.startActivity(intent)
        }
    }
}
