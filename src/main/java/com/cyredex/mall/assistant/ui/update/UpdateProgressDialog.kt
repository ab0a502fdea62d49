/*
 * A dialog the user cannot dismiss, which downloads an update and shows its progress. For type 1
 * it downloads an APK through InstallManager and hands the finished file to the installer. For
 * type 2 it downloads an H5 package through UpdateManager, stores the new H5 version and opens the
 * local web page. getInstance stores the type and entity as fragment arguments, and initView reads
 * them back, styles the views and calls loadData. On failure a reload button appears, and tapping
 * it calls loadData again with the same manager instance.
 */
package com.cyredex.mall.assistant.ui.update

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import com.cyredex.base.app.BaseActivity
import com.cyredex.base.app.BaseDialogFragment
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.R
import com.cyredex.mall.assistant.databinding.EmUpdateProgressDialogBinding
import com.cyredex.mall.assistant.entity.upgrade.UpdateInfoEntity
import com.cyredex.mall.assistant.utils.FileUtils
import com.cyredex.retail.utils.NetworkUtils
import com.cyredex.mall.assistant.utils.updater.InstallManager
import com.cyredex.mall.assistant.utils.updater.UpdateManager
import com.cyredex.mall.assistant.web.WebActivity
import com.cyredex.mall.assistant.widget.ThShapeDrawable

import java.io.File

class UpdateProgressDialog : BaseDialogFragment<Any>() {

    companion object {

        /**
         * @param type 1:app 2:h5
         */
        fun getInstance(type: Int, updateInfoEntity: UpdateInfoEntity): UpdateProgressDialog {
            // Arguments survive fragment recreation, and the keys here must match those read back
            // in initView.
            val dialog = UpdateProgressDialog()
            val bundle = Bundle()
            bundle.putInt("PARAM_TYPE", type)
            bundle.putSerializable("PARAM_ENTITY", updateInfoEntity)
            dialog.arguments = bundle
            return dialog
        }
    }

    private var mBinding: EmUpdateProgressDialogBinding? = null

    override fun getContentView(): Int = R.layout.em_update_progress_dialog

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * The ratio is ignored: the width is a fixed 270dp, for example 810 px at a density of 3.0.
     */
    override fun getWidth(ratio: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270f, resources.displayMetrics).toInt()

    override fun initData() {

    }

