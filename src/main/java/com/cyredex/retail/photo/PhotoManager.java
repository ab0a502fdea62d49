/*
 * Launches photo flows and turns their results back into file paths: a multi-image picker, a
 * cropper library, the system crop screen, the system camera, the system gallery and a full-screen
 * preview. Each launcher first checks runtime permissions and throws IllegalStateException when
 * any is denied. It then records the flow kind in the shared type field and starts an activity for
 * result. onActivityResult later uses the request code plus that stored type to choose how to read
 * the returned Intent or the files remembered in mCropFile, mCameraFile and mCameraUri. The result
 * must therefore be handled by the same instance, before another launcher overwrites that state.
 */
package com.cyredex.retail.photo;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.RequestPermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Holds per-flow state in plain instance fields, so the state lasts from a launch call until its
 * result is read and is shared by every caller of getInstance.
 */
public class PhotoManager {

    /**
     * Request codes passed to startActivityForResult; onActivityResult matches only these
     * constants, so a custom code given to the camera or gallery overloads falls through to an
     * empty list there.
     */
    public static final int REQUEST_CODE_CAMERA = 1258;
    public static final int REQUEST_CODE_SELECT = 1257;
    /**
     * Used both for the system crop intent and for CropImage results; CropImage's start(activity)
     * reports under the library's own request code, which must equal this value for the
     * CROP_IMAGE_CROP branch in onActivityResult to be reached.
     */
    public static final int REQUEST_CODE_CROP = 203;
    public static final int REQUEST_CODE_PREVIEW = 1259;

    /**
     * Separator that setCropUrl searches for to find where the extension begins.
     */
    public static final String POINT = ".";
    /**
     * Set by cropPhotoBySystem before the crop screen starts; read by getCropDataBySystem and the
     * SYSTEM_CROP branch of onActivityResult, which both require the file to exist.
     */
    public File mCropFile;//系统裁剪后的文件
    /**
     * Set by takePictureForResultBySystem together with mCameraUri; getCameraDataBySystem prefers
     * this path on Android N and above.
     */
    public File mCameraFile;//系统拍照后的文件
    /**
     * The Uri handed to the camera as EXTRA_OUTPUT: a FileProvider content Uri on N and above, a
     * file Uri below; resolved through PhotoPathUtils when no file path is used.
     */
    public Uri mCameraUri;

    /**
     * Kind of the last launched flow, one of the Type values; REQUEST_CODE_SELECT and
     * REQUEST_CODE_CROP are each shared by two flows, and this field is what tells them apart.
     * Before any launch it is 0, the SYSTEM_CROP value.
     */
    public int type;

