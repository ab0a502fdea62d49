/*
 * Drives the update flow for a BaseLoadingActivity by getting a CheckUpdateViewModel scoped to
 * that activity and observing its app-version and H5-version results. startCheckUpdate triggers
 * the app check. Its result either moves straight on to the H5 check or shows UpdatePromptDialog,
 * where cancel continues to the H5 check and confirm opens UpdateActivity in mode 1. The H5 result
 * then opens UpdateActivity in mode 2, opens the locally stored web page, or hides the loading
 * state and goes to login from LauncherActivity. The observers are registered in init, so they are
 * in place before either start method can be called.
 */
package com.cyredex.mall.assistant.ui.update

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.LauncherActivity
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.entity.upgrade.UpdateInfoEntity
import com.cyredex.mall.assistant.ui.user.LoginActivity
import com.cyredex.mall.assistant.utils.FileUtils
import com.cyredex.mall.assistant.web.WebActivity
import com.cyredex.mall.assistant.widget.EMartToast
import java.io.File

/**
 *
 * 更新工具类
 */

class UpdateUtils(private val mContext: BaseLoadingActivity) {

    private var updateViewModel:CheckUpdateViewModel? = null
    init {
        // With the activity as owner, every UpdateUtils created on the same activity gets the same
        // ViewModel and therefore sees the same results.
        updateViewModel = ViewModelProvider(mContext).get(CheckUpdateViewModel::class.java)
        observeData()
    }

    fun observeData() {
        updateViewModel?.resultApp?.observe(mContext, {
            // A null or failed app check does not stop the flow: it falls through to the H5 check,
            // just as a success without versionInfo does.
            if (it != null && it.isSuccess) {
                val versionInfo = it.data?.versionInfo
                if (versionInfo != null) {
                    with(versionInfo) {
                        /**
                         * 更新包类型 0.热更新 2.强制更新
                         */
                        if(updateType == "0") {
                            startCheckH5Update()
                        }else {
                            // Any updateType other than "0", such as "1" or "2", shows the prompt.
                            // The whole entity is passed so the dialog can read its texts and its
                            // type.
                            UpdatePromptDialog.getInstance(it).apply {
                                actionListener = object : UpdatePromptDialog.ActionListener {
                                    override fun onCancel(view: View?) {
                                        dismiss()
                                        startCheckH5Update()
                                    }

                                    override fun onConfirm(view: View?) {
                                        // Passes the app entity to UpdateActivity in mode 1 and
                                        // finishes the host, so the H5 check is skipped on this
                                        // path.
                                        UpdateActivity.start(mContext, 1, it)
                                        mContext.finish()
                                    }
                                }
                            }.show(mContext.supportFragmentManager,
                                UpdatePromptDialog::class.java.name)
                        }
                    }
                }else {
                    startCheckH5Update()
                }
            }else {
                startCheckH5Update()
            }
        })

        updateViewModel?.resultH5?.observe(mContext, {
            if (it != null && it.isSuccess) {
                //校验成功
                if(it.data?.versionInfo != null) {
                    UpdateActivity.start(mContext, 2, it)
                }else {
                    // Otherwise it looks for an already installed bundle at web/index.html inside
                    // the folder that FileUtils.getDstFolderPath derives from the app's filesDir.
                    val file = File("${FileUtils.getDstFolderPath(EMartApp.getInstance()!!.filesDir.absolutePath)}/web/index.html")
                    if(file.exists()) {
                        WebActivity.startWithAnimation(mContext, "/web/index.html")
                        mContext.post("logout")
                    } else {
                        mContext.showDialog(false)
                        if(mContext is LauncherActivity) {
                            LoginActivity.start(mContext)
                        }
                        // Returning here skips the finish below, so the host activity stays open
                        // when no local page exists.
                        return@observe
                    }
                }
                // Runs on every successful result that started the next screen.
                mContext.finish()
            } else {
                // A failed result shows its message and takes the same fallback as a missing local
                // page, again without finishing the host.
                EMartToast.showToast(mContext, it.message)
                mContext.showDialog(false)
                if(mContext is LauncherActivity) {
                    LoginActivity.start(mContext)
                }
            }
        })
    }

    /**
     * Entry point of the chain, whose result arrives through the resultApp observer.
     */
    fun startCheckUpdate() {
        updateViewModel?.startCheck()
    }

    /**
     * Also called from the app-result observer and from the dialog's cancel callback, so the H5
     * check runs after any non-confirmed app check.
     */
    fun startCheckH5Update() {
        updateViewModel?.checkH5Update()
    }
}
