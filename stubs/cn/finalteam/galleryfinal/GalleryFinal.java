/*
 * Stand-in for the GalleryFinal photo picker library (cn.finalteam.galleryfinal, not served on
 * Maven Central). It replaces the library's own picture browser with the system's image chooser,
 * opened by PhotoSelectActivity, and hands the chosen picture back as a file path.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    static Context sContext;
    static int sRequestCode;
    static OnHanlderResultCallback sCallback;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Lets the user choose one picture; the callback gets it or the reason there is none.
     */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        sRequestCode = requestCode;
        sCallback = callback;
        sContext.startActivity(new Intent(sContext, PhotoSelectActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
