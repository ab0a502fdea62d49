/*
 * Receives the bitmap rendered from a printer template.
 */
package app.printer2;

import android.graphics.Bitmap;

import printer4.BaseCallback;

public interface BitmapCallback extends BaseCallback {

    void onGetBitmap(Bitmap bitmap);
}
