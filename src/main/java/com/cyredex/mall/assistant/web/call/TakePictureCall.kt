/*
 * Starts a photo capture for the web page once the camera permission and both external-storage
 * permissions are held. If all three are already granted, doTakePhoto runs at once with the
 * callbackId. Otherwise a permission request is posted to the main looper, and the capture starts
 * only from its callback. This class sends no result to the page itself.
 */
package com.cyredex.mall.assistant.web.call

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.web.WebActivity
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.widget.EMartToast
import com.cyredex.retail.permission.PermChecker

/**
 *describe：拍照
 */
class TakePictureCall(context: BaseLoadingActivity?, jsCall: XWebJSCall?) : AbstractCall(context, jsCall) {

    /**
     * Created lazily on the first call and reused by later calls on the same instance.
     */
    var mPermChecker: PermChecker? = null
    override fun done(callbackId: String?, action: String?, params: String?) {
        if (mPermChecker == null) {
            mPermChecker = PermChecker()
        }
        val checkResult = mPermChecker!!.checkSelfPermission(mContext!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && mPermChecker!!.checkSelfPermission(mContext!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && mPermChecker!!.checkSelfPermission(mContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        if (checkResult) {
            if (mContext!! is WebActivity) {
                (mContext!! as WebActivity).doTakePhoto(callbackId)
            }
        } else {
            // Posting to the main looper makes the request run on the UI thread, whichever thread
            // done is called on.
            Handler(Looper.getMainLooper()).post {
                mPermChecker!!.requestPermissions(mContext!!, arrayOf(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 10001) { requestCode, permissions, grantResults ->
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        EMartToast.showOnlyTextToast(mContext!!, "请到设置页面同意授权摄像头权限")
                    } else if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        EMartToast.showOnlyTextToast(mContext!!, "请到设置页面同意授权存储权限")
                    } else if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                        EMartToast.showOnlyTextToast(mContext!!, "请到设置页面同意授权存储权限")
                    } else {
                        (mContext!! as WebActivity).doTakePhoto(callbackId)
                    }
                }
            }
        }
    }
}
