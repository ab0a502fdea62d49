/*
 * Finds a barcode or QR code in a picture file with ZXing. scanningImage reads only the picture's
 * size first, picks a sample size that keeps the longer side near MAX_SIDE, then decodes the
 * bitmap through decode. MultiFormatReader then runs on the bitmap's pixels with TRY_HARDER.
 */
package com.cyredex.mall.assistant.web.tools.scan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes a code in a picture file.
 */
public class ScanImage {
    public static final int MAX_SIDE = 1024;

    /**
     * @return the code found, or null when the file is no picture or holds none
     */
    public static Result scanningImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass only fills outWidth and outHeight and decodes no pixels.
        decode(path, options);
        // Integer division: a 3000×2000 picture gives 3000 / 1024 = 2 and decodes at about
        // 1500×1000. A longer side up to 2047 gives 1, which is full size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * Each call opens a new stream because each decoding pass has to read the file from its start.
     * A file that cannot be opened gives null.
     */
    public static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
