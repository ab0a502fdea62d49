/*
 * Checks for updates in two stages: the native app first, then the H5 package only when the app
 * check fails or finds no version info. A successful app check posts to resultApp and stops there.
 * Every other outcome runs checkH5Update, which always posts something to resultH5, even on
 * failure. So one startCheck call normally fills exactly one of the two LiveData fields. Because
 * results are set with value, the callbacks must arrive on the main thread.
 */
package com.cyredex.mall.assistant.ui.update

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.fenvonix.core.ErrorException
import cn.fenvonix.core.http.HttpCallback
import cn.fenvonix.core.http.HttpResponse

import cn.fenvonix.common.utils.AppUtils
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.common.RequestErrorUtils
import com.cyredex.mall.assistant.entity.upgrade.UpdateInfoEntity
import com.cyredex.mall.assistant.model.upgrade.CheckUpgradeModel

class CheckUpdateViewModel : ViewModel() {

    // 检查结果
    var resultApp : MutableLiveData<UpdateInfoEntity> = MutableLiveData()
    /**
     * Receives an entity on every H5 outcome, including failures, so observers must check
     * data.versionInfo before treating the entity as an available update.
     */
    var resultH5 : MutableLiveData<UpdateInfoEntity> = MutableLiveData()

    fun startCheck(){
        checkAppUpdate()
    }

    fun checkAppUpdate(){
        val type = "spmAssistantAndroid"
        val buildCode = ""
        // The installed version name is sent so the server can compare it; the build code is left
        // empty.
        val versionName = AppUtils.getAppVersionName(EMartApp.getInstance())
        CheckUpgradeModel(object : HttpCallback<CheckUpgradeModel, UpdateInfoEntity> {
            override fun onFailure(model: CheckUpgradeModel?, error: ErrorException?) {
                checkH5Update()
            }

            override fun onResponse(model: CheckUpgradeModel?, response: HttpResponse<UpdateInfoEntity>?) {
                // Three cases count as no app update: a missing entity, isSuccess that is not true
                // (null counts as false), or a null versionInfo. Each falls through to the H5
                // check instead of posting.
                if (response?.entity == null || response.entity.isSuccess != true || response.entity.data?.versionInfo == null){
                    checkH5Update()
                    return
                }
                resultApp.value = response?.entity
            }

        }, type, buildCode, versionName, "", "").start()
    }

    fun checkH5Update(){
        val type = "spmAssistantH5"
        val buildCode = ""
        // The local H5 version comes from the stored H5_VERSION key, which UpdateProgressDialog
        // writes after a finished H5 download. The !! throws if the app instance is null.
        val localVersion = EMartApp.getInstance()!!.getXmlValue("H5_VERSION")

        CheckUpgradeModel(object : HttpCallback<CheckUpgradeModel, UpdateInfoEntity> {
            override fun onFailure(model: CheckUpgradeModel?, error: ErrorException?) {
                resultH5.value = RequestErrorUtils.dealNetworkError(UpdateInfoEntity::class.java)
            }

            override fun onResponse(model: CheckUpgradeModel?, response: HttpResponse<UpdateInfoEntity>?) {
                if (response?.entity == null || response.entity.isSuccess != true || response.entity.data?.versionInfo == null){
                    // The fallback entity carries only the server's code and message, so it never
                    // has data and observers will not read it as an update.
                    var result: UpdateInfoEntity? = UpdateInfoEntity()
                    if (response?.entity != null) {
                        result?.code = response.entity.code
                        result?.message = response.entity.message
                    }
                    resultH5.value = result
                    return
                }
                resultH5.value = response?.entity
            }

        }, type, buildCode, localVersion, "", "").start()
    }

}
