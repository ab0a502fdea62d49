/*
 * Saves image bytes to the external Pictures directory, looks up file paths behind content URIs,
 * and captures View or screen bitmaps. saveImage writes the file, stores it in file, and then
 * connects mMediaScannerConnection. The anonymous client reads both of those fields when its
 * callbacks run, so the fields are shared with those later asynchronous calls. The capture methods
 * read the view's drawing cache. Each has a variant that posts the work to the view's message
 * queue and delivers the bitmap through OnCaptureCallback.
 */
package com.cyredex.mall.assistant.web.tools.album;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaUtils {

    /**
     * Holds the last target accepted by saveImage; the scanner client reads it when the connection
     * opens.
     */
    public File file = null;
    /**
     * Created on the first successful save and reused by later saves on the same instance.
     */
    public MediaScannerConnection mMediaScannerConnection;
    public Context mContext;

    public MediaUtils(@NonNull Context mContext) {
        this.mContext = mContext;
    }

    public boolean saveImage(byte[] bytes, String fileName){
        boolean isSave = false;
        try {
            // Creates the directory and any missing parents when absent.
            File dir = new File(Environment.getExternalStorageDirectory(),
                    Environment.DIRECTORY_PICTURES);
            if(!dir.exists())
                dir.mkdirs();

            File target = new File(dir, fileName);
            // The trailing separator matters: without it, a sibling folder such as Pictures2 would
            // also pass the prefix test.
            String dirPath = dir.getCanonicalPath() + File.separator;
            // A name such as ../x.jpg resolves outside Pictures, so the method returns false
            // before any file is written.
            if (!target.getCanonicalPath().startsWith(dirPath)) {
                return isSave;
            }
            file = target;
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return isSave;
        }

        if (file == null) {
            return isSave;
        }

        if (!TextUtils.isEmpty(file.getAbsolutePath())) {
            MediaScannerConnection.MediaScannerConnectionClient mediaScannerConnectionClient = new
                    MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                            // Scans the saved path with a null MIME type once the connection is
                            // up.
                            if (mMediaScannerConnection != null) {
                                mMediaScannerConnection.scanFile(file.getAbsolutePath(),
                                        null);
                            }
                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // Closes the connection after each scan completes.
                            mMediaScannerConnection.disconnect();
                        }
                    };
            if (mMediaScannerConnection == null) {
                mMediaScannerConnection = new MediaScannerConnection(mContext, mediaScannerConnectionClient);
            }
            mMediaScannerConnection.connect();

            // True once the scan is requested; the scan itself finishes later on the scanner's
            // callbacks.
            isSave = true;
    }

        return isSave;
    }

    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        // Reads only the DATA column and takes the first row. It returns null when the resolver
        // gives no cursor or the cursor has no rows.
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = mContext.getContentResolver().query(contentUri, proj, null, null, null);
        if(null==cursor){
            return null;
        }
        if(cursor.moveToFirst()){
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

    /**
     * 对普通View进行截图 将View中显示的内容全部加载到bitmap上
     */
    public Bitmap captureImage(View view) {
        // Returns the view's own cached bitmap, built from what the view currently draws.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 对普通View进行截图 将View中显示的内容全部加载到bitmap上
     * 延迟截图
     */
    public void captureImage(View view, OnCaptureCallback callback) {
        // Posting defers the capture until the view's queued work runs, after pending layout. It
        // is skipped when callback is null.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCaptured(captureImage(view));
                }
            }
        });
    }

    /**
     * 截取当前屏幕，去掉顶部状态栏部分
     */
    public Bitmap captureScreen(Activity activity) {
        // 获取屏幕
        View dView = activity.getWindow().getDecorView();
        Bitmap bitmap = captureImage(dView); // 调用View的截屏方法
        // 测量状态栏高度
        Rect frame = new Rect();
        dView.getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height.
        int top = frame.top;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Crops that strip off the top. A 1080x2340 bitmap with top 63 yields 1080x2277 starting
        // at y=63.
        return Bitmap.createBitmap(bitmap, 0, top, width, height - top);
    }

    /**
     * 延迟截取当前屏幕
     *
     * @param callback 截屏回调
     */
    public void captureScreen(final Activity activity, final OnCaptureCallback callback) {
        View dView = activity.getWindow().getDecorView();
        // Posted to the decor view so the capture runs on its queue. It is skipped when callback
        // is null.
        dView.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCaptured(captureScreen(activity));
                }
            }
        });
    }

    /**
     * Receives the bitmap produced by the posted capture methods.
     */
    public interface OnCaptureCallback {
        /**
         * 返回截屏图像
         */
        void onCaptured(Bitmap bitmap);
    }
}
