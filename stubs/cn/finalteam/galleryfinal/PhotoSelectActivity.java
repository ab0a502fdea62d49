/*
 * Stand-in for GalleryFinal's picture browser screen (library not served): asks the system's
 * image chooser for one picture, copies it to the cache and reports its path to the caller's
 * GalleryFinal callback.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class PhotoSelectActivity extends Activity {
    static final int REQUEST_CHOOSE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CHOOSE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.sCallback;
        GalleryFinal.sCallback = null;
        finish();
        if (callback == null) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            callback.onHanlderFailure(GalleryFinal.sRequestCode, "没有选择图片");
            return;
        }
        File file = new File(getCacheDir(), "gallery_pick");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            callback.onHanlderFailure(GalleryFinal.sRequestCode, "图片读取失败");
            return;
        }
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(file.getAbsolutePath());
        callback.onHanlderSuccess(GalleryFinal.sRequestCode, Collections.singletonList(info));
    }
}
