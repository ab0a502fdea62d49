/*
 * Wraps a password EditText and an eye icon in one layout. The text starts masked, the icon
 * appears only while there is text, and tapping the icon toggles between masked and plain display.
 * An InputFilter limits insertions to a whitelist of letters, digits and some symbols, and a flag
 * lets the toggle handler switch the filter off while it runs. Callers read the entered text
 * through text or the EditText accessors, and set the hint through setHint.
 */
package com.cyredex.mall.assistant.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyredex.mall.assistant.R

class PasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var etPassword: EditText? = null // 密码输入框
    private var ivSeeWhat: ImageView? = null // 密码可见图标
    private var isCanSee = false // 密码是否可见
    /**
     * Whitelist of accepted characters; any insertion containing a character outside it is
     * rejected.
     */
    private val inputMatch =
        ".,1!@#\$%^&*:/?\'=()abc2ABCdef3DEFghi4GHIjkl5JKLmno6MNOpqrs7PQRStuv8TUVwxyz9WXYZ0+"  // 限制输入的规则
    private var isFilter = true
    private val filter = InputFilter { source, start, end, _, _, _ ->
        when {
            // The filter tests each inserted character against the whitelist; an insertion with
            // any character outside it is dropped entirely.
            isFilter && !source.subSequence(start, end).all { inputMatch.contains(it) } -> {
                ""
            }
            else -> {
                // Returning null keeps the insertion as typed. For example, typing "ab" passes,
                // but pasting "ab c" is dropped whole because space is not in the whitelist; a
                // multi-character insertion is never trimmed down to its allowed part.
                null
            }
        }
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = View.inflate(context, R.layout.view_password, this)
        etPassword = view.findViewById(R.id.et_pwd)
        ivSeeWhat = view.findViewById(R.id.iv_see_what)
        ivSeeWhat?.setImageResource(R.mipmap.icon_cash_open)
        etPassword?.transformationMethod = PasswordTransformationMethod.getInstance() // 密码隐藏
        ivSeeWhat?.setVisibility(GONE) // 默认隐藏眼睛图标

        // 点击小眼睛
        ivSeeWhat?.setOnClickListener {
            // The filter stays off for the rest of this handler, and isFilter is set back to true
            // at its end.
            isFilter = false
            isCanSee = !isCanSee
            if (isCanSee) {
                ivSeeWhat?.setImageResource(R.mipmap.icon_cash_closed)
                etPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                ivSeeWhat?.setImageResource(R.mipmap.icon_cash_open)
                etPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
            }

            // 切换后将EditText光标置于末尾
            val text = etPassword?.getText()
            if (text != null) {
                etPassword?.setSelection(text.length)
            }
            isFilter = true
        }

        // 监听密码变化
        etPassword?.filters = arrayOf(filter)
        etPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This runs after every change, so clearing the field hides the eye icon again,
                // while isCanSee and the current masking are kept.
                ivSeeWhat?.setVisibility(if (s == null || s.isEmpty()) GONE else VISIBLE) // 有输入
            }
        })
    }

    fun setHint(@StringRes hint: Int) {
        etPassword?.setHint(hint)
    }

    fun setHint(hint: String) {
        etPassword?.setHint(hint)
    }

    /**
     * Returns the EditText's own Editable, so it reflects later edits; it is null only if et_pwd
     * was not found in the inflated layout.
     */
    val text: Editable?
        get() = etPassword?.text

    /**
     * The public etPassword property already generates a JVM getter named getEtPassword, so this
     * function needs a different JVM name to avoid a clash.
     */
    @JvmName("etPasswordOf")
    fun getEtPassword(): EditText? = etPassword

}
