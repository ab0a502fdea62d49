package com.cyredex.mall.assistant.web.tools.printer.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.cyredex.retail.printer.tools.Template;
import com.cyredex.retail.printer.unionpos.BarCodeUtils;

/**
 * Bar and QR code images for the ticket tags, and their ESC/POS raster bytes (GS v 0).
 */
public class PrinterTool {
    /**
     * Printable width of a 58 mm ticket, in dots.
     */
    public static final int WIDTH_58 = 384;

    public static Bitmap createOne2DCode(String content) {
        // 360 dots wide fits within the 384 dots of a 58 mm ticket.
        return BarCodeUtils.createOneDCode(content, 360, 100);
    }

    public static Bitmap Create2DCode(String content, int width, int height) {
        // The QR code is square with the smaller side, e.g. 300 x 200 gives 200.
        return BarCodeUtils.createQrCodeBitmap(content, Math.min(width, height));
    }

    /**
     * The image as it is.
     */
    public static byte[] printDraw(Context context, Bitmap bitmap) {
        return Template.toRasterBytes(bitmap);
    }

    /**
     * The image narrowed to the 58 mm paper when it is wider.
     */
    public static byte[] printDrawMini(Context context, Bitmap bitmap) {
        if (bitmap.getWidth() <= WIDTH_58) {
            return Template.toRasterBytes(bitmap);
        }
        // The height scales with the width, e.g. 768 x 200 gives 384 x 100. Integer division drops
        // any fraction.
        return Template.printBitmap(bitmap, WIDTH_58, bitmap.getHeight() * WIDTH_58 / bitmap.getWidth());
    }
}
