/*
 * Shows a centered, wrap-content dialog that presents a pending app update described by an
 * UpdateInfoEntity passed in the fragment arguments. getInstance stores the entity under
 * "PARAM_ENTITY", and initView reads it back, fills in the version and tip text, and decides
 * whether the cancel button is shown. That decision is kept in isCanCancel, which onStart then
 * applies to back-press and outside-touch cancelling. Button taps are only forwarded to
 * actionListener, and no shown code here dismisses the dialog.
 */
package com.cyredex.mall.assistant.ui.update

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyredex.base.app.BaseDialogFragment
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.entity.upgrade.UpdateInfoEntity
import com.cyredex.mall.assistant.widget.ThShapeDrawable

/**
 *
 * 更新提示弹窗
 */

class UpdatePromptDialog : BaseDialogFragment<Any>() {
    companion object {

        /**
         * Create the dialog through this factory, because initView reads the entity from the
         * arguments under this same key.
         */
        fun getInstance(updateInfoEntity: UpdateInfoEntity): UpdatePromptDialog {
            return UpdatePromptDialog().apply {
                val args = Bundle()
                args.putSerializable("PARAM_ENTITY", updateInfoEntity)
                arguments = args
            }
        }
    }

    /**
     * Defaults to true, so the dialog stays cancellable unless initView sees a forced update.
     */
    private var isCanCancel = true

    private var tvUpdateContent: TextView? = null
    private var tvVersion: TextView? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null

    /**
     * The caller sets this after creating the dialog; while it is null, button taps do nothing.
     */
    var actionListener: ActionListener? = null

    override fun getContentView(): Int = R.layout.em_update_prompt_dialog

    override fun initView(view: View?) {
        val entity = arguments?.getSerializable("PARAM_ENTITY") as UpdateInfoEntity
        if (arguments == null) return
        view?.apply {
            tvUpdateContent = findViewById(R.id.tv_update_p_content)
            tvCancel = findViewById(R.id.tv_cancel)
            tvConfirm = findViewById(R.id.tv_confirm)
            tvVersion = findViewById(R.id.tv_new_version)

            tvVersion?.text = entity.data?.versionInfo?.versionNo
            tvUpdateContent?.text = entity.data?.versionInfo?.updateTipText

            val updateType = entity.data?.versionInfo?.updateType
            // Only updateType "2" makes the update mandatory, and any other value, including null,
            // keeps it cancellable. For example, "1" gives true and the cancel button is shown,
            // while "2" gives false and it is hidden.
            isCanCancel = updateType != "2"
            if (isCanCancel) {
                tvCancel?.visibility = View.VISIBLE
                val background = ThShapeDrawable().apply {
                    radius = 999
                    // Converts a 0.5dp outline to pixels, and toInt truncates. At density 1.0 the
                    // result is 0.5px, which becomes 0, so no stroke width is applied.
                    strokeWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0.5f, this@UpdatePromptDialog.resources.displayMetrics
                    ).toInt()
                    strokeColor = ContextCompat.getColor(this@UpdatePromptDialog.context!!, R.color.color_FFCCCCCC)
                    solidColor = ContextCompat.getColor(this@UpdatePromptDialog.context!!, R.color.transparent)
                }
                tvCancel?.background = background.builderDrawable()
                tvCancel?.text = entity.data?.versionInfo?.updateCancelText
                tvCancel?.setOnClickListener {
                    actionListener?.onCancel(it)
                }
            } else tvCancel?.visibility = View.GONE



            // The confirm button is styled and wired whatever updateType is, so it is always
            // available.
            val background = ThShapeDrawable().apply {
                radius = 999
                solidColor = ContextCompat.getColor(this@UpdatePromptDialog.context!!, R.color.color_0188FF)
            }
            tvConfirm?.background = background.builderDrawable()
            tvConfirm?.text = entity.data?.versionInfo?.updateOkText
            tvConfirm?.setOnClickListener {
                actionListener?.onConfirm(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This uses the value initView set. When it is false, both the back key and outside
        // touches are ignored, leaving the confirm button as the only visible action.
        isCancelable = isCanCancel
        dialog?.setCanceledOnTouchOutside(isCanCancel)
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initData() {

    }

    /**
     * Each callback receives the tapped button, and the implementer decides whether to dismiss the
     * dialog.
     */
    interface ActionListener {

        fun onCancel(view: View?)

        fun onConfirm(view: View?)
    }
}