    /**
     * Checked before every picker, gallery and crop launch.
     */
    public static String[] permissionsREAD = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Checked only before the camera launch; it adds CAMERA to the storage pair.
     */
    public static String[] permissionsCamera = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };

    /**
     * Returns the single instance created when the class loads, so every caller sees the same type
     * and file fields.
     */
    public static PhotoManager getInstance() {
        return mPhotoManager;
    }

    public static PhotoManager mPhotoManager = new PhotoManager();

    /**
     * Values stored in type; only SYSTEM_PHOTO_SELECT, MATISSE_PHOTO_SELECT, CROP_IMAGE_CROP and
     * SYSTEM_CROP change how onActivityResult reads a result.
     */
    public interface Type {
        int SYSTEM_PHOTO_SELECT = 2;
        int MATISSE_PHOTO_SELECT = 3;
        int CAMERA = 4;
        int PREVIEW = 5;
        int CROP_IMAGE_CROP = 1;
        int SYSTEM_CROP = 0;
    }

    /**
     * 查看大图
     * @param context
     * @param imgList
     */

    public void previewPhoto(Context context, ArrayList<String> imgList, int position,
                             boolean showIndicators) {
        // No result is expected here; type is still overwritten, so a pending crop or pick result
        // read afterwards no longer matches its branch.
        type = Type.PREVIEW;
        PhotoPreviewActivity.start(context, imgList, position, showIndicators);
    }

    public void previewPhotoForResult(Context context, ArrayList<String> imgList, int position,
                                      boolean showIndicators) {
        // onActivityResult returns null for REQUEST_CODE_PREVIEW even on RESULT_OK, so the caller
        // only learns that the preview closed.
        type = Type.PREVIEW;
        PhotoPreviewActivity.start(context, imgList, position, showIndicators, REQUEST_CODE_PREVIEW);
    }

    /**
     * 图片裁剪
     *
     * @param context
     * @param uri
     */
    public void cropPhoto(Context context, @NonNull Uri uri) {
        // lacksPermissions returns false below Android M, so this throw can only happen on M and
        // above.
        if (lacksPermissions(context, permissionsREAD)) {
            throw new IllegalStateException("没有获取相关权限：" + Arrays.toString(permissionsREAD));
        }
        type = Type.CROP_IMAGE_CROP;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        // The cropper library shows its own screen; its result comes back through onActivityResult
        // and is unpacked with CropImage.getActivityResult.
        CropImage.activity(uri)
                //显示裁剪参考线
                .setGuidelines(CropImageView.Guidelines.ON)
                //是否固定宽高比
                .setFixAspectRatio(true)
                //设置裁剪窗口形状 矩形、圆形
                .setCropShape(CropImageView.CropShape.RECTANGLE)

                .start(activity);
    }

    /**
     * 图片等比例裁剪
     *
     * @param context
     * @param uri
     * @param ratioX
     * @param ratioY
     */
    public void cropPhoto(Context context, @NonNull Uri uri, int ratioX, int ratioY) {
        if (lacksPermissions(context, permissionsREAD)) {
            throw new IllegalStateException("没有获取相关权限：" + Arrays.toString(permissionsREAD));
        }
        type = Type.CROP_IMAGE_CROP;
        Activity activity = (Activity) context;
        // Same as the overload above, but the fixed ratio is ratioX:ratioY, for example 16 and 9
        // for a wide frame.
        CropImage.activity(uri)
                //显示裁剪参考线
                .setGuidelines(CropImageView.Guidelines.ON)
                //是否固定宽高比
                .setFixAspectRatio(true)
                //设置裁剪窗口形状 矩形、圆形
                .setCropShape(CropImageView.CropShape.RECTANGLE)

                .setAspectRatio(ratioX, ratioY)
                .start(activity);
    }

    /**
     * Starts the system crop screen and returns the path where the crop should be written, or null
     * when the source path cannot be resolved.
     */
    public String cropPhotoBySystem(Context context, @NonNull Uri uri, int outputX, int outputY) {
        if (lacksPermissions(context, permissionsREAD)) {
            throw new IllegalStateException("没有获取相关权限：" + Arrays.toString(permissionsREAD));
        }
        type = Type.SYSTEM_CROP;
        try {
            // Not every device handles this action; the ActivityNotFoundException is caught below.
            // mCropFile is assigned before the start, so a failed start still returns its path,
            // and callers should check the file exists, as getCropDataBySystem does.
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//是否兼容7.0
                // 临时添加读和写的权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
            intent.putExtra("crop", "true");
            intent.putExtra("scale", false);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX is sent when zero or more, outputY only when positive; a skipped value
            // leaves that extra unset.
            if (outputX >= 0) {
                intent.putExtra("outputX", outputX);
            }
            if (outputY > 0) {
                intent.putExtra("outputY", outputY);
            }
            // Asks for the crop to be written to the EXTRA_OUTPUT file rather than returned as a
            // bitmap in the result Intent.
            intent.putExtra("return-data", false);
            String sourcePath = PhotoPathUtils.getPath(context, uri);
            // A null path returns at once; mCropFile keeps whatever an earlier call left in it.
            if (sourcePath == null) {
                return null;
            }
            // The output sits next to the source with a timestamp before the extension, so the
            // source is not overwritten; /x/a.jpg at time 1234 ms becomes /x/a1234.jpg.
            mCropFile = new File(setCropUrl(sourcePath));
            Uri cropUri = Uri.fromFile(mCropFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());// 图片格式
            intent.putExtra("scaleUpIfNeeded", true);//黑边
            intent.putExtra("noFaceDetection", true);//去除人脸识别

            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, REQUEST_CODE_CROP);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null only when no crop file was ever planned; otherwise the absolute path, whether or
        // not the crop app later writes it.
        return mCropFile == null ? null : mCropFile.getAbsolutePath();
    }


    /**
     * 设置需要裁剪后的uri
     *
     * @param url
     */
    public final String setCropUrl(String url) {
        // Inserts the current time in milliseconds before the last dot and keeps the extension; a
        // path with no dot is returned unchanged.
        String newUrl = url;
        if (url.contains(POINT)) {
            String startUrl = url.substring(0, url.lastIndexOf(POINT));
            String endUrl = url.substring(url.lastIndexOf(POINT));
            newUrl = startUrl + Calendar.getInstance().getTimeInMillis() + endUrl;
        }
        return newUrl;
    }


    /**
     * 选择图片
     *
     * @param activity
     * @param maxSelectable
     * @param styleId
     */
    public void selectPhotoForResult(@NonNull Activity activity, int maxSelectable, @StyleRes int styleId) {
        // Delegates with no orientation restriction.
        selectPhotoForResult(activity, maxSelectable, SCREEN_ORIENTATION_UNSPECIFIED, styleId);
    }

    /**
     * 选择图片
     *
     * @param activity
     * @param maxSelectable
     * @param styleId
     */
    public void selectPhotoForResult(@NonNull Activity activity, int maxSelectable, @StyleRes int styleId, RequestPermissionListener listener) {
        // Same as above, also passing the permission listener on to the picker.
        selectPhotoForResult(activity, maxSelectable, SCREEN_ORIENTATION_UNSPECIFIED, styleId, listener);
    }

    /**
     * 选择图片
     *
     * @param activity
     * @param maxSelectable
     * @param from
     * @param styleId
     */

    public void selectPhotoForResult(@NonNull Activity activity, int maxSelectable, int from, @StyleRes int styleId) {
        if (lacksPermissions(activity, permissionsREAD)) {
            throw new IllegalStateException("没有获取相关权限：" + Arrays.toString(permissionsREAD));
        }
        // Set before the picker starts so onActivityResult reads the result with
        // Matisse.obtainPathResult.
        type = Type.MATISSE_PHOTO_SELECT;
        SelectionCreator selectionCreator = Matisse.from(activity)
                .choose(MimeType.ofImage())
                .restrictOrientation(from)
                .countable(true);

        // A styleId of 0 keeps the picker's default theme.
        if (styleId != 0) {
            selectionCreator.theme(styleId);
        }

        selectionCreator
                //最大照片数量
                .maxSelectable(maxSelectable)
                .restrictOrientation(from)
                .captureStrategy(new CaptureStrategy(true, activity.getApplication().getPackageName() + ".fileprovider"))
                .thumbnailScale(0.85f)
                .capture(true)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_SELECT);


    }


    /**
     * 选择图片
     *
     * @param activity
     * @param maxSelectable
     * @param from
     * @param styleId
     */

    public void selectPhotoForResult(@NonNull Activity activity, int maxSelectable, int from, @StyleRes int styleId, RequestPermissionListener listener) {
        if (lacksPermissions(activity, permissionsREAD)) {
            throw new IllegalStateException("没有获取相关权限：" + Arrays.toString(permissionsREAD));
        }
        type = Type.MATISSE_PHOTO_SELECT;
        SelectionCreator selectionCreator = Matisse.from(activity)
                .choose(MimeType.ofImage())
                .restrictOrientation(from)
                .countable(true);

        if (styleId != 0) {
            selectionCreator.theme(styleId);
        }

        selectionCreator
                //最大照片数量
                .maxSelectable(maxSelectable)
                .restrictOrientation(from)
                .captureStrategy(new CaptureStrategy(true, activity.getApplication().getPackageName() + ".fileprovider"))
                .thumbnailScale(0.85f)
                .capture(true)
                .needPermissionListener(listener)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_SELECT);


    }


    /**
     * 选择图片
     *
     * @param activity
     * @param maxSelectable
     * @param from
     * @param styleId
     */

    public void selectPhotoForResult(@NonNull Activity activity, int maxSelectable, int from, int spanCount, @StyleRes int styleId, RequestPermissionListener listener) {
        // Same flow as the listener overload above, with spanCount setting the number of grid
        // columns.
        if (lacksPermissions(activity, permissionsREAD)) {
            throw new IllegalStateException("没有获取相关权限：" + Arrays.toString(permissionsREAD));
        }
        type = Type.MATISSE_PHOTO_SELECT;
        SelectionCreator selectionCreator = Matisse.from(activity)
                .choose(MimeType.ofImage())
                .spanCount(spanCount)
                .countable(true);

        if (styleId != 0) {
            selectionCreator.theme(styleId);
        }

        selectionCreator
                //最大照片数量
                .maxSelectable(maxSelectable)
                .restrictOrientation(from)
                .captureStrategy(new CaptureStrategy(true, activity.getApplication().getPackageName() + ".fileprovider"))
                .thumbnailScale(0.85f)
                .capture(true)
                .needPermissionListener(listener)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_SELECT);


    }


    /**
     * 选择图片
     *
     * @param activity
     * @param maxSelectable
     * @param from
     * @param styleId
     */

    public void selectPhotoForResult(@NonNull Activity activity, int maxSelectable, int from, int spanCount, @StyleRes int styleId) {
        // Same as the overload above without a permission listener.
        if (lacksPermissions(activity, permissionsREAD)) {
            throw new IllegalStateException("没有获取相关权限：" + Arrays.toString(permissionsREAD));
        }
        type = Type.MATISSE_PHOTO_SELECT;
        SelectionCreator selectionCreator = Matisse.from(activity)
                .choose(MimeType.ofImage())
                .spanCount(spanCount)
                .countable(true);

        if (styleId != 0) {
            selectionCreator.theme(styleId);
        }

        selectionCreator
                //最大照片数量
                .maxSelectable(maxSelectable)
                .restrictOrientation(from)
                .captureStrategy(new CaptureStrategy(true, activity.getApplication().getPackageName() + ".fileprovider"))
                .thumbnailScale(0.85f)
                .capture(true)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_SELECT);
    }

    /**
     * 从fragment中选择图片
     *
     * @param fragment
     * @param maxSelectable
     * @param styleId
     */
    public void selectPhotoForResult(@NonNull Fragment fragment, int maxSelectable, @StyleRes int styleId) {
        // Fragment version; results are delivered to the fragment's onActivityResult.
        selectPhotoForResult(fragment, maxSelectable, SCREEN_ORIENTATION_UNSPECIFIED, styleId);
    }

    /**
     * 从fragment中选择图片
     *
     * @param fragment
     * @param maxSelectable
     * @param from
     * @param styleId
     */
    public void selectPhotoForResult(@NonNull Fragment fragment, int maxSelectable, int from, @StyleRes int styleId) {
        if (lacksPermissions(fragment.getActivity(), permissionsREAD)) {
            throw new IllegalStateException("没有获取相关权限：" + Arrays.toString(permissionsREAD));
        }
        type = Type.MATISSE_PHOTO_SELECT;
        // A detached fragment has no activity, so nothing is launched; type has already been set
        // to MATISSE_PHOTO_SELECT by then.
        if (fragment.getActivity() == null || fragment.getActivity().getApplication() == null) {
            return;
        }
        SelectionCreator selectionCreator = Matisse.from(fragment)
                .choose(MimeType.ofImage())
                .restrictOrientation(from)
                .countable(true);

        if (styleId != 0) {
            selectionCreator.theme(styleId);
        }

        selectionCreator
                //最大照片数量
                .maxSelectable(maxSelectable)
                .captureStrategy(new CaptureStrategy(true, fragment.getActivity().getApplication().getPackageName() + ".fileprovider"))
                .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .capture(true)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_SELECT);
    }

    /**
     * 从fragment中选择图片
     *
     * @param fragment
     * @param maxSelectable
     * @param from
     * @param styleId
     */
    public void selectPhotoForResult(@NonNull Fragment fragment, int maxSelectable, int from, int spanCount, @StyleRes int styleId) {
        if (lacksPermissions(fragment.getActivity(), permissionsREAD)) {
            throw new IllegalStateException("没有获取相关权限：" + Arrays.toString(permissionsREAD));
        }
        type = Type.MATISSE_PHOTO_SELECT;
        if (fragment.getActivity() == null || fragment.getActivity().getApplication() == null) {
            return;
        }
        SelectionCreator selectionCreator = Matisse.from(fragment)
                .choose(MimeType.ofImage())
                .countable(true);

        if (styleId != 0) {
            selectionCreator.theme(styleId);
        }

        selectionCreator
                //最大照片数量
                .maxSelectable(maxSelectable)
                .captureStrategy(new CaptureStrategy(true, fragment.getActivity().getApplication().getPackageName() + ".fileprovider"))
                .restrictOrientation(from)
                .thumbnailScale(0.85f)
                .capture(true)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_SELECT);
    }

    /**
     * 从fragment中选择图片
     *
     * @param fragment
     * @param maxSelectable
     * @param from
     * @param styleId
     */
    public void selectPhotoForResult(@NonNull Fragment fragment, int maxSelectable, int from, int spanCount, @StyleRes int styleId, RequestPermissionListener listener) {
        if (lacksPermissions(fragment.getActivity(), permissionsREAD)) {
            throw new IllegalStateException("没有获取相关权限：" + Arrays.toString(permissionsREAD));
        }
        type = Type.MATISSE_PHOTO_SELECT;
        if (fragment.getActivity() == null || fragment.getActivity().getApplication() == null) {
            return;
        }
        SelectionCreator selectionCreator = Matisse.from(fragment)
                .choose(MimeType.ofImage())
                .countable(true);

        if (styleId != 0) {
            selectionCreator.theme(styleId);
        }

        selectionCreator
                //最大照片数量
                .maxSelectable(maxSelectable)
                .captureStrategy(new CaptureStrategy(true, fragment.getActivity().getApplication().getPackageName() + ".fileprovider"))
                .restrictOrientation(from)
                .thumbnailScale(0.85f)
                .capture(true)
                .needPermissionListener(listener)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_SELECT);
    }

    /**
     * 调用系统相机
     *
     * @param context
     */
    public String takePictureForResultBySystem(Context context) {
        // Uses REQUEST_CODE_CAMERA, the only camera code onActivityResult recognises.
        return takePictureForResultBySystem(context, REQUEST_CODE_CAMERA);
    }

    /**
     * 调用系统相机
     *
     * @param context
     */
    public String takePictureForResultBySystem(Context context, int requestCode) {
        // Needs both storage access and CAMERA; a missing one throws before any file is planned.
        if (lacksPermissions(context, permissionsCamera)) {
            throw new IllegalStateException("没有获取相关权限：" + Arrays.toString(permissionsCamera));
        }
        type = Type.CAMERA;
        Intent intent = new Intent();
        // The photo is written to the public DCIM folder as IMG_ followed by the current
        // milliseconds, for example IMG_1234.jpg; an existing file of that name is deleted first.
        mCameraFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_" + Calendar.getInstance().getTimeInMillis() + ".jpg");
        if (mCameraFile.exists()) {
            mCameraFile.delete();
        }

        // From Android N on, a file Uri placed in an Intent is rejected, so the file is shared
        // through FileProvider under the same authority the picker uses; the context must be an
        // Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mCameraUri = FileProvider.getUriForFile(context, ((Activity) context).getApplication().getPackageName() + ".fileprovider", mCameraFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            mCameraUri = Uri.fromFile(mCameraFile);
        }
        //给于临时权限允许访问
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Grants read and write on the output Uri to each package returned by the query, so the
        // camera app can write the photo.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, mCameraUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }

        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        ((Activity) context).startActivityForResult(intent, requestCode);
        // Returns the planned file path at once; the photo exists only after the camera returns
        // RESULT_OK.
        return mCameraFile.toString();
    }


    public void selectPhotoForResultBySystem(Context context) {
        // Uses REQUEST_CODE_SELECT so the result reaches the SYSTEM_PHOTO_SELECT branch of
        // onActivityResult.
        selectPhotoForResultBySystem(context, REQUEST_CODE_SELECT);
    }

    public void selectPhotoForResultBySystem(Context context, int requestCode) {
        if (lacksPermissions(context, permissionsREAD)) {
            throw new IllegalStateException("没有获取相关权限：" + Arrays.toString(permissionsREAD));
        }
        type = Type.SYSTEM_PHOTO_SELECT;
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            ((Activity) context).startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // Any failure to start, including no app that can pick, shows a short toast instead of
            // throwing.
            Toast.makeText(context, R.string.photo_gallery_not_install, Toast.LENGTH_SHORT).show();
        }
    }

    public List<String> getSelectedPathData(Intent data) {
        return Matisse.obtainPathResult(data);
    }

    /**
     * Reads a bitmap from the "data" extra; returns null when the Intent has no extras. The Intent
     * itself must not be null.
     */
    public Bitmap getCropData(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            return bundle.getParcelable("data");
        } else {
            return null;
        }
    }

    /**
     * Returns the system crop output only if the file was actually written.
     */
    public String getCropDataBySystem() {
        return mCropFile != null && mCropFile.exists() ? mCropFile.getAbsolutePath() : null;
    }

    /**
     * Resolves the cropper's result Uri to a file path; null when there is no result or no Uri.
     */
    public String getCropData(Context context, Intent data) {
        CropImage.ActivityResult result = CropImage.getActivityResult(data);
        String cropPath = null;
        if (result != null) {
            Uri resultUri = result.getUri();
            if (resultUri != null) {
                cropPath = PhotoPathUtils.getPath(context, resultUri);
            }
        }
        return cropPath;
    }

    /**
     * On N and above the remembered file path is used directly; below N, or when no file was
     * planned, the path is resolved from mCameraUri instead.
     */
    public String getCameraDataBySystem(Context context) {
        String path = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (mCameraFile != null) {
                path = mCameraFile.getAbsolutePath();
            }
        }
        if (TextUtils.isEmpty(path)) {
            path = PhotoPathUtils.getPath(context, mCameraUri);
        }
        return path;
    }

    /**
     * The returned Intent must not be null; a missing data Uri gives null.
     */
    public String getSelectedPathDataBySystem(Context context, Intent data) {
        Uri uri = data.getData();
        return uri != null ? PhotoPathUtils.getPath(context, uri) : null;
    }

    /**
     * Turns an activity result into file paths: null for any non-OK result or a preview, an empty
     * list for an unknown request code or a type that does not fit the code, otherwise one path or
     * the picker's list.
     */
    public List<String> onActivityResult(Context context, int requestCode, int resultCode, @Nullable Intent data) {
        List<String> resultList = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // The camera branch does not look at type; it always reads the remembered camera
                // file or Uri.
                resultList.add(getCameraDataBySystem(context));
                break;
            case REQUEST_CODE_SELECT:
                if (type == Type.SYSTEM_PHOTO_SELECT) {
                    resultList.add(getSelectedPathDataBySystem(context, data));
                } else if (type == Type.MATISSE_PHOTO_SELECT) {
                    // The picker's own list replaces the empty list, so its size follows the
                    // number of images chosen.
                    resultList = getSelectedPathData(data);
                }
                break;
            case REQUEST_CODE_CROP:
                if (type == Type.CROP_IMAGE_CROP) {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (result != null) {
                        Uri resultUri = result.getUri();
                        if (resultUri != null) {
                            resultList.add(PhotoPathUtils.getPath(context, resultUri));
                        }

                    }
                } else if (type == Type.SYSTEM_CROP) {
                    // A system crop that was cancelled inside the crop app, or never written,
                    // leaves the list empty.
                    if (mCropFile != null && mCropFile.exists()) {
                        resultList.add(mCropFile.getAbsolutePath());
                    }
                }
                break;
            case REQUEST_CODE_PREVIEW:
                resultList = null;
                break;
        }
        // Each path is logged at error level under the tag "TAG"; a null path is logged as the
        // text null.
        if (resultList != null) {
            for (int i = 0; i < resultList.size(); i++) {
                Log.e("TAG", String.valueOf(resultList.get(i)));
            }
        }
        return resultList;
    }

    //================================================权限相关================================================
    // 返回传递的权限下是否有不授权的权限

    public final boolean lacksPermissions(Context mContexts, String[] permissions) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String permission : permissions) {
            if (lacksPermission(mContexts, permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    public final boolean lacksPermission(Context mContexts, String permission) {
        return ContextCompat.checkSelfPermission(mContexts, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
