/*
 * Decides where the launch screen goes each time it resumes. If the stored privacy-agreement flag
 * is false, it opens the privacy policy screen after 1 second. Otherwise, a non-empty stored token
 * starts an update check, and a missing or empty token opens login after 2 seconds. Both delayed
 * paths finish this screen after starting the next one.
 */
package com.cyredex.mall.assistant

import android.os.Handler
import android.os.Looper

import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.ui.setting.PrivacyPolicyActivity
import com.cyredex.mall.assistant.ui.update.UpdateUtils
import com.cyredex.mall.assistant.ui.user.LoginActivity

class LauncherActivity : BaseLoadingActivity() {
    override fun getContent(): Int {
        return R.layout.activity_launcher
    }

    private var entranceUtils: UpdateUtils? = null
    override fun onResume() {
        super.onResume()
        // The `!!` throws if the app instance or its preference helper is null.
        if (EMartApp.instance?.spUtils?.getValue("agree_privacy", false)!!)
        {
            val token: String? = EMartApp.instance?.getXmlValue("USER_TOKEN")
            if (token != null && token.length > 0) {
                // One UpdateUtils (one set of observers) per screen, however often it resumes
                entranceUtils = entranceUtils ?: UpdateUtils(this)
                entranceUtils?.startCheckUpdate()
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    LoginActivity.start(this)
                    finish()
                }, 2000)
            }
        }else {
            Handler(Looper.getMainLooper()).postDelayed({
                PrivacyPolicyActivity.start(this)
                finish()
            }, 1000)
        }

    }

}
