package util.json;

import android.util.Base64;

/**
 * Base64 text to bytes, as the printer's base64 images carry them.
 */
public final class Base64Codec {

    /**
     * No instances are made; the class is used only through its static method.
     */
    private Base64Codec() {
    }

    public static byte[] decode(String content) {
        // Malformed Base64 makes android.util.Base64 throw IllegalArgumentException.
        return Base64.decode(content, Base64.DEFAULT);
    }
}
