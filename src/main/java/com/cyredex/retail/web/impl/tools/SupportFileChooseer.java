package com.cyredex.retail.web.impl.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * Serves the page's file inputs: opens the system file picker and hands the chosen file back to
 * the waiting callback when the host activity forwards its result.
 */
public class SupportFileChooseer {
    /**
     * The host activity must forward results with this request code to onActivityResult.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 0x5173;

    public Activity mActivity;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessages;

    public SupportFileChooseer(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * This serves the older single-Uri callback; the array form is below. Each opens its own
     * picker.
     */
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        openChooser();
    }

    public void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessages = uploadMsg;
        openChooser();
    }

    private void openChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any file type is offered.
        intent.setType("*/*");
        mActivity.startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Answers the waiting callback once; a cancelled pick answers null so the page can choose again.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes are ignored, so the host can forward every result here.
        if (requestCode != FILE_CHOOSER_RESULT_CODE) {
            return;
        }
        // A cancelled pick or a missing intent both give null.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            // The callback is cleared so a later result cannot answer it twice.
            mUploadMessage = null;
        }
        if (mUploadMessages != null) {
            // The array callback gets null rather than an empty array when nothing was picked.
            mUploadMessages.onReceiveValue(result == null ? null : new Uri[]{result});
            mUploadMessages = null;
        }
    }
}
