/*
 * Starts the camera app so it writes a full photo to a new JPEG in a fixed folder on external
 * storage, and keeps the request's details on a shared singleton for the code that handles the
 * activity result. startTakePicture first stores the JS call object, width, base64 value and call
 * id. It then records the output path and starts the capture with TAKEPICTURECODE. A result
 * handler can read these fields back through the getters once the camera returns.
 */
package com.cyredex.mall.assistant.web.tools.takepicture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.cyredex.mall.assistant.web.bridge.XWebJSCall;

import java.io.File;

public class TakePickture {
    /**
     * Every request shares this one instance, so starting a second capture before the first result
     * arrives overwrites the first request's call id, settings and path.
     */
    public static TakePickture INSTANCE = new TakePickture();
    public XWebJSCall jsCall;
    public String width;
    public String base64;
    public String callId;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public XWebJSCall getJsCall() {
        return jsCall;
    }

    public void setJsCall(XWebJSCall jsCall) {
        this.jsCall = jsCall;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String cID) {
        callId = cID;
    }

    public static TakePickture getInstance() {
        return INSTANCE;
    }

    /**
     * Passed as the request code to startActivityForResult so the capture's result can be told
     * apart from other results the activity receives.
     */
    public static int TAKEPICTURECODE = 2244;
    public String path;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void startTakePicture(Activity activity, XWebJSCall mJsCall, String mWidth, String mBase64, String mCallId) {
        setBase64(mBase64);
        setJsCall(mJsCall);
        setWidth(mWidth);
        setCallId(mCallId);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String out_file_path = Environment.getExternalStorageDirectory() + "/easyMartPhoto/";
        File dir = new File(out_file_path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named by the current time in milliseconds, and the path is kept because
        // EXTRA_OUTPUT makes the camera save the image there rather than return it in the result.
        String path = out_file_path + System.currentTimeMillis() + ".jpeg";
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        setPath(path);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, TakePickture.TAKEPICTURECODE);
    }


}
