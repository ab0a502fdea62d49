/*
 * Async request that turns base64 image data into bytes and saves them under fileName through
 * MediaUtils. run returns an empty UrlBean when the save succeeds and null when either input is
 * empty or the save fails. callId is only stored and read back for the caller.
 */
package com.cyredex.mall.assistant.web.tools.album;

import android.text.TextUtils;
import android.util.Base64;

import com.cyredex.mall.assistant.EMartApp;
import com.cyredex.mall.assistant.web.bean.UrlBean;
import com.cyredex.retail.bridge.async.AsyncRequest;

public class ImageWriteRequest extends AsyncRequest<UrlBean> {
    public String fileName;
    public String imageData;
    public String callId;

    public ImageWriteRequest(String imageData, String fileName) {
        this.imageData = imageData;
        this.fileName = fileName;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    @Override
    public Class<UrlBean> getClazz() {
        return UrlBean.class;
    }

    @Override
    public UrlBean run() {
        UrlBean model = null;
        if (!TextUtils.isEmpty(imageData) && !TextUtils.isEmpty(fileName)) {
            MediaUtils mediaUtils = new MediaUtils(EMartApp.Companion.getInstance());
            // For a data URL such as data:image/png;base64,AAAA, the substring starts right after
            // the comma.
            int start = imageData.indexOf("base64,") + "base64,".length();
            //base64照片编码转byte数组
            byte[] bytes = Base64.decode(imageData.substring(start), Base64.DEFAULT);
            // Returns false if the name resolves outside Pictures or the write fails, which leaves
            // model null.
            boolean isSave = mediaUtils.saveImage(bytes, fileName);
            if (isSave) {
                model = new UrlBean();
            }
        }
        return model;
    }
}
