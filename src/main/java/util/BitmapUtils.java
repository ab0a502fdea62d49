package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitmapUtils {

    /**
     * Decodes a Base64 image (PNG, JPEG, ...) into a bitmap; null when the data is no image that
     * decodes (as BitmapFactory answers; some decoders throw instead).
     */
    public static Bitmap convertStringToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        try {
            // The whole array is decoded, and the image format is found from its header bytes.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
