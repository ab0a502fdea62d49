// Stand-in for androidx.exifinterface's ExifInterface, which Glide reads image orientation with and
// which the registry here does not serve: it hands the work to the platform's
// android.media.ExifInterface. Only what Glide calls: the stream constructor and getAttributeInt.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {
    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream in) throws IOException {
        exif = new android.media.ExifInterface(in);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
