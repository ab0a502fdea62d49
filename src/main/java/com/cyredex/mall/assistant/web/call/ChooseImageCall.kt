/*
 * Opens the image picker once both storage read and write permissions are granted, asking for them
 * first when they are not. The callback id is set on the PhotoUpload singleton before the picker
 * starts, and no reply is sent from here. The picker's lambda ignores its argument and posts a
 * camera-permission toast to the main thread.
 */
package com.cyredex.mall.assistant.web.call

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.upload.PhotoUpload
import com.cyredex.mall.assistant.widget.EMartToast
import com.cyredex.retail.permission.PermChecker

/**
 * 描述：上传图片
 */
class ChooseImageCall: AbstractCall{

    /**
     * Created on the first done and reused for later calls.
     */
    var mPermChecker: PermChecker?=null

    constructor(context: BaseLoadingActivity?,jsCall: XWebJSCall?):super(context,jsCall){}

    override fun done(callbackId: String?, action: String?, params: String?) {
        if (mPermChecker == null) {
            mPermChecker = PermChecker()
        }
        val isReadStorageGranted = mContext != null && mPermChecker!!.checkSelfPermission(
            mContext!!,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        // Write is checked only when read is granted, so missing read permission alone leads to
        // the request branch.
        val isWriteStorageGranted = isReadStorageGranted &&
                mContext != null && mPermChecker!!.checkSelfPermission(
            mContext!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        if (isWriteStorageGranted) {
            PhotoUpload.getInstance().callId = callbackId
            PhotoUpload.getInstance().startChooseImage(mContext!!) { str ->
                val handler0 = Handler(Looper.getMainLooper())
                handler0.post {
                    EMartToast.showOnlyTextToast(
                        mContext!!, "请到设置页面同意授权摄像头权限")
                }
            }

        } else {
            // The request code 10001 covers both permissions in a single request.
            val handler1 = Handler(Looper.getMainLooper())
            handler1.post {
                // The request is posted to the main thread; grantResults indexes follow the
                // permission array order, 0 for read and 1 for write.
                mPermChecker!!.requestPermissions(mContext!!, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 10001) { reqCode, permissions, grantResults ->
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // Either denial shows the same storage toast and ends with no picker and
                        // no reply; the toast is skipped when the context is null.
                        if (mContext != null) {
                            EMartToast.showOnlyTextToast(mContext!!,"请到设置页面同意授权存储权限")
                        }
                    } else if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        if (mContext != null) {
                            EMartToast.showOnlyTextToast(mContext!!,"请到设置页面同意授权存储权限")
                        }
                    } else {
                        // When both are granted, this follows the same path as the already-granted
                        // branch, setting the id before the picker starts.
                        PhotoUpload.getInstance().callId = callbackId
                        PhotoUpload.getInstance().startChooseImage(mContext) { str ->
                            val handler0 = Handler(Looper.getMainLooper())
                            handler0.post {
                                if (mContext != null) {
                                    EMartToast.showOnlyTextToast(
                                        mContext!!, "请到设置页面同意授权摄像头权限")
                                }
                            }
                        }
                    }
                }
            }

        }

    }


}
