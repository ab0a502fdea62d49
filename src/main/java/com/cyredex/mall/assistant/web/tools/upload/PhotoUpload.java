/*
 * Shared holder for an image upload's call id, with a method that hands image selection to
 * PhotoManager and passes the caller's permission listener through.
 */
package com.cyredex.mall.assistant.web.tools.upload;

import android.app.Activity;

import com.cyredex.retail.photo.PhotoManager;
import com.zhihu.matisse.listener.RequestPermissionListener;

public class PhotoUpload {

    public static PhotoUpload INSTANCE = new PhotoUpload();

    public static PhotoUpload getInstance() {
        return INSTANCE;
    }

    /**
     * Only stored and read back here; nothing in this class consults it.
     */
    public String callId;

    public void setCallId(String id) {
        callId = id;
    }

    public String getCallId() {
        return callId;
    }

    public void startCropImage(Activity activity) {
    }

    public void startChooseImage(Activity activity, RequestPermissionListener listener) {
        PhotoManager.getInstance().selectPhotoForResult(activity, 1, 0, listener);
    }


}
