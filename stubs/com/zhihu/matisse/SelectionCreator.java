/*
 * Stand-in for Matisse's SelectionCreator (com.zhihu.matisse, not served on Maven Central): the
 * picker's options. forResult opens the system's image chooser for the chosen types; the options
 * that only shape the library's own grid (theme, span, scale, counting, orientation, engine) are
 * kept and have nothing to shape here.
 */
package com.zhihu.matisse;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.RequestPermissionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    final Matisse mMatisse;
    final Set<MimeType> mMimeTypes;
    int mMaxSelectable = 1;
    int mSpanCount;
    int mThemeId;
    int mOrientation;
    float mThumbnailScale;
    boolean mCountable;
    boolean mCapture;
    CaptureStrategy mCaptureStrategy;
    ImageEngine mImageEngine;
    RequestPermissionListener mPermissionListener;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        mCountable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        mSpanCount = spanCount;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        mThemeId = themeId;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mOrientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        mThumbnailScale = scale;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mImageEngine = imageEngine;
        return this;
    }

    public SelectionCreator needPermissionListener(RequestPermissionListener listener) {
        mPermissionListener = listener;
        return this;
    }

    /**
     * Opens the chooser; the pictures come back under requestCode. Taking a photo in the picker
     * needs the camera: without that permission the listener is told, and choosing goes on.
     */
    public void forResult(int requestCode) {
        if (mCapture && mPermissionListener != null && mMatisse.mActivity.checkSelfPermission(
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            mPermissionListener.needPermission(new String[]{Manifest.permission.CAMERA});
        }
        List<String> types = new ArrayList<>();
        for (MimeType type : mMimeTypes) {
            types.add(type.toString());
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]))
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        if (mMatisse.mFragment != null) {
            mMatisse.mFragment.startActivityForResult(intent, requestCode);
        } else {
            mMatisse.mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
