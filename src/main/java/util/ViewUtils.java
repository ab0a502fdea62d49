/*
 * Decodes a Base64 image into a bitmap through BitmapUtils and inherits dp2px.
 */
package util;

import android.graphics.Bitmap;

public class ViewUtils extends DisplayUtils {

    public static Bitmap convertStringToIcon(String base64) {
        return BitmapUtils.convertStringToBitmap(base64);
    }
}
