/*
 * Hosts the update progress dialog. start packs the update type and entity into the intent, and
 * onCreate reads them back to show UpdateProgressDialog.
 */
package com.cyredex.mall.assistant.ui.update

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.entity.upgrade.UpdateInfoEntity

class UpdateActivity : BaseLoadingActivity() {

    companion object {

        /**
         * @param type    1:app, 2:h5
         */
        fun start(context: Context, type: Int, updateInfoEntity: UpdateInfoEntity) {
            var intent = Intent(context, UpdateActivity::class.java)
            intent.putExtra("PARAM_TYPE", type)
            intent.putExtra("PARAM_ENTITY", updateInfoEntity)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast yields null when the extra is absent; no dialog is shown then and the activity
        // stays empty.
        var updateInfoEntity = intent.getSerializableExtra("PARAM_ENTITY") as UpdateInfoEntity?
        if (updateInfoEntity != null && savedInstanceState == null) {
            // The dialog is shown only on first creation, because after recreation the fragment
            // manager restores the existing dialog and showing it again would stack a second one.
            // A missing type defaults to 1, the app update.
            val dialog = UpdateProgressDialog.getInstance(intent.getIntExtra("PARAM_TYPE", 1), updateInfoEntity)
            dialog.show(supportFragmentManager, "UpdateProgressDialog")
        }
    }


}