    override fun initView(view: View?) {
        mBinding = EmUpdateProgressDialogBinding.bind(view!!)

        val bg = ThShapeDrawable()
        bg.setRadius(resources.getDimensionPixelSize(R.dimen.dp_12))
        bg.setSolidColor(ContextCompat.getColor(requireContext(), R.color.white))
        mBinding?.root?.background = bg.builderDrawable()

        // The same builder is reused. After the root's drawable is built, it is reconfigured for
        // the reload button: radius 9999 makes a pill shape at any realistic height, with a 0.5dp
        // gray stroke and a transparent fill.
        bg.setRadius(9999)
        bg.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, resources.displayMetrics).toInt())
        bg.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.color_FFCCCCCC))
        bg.setSolidColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        mBinding?.tvReload?.background = bg.builderDrawable()


        // Defaults to 1, the app update, when no arguments or no type are present.
        mType = arguments?.getInt("PARAM_TYPE", 1) ?: 1
        updateInfoEntity = arguments?.getSerializable("PARAM_ENTITY") as UpdateInfoEntity?

        if (updateInfoEntity == null) {
            // Without an entity there is no URL to download, so the dialog closes at once without
            // calling loadData.
            dismiss()
            return
        }
        isCancelable = false
        mBinding?.tvReload?.setOnClickListener {
            loadData()
        }
        loadData()
    }

    override fun onStart() {
        super.onStart()
        // Set again together with outside-touch cancel, so neither back nor tapping outside can
        // close the dialog during the download.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
    }

    var mType: Int = 1  // 更新类型 1:app的更新 2:h5的更新
    private var updateInfoEntity: UpdateInfoEntity? = null


    private fun loadData() {

        when(mType){
            1 -> {

                // The manager is created and registered only once, so reload taps reuse it rather
                // than registering again.
                if (installManager == null) {
                    installManager = InstallManager(requireContext(), "")
                    installManager!!.register()
                }
                installManager?.downloadPackage(
                    requireContext(),
                    updateInfoEntity?.data?.versionInfo?.packUrl,
                    true
                ) {
                    // On failure the message depends on whether any network is available. The
                    // progress bar is hidden and the reload button is shown so the user can retry
                    // through loadData.
                    if (it.isFailed) {
                        val availableFlag = NetworkUtils.networkAvailable(EMartApp.getInstance()!!)
                        val error = if (availableFlag) "加载到外太空了，请重新加载！" else "谁家的网络，信号这么差~"
                        mBinding?.tvReload?.visibility = View.VISIBLE
                        mBinding?.pbProgress?.visibility = View.GONE
                        mBinding?.tvContentCount?.text = error
                    } else {
                        mBinding?.tvReload?.visibility = View.GONE
                        mBinding?.pbProgress?.visibility = View.VISIBLE
                        // completedPercent feeds the progress bar directly, and the status text is
                        // reset in case an earlier failure message is still showing.
                        mBinding?.pbProgress?.progress = it.completedPercent()
                        mBinding?.tvContentCount?.text = "加载中..."


                        if (it.isCompleted) {
                            // Deregisters once the download is complete, then passes the
                            // downloaded APK path to installNormal.
                            installManager?.deRegister()
                            installManager?.installNormal(EMartApp.getInstance()!!, it.appPath)
                        }
                    }
                }
            }
            2 -> {
                if (updateManager == null) {
                    updateManager = UpdateManager(requireContext(), "")
                    // 订阅通知
                    updateManager!!.register()
                }

                // Unlike the app path, the package's MD5 from the version info is passed along
                // with the URL.
                updateManager?.downloadPackage(
                    EMartApp.getInstance(),
                    updateInfoEntity?.data?.versionInfo?.packUrl,
                    true,
                    updateInfoEntity?.data?.versionInfo?.packMd5
                ) {
                    if (it.isFailed) {
                        val availableFlag = NetworkUtils.networkAvailable(EMartApp.getInstance()!!)
                        val error = if (availableFlag) "加载到外太空了，请重新加载！" else "谁家的网络，信号这么差~"
                        mBinding?.tvReload?.visibility = View.VISIBLE
                        mBinding?.pbProgress?.visibility = View.GONE
                        mBinding?.tvContentCount?.text = error
                    } else {
                        mBinding?.tvReload?.visibility = View.GONE
                        mBinding?.pbProgress?.visibility = View.VISIBLE
                        mBinding?.pbProgress?.progress = it.completedPercent()
                        mBinding?.tvContentCount?.text = "加载中..."


                        if (it.isCompleted) {
                            updateManager?.deRegister()
                            // H5_VERSION is written only after the download completes, so the next
                            // checkH5Update sends the new version. If versionNo is null, the
                            // stored value is left unchanged.
                            updateInfoEntity?.data?.versionInfo?.versionNo?.let {it1 ->
                                EMartApp.getInstance()?.setXmlValue(
                                    "H5_VERSION",
                                    it1
                                )
                            }


                            // The web page opens only if the extracted index.html exists;
                            // otherwise the dialog stays open showing full progress.
                            val path = "${FileUtils.getDstFolderPath(EMartApp.getInstance()!!.filesDir.absolutePath)}/web/index.html"
                            val file = File(path)
                            if (file.exists()) {
                                WebActivity.startWithAnimation(
                                    mContext,
                                    "/web/index.html"
                                )
                                // A BaseActivity host is sent the "logout" event; any other host
                                // activity is simply finished.
                                if (mContext is BaseActivity) {
                                    (mContext as BaseActivity).post("logout")
                                } else {
                                    requireActivity().finish()
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Created lazily in loadData for the matching type; at most one of the two is ever used by a
     * given dialog.
     */
    private var installManager: InstallManager? = null
    private var updateManager: UpdateManager? = null
}
