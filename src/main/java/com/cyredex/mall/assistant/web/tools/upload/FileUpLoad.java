/*
 * Opens a picker that allows one file of the given types and keeps the caller's maximum size and
 * call id on a shared singleton. FILEUPLOADCODE is the request code under which the picker's
 * result comes back.
 */
package com.cyredex.mall.assistant.web.tools.upload;

import android.app.Activity;
import android.util.Log;

import com.cyredex.mall.assistant.filepicker.FilePicker;

public class FileUpLoad {
    public static int FILEUPLOADCODE = 2233;

    public String maxSize;

    public String getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(String value) {
        maxSize = value;
    }

    public static FileUpLoad INSTANCE = new FileUpLoad();

    public static FileUpLoad getInstance() {
        return INSTANCE;
    }


    public String callId;

    public void setCallId(String id) {
        callId = id;
    }

    public String getCallId() {
        return callId;
    }


    public void startChooseFile(Activity activity, String[] type, String size) {
        setMaxSize(size);
        String Type = "";
        // The joined string only feeds the verbose log, e.g. {"pdf","doc"} gives "pdf,doc," with a
        // trailing comma; the picker gets the original array, which must not be null.
        for (int i = 0; i < type.length; i++) {
            Type = Type + type[i] + ",";

        }
        Log.v("picker:", "type:" + Type + ",maxSize" + size);
        FilePicker.from(activity)
                .chooseForBrowser()
                .setMaxCount(1)
                .setFileTypes(type).requestCode(FILEUPLOADCODE).start();
    }



}
