/*
 * Converts NV21 camera frames into ARGB_8888 bitmaps with the RenderScript YUV-to-RGB intrinsic.
 * The constructor creates the RenderScript context and the intrinsic once, and they are shared by
 * all later calls. Each nv21ToBitmap call builds a byte input allocation and an RGBA output
 * allocation, runs the intrinsic, copies the result into a new bitmap and destroys both
 * allocations. destroy releases the shared context and intrinsic.
 */
package com.tallalix.zxing.ocr.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

/**
 * @功能描述：NV21To bitmap
 */
public class NV21ToBitmap {

    public Type.Builder yuvType, rgbaType;
    public Allocation in, out;

    public RenderScript rs;
    public ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;

    public NV21ToBitmap(Context context) {
        rs = RenderScript.create(context);
        // The four-byte U8_4 element matches the RGBA_8888 output allocation that forEach fills.
        yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
    }

    public Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        if (yuvType == null) {
            // The input is one-dimensional, one cell per byte, so it is sized by nv21.length
            // rather than by width and height.
            yuvType = new Type.Builder(rs, Element.U8(rs)).setX(nv21.length);
            in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);
            rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
            out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);
        }
        in.copyFrom(nv21);
        yuvToRgbIntrinsic.setInput(in);
        yuvToRgbIntrinsic.forEach(out);
        // The bitmap must match the output allocation's width and height so copyTo can fill it.
        Bitmap bmpout = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.copyTo(bmpout);
        if (null != in) {
            in.destroy();
        }
        if (null != out) {
            out.destroy();
        }
        // the allocations are destroyed, so they must be recreated on the next call
        yuvType = null;
        return bmpout;
    }

    public void destroy() {
        if (null != yuvToRgbIntrinsic) {
            yuvToRgbIntrinsic.destroy();
        }
        if (null != rs) {
            rs.destroy();
        }
    }

}
