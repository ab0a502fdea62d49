/*
 * Stand-in for Android Image Cropper's CropImage (com.theartofdev.edmodo.cropper, not served on
 * Maven Central). The library's own crop screen is not rebuilt: start hands the picture to the
 * system's crop action with the chosen aspect ratio, under the library's request code 203, and the
 * cropped picture comes back as the result's Uri.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop's outcome, or null when the result holds no picture. */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null || data.getData() == null ? null : new ActivityResult(data.getData());
    }

    public static final class ActivityResult {
        private final Uri mUri;

        ActivityResult(Uri uri) {
            mUri = uri;
        }

        public Uri getUri() {
            return mUri;
        }
    }

    public static final class ActivityBuilder {
        private final Uri mSource;
        private int mAspectX = 1;
        private int mAspectY = 1;
        private boolean mFixAspectRatio;

        ActivityBuilder(Uri source) {
            mSource = source;
        }

        /**
         * The guideline and crop-shape options are ignored here; the library's own crop screen
         * draws them, including an oval crop.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            mFixAspectRatio = fixAspectRatio;
            return this;
        }

        /**
         * Unlike the library, whose setAspectRatio also fixes the ratio, here the ratio only
         * reaches the crop screen after setFixAspectRatio(true).
         */
        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            mAspectX = aspectX;
            mAspectY = aspectY;
            return this;
        }

        public void start(Activity activity) {
            Uri output = Uri.fromFile(new File(activity.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
            Intent intent = new Intent("com.android.camera.action.CROP")
                    .setDataAndType(mSource, "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .putExtra("crop", "true")
                    .putExtra("output", output)
                    .putExtra("return-data", false);
            if (mFixAspectRatio) {
                intent.putExtra("aspectX", mAspectX).putExtra("aspectY", mAspectY);
            }
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
