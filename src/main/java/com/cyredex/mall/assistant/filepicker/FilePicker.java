/*
 * Collects settings through chained setters, then start builds a get-content intent from them and
 * launches it. The extensions become a MIME filter, and the count decides between single and
 * multiple choice.
 */
package com.cyredex.mall.assistant.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick files of the given types (file extensions such as "pdf") through the
 * system's document browser; the chosen file comes back to the activity under the request code.
 */
public class FilePicker {
    private final Activity mActivity;
    /**
     * The default of 1 means one file; any value above 1 only switches multiple choice on.
     */
    private int mMaxCount = 1;
    private String[] mFileTypes;
    /**
     * Stays 0 unless requestCode is called.
     */
    private int mRequestCode;

    private FilePicker(Activity activity) {
        this.mActivity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    public FilePicker chooseForBrowser() {
        return this;
    }

    public FilePicker setMaxCount(int maxCount) {
        this.mMaxCount = maxCount;
        return this;
    }

    public FilePicker setFileTypes(String[] fileTypes) {
        this.mFileTypes = fileTypes;
        return this;
    }

    public FilePicker requestCode(int requestCode) {
        this.mRequestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Starts with a broad type; the extra below narrows it when any extension maps to a MIME
        // type.
        intent.setType("*/*");
        List<String> mimeTypes = new ArrayList<>();
        if (mFileTypes != null) {
            for (String type : mFileTypes) {
                // Lowercased before the lookup; for example {"PDF", "abc"} keeps application/pdf
                // for "pdf" and drops "abc" if it has no mapping.
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.toLowerCase());
                if (mime != null) {
                    mimeTypes.add(mime);
                }
            }
        }
        if (!mimeTypes.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxCount > 1);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
