/*
 * Draws Code 128 bar codes and QR codes with ZXing into Android bitmaps of the requested pixel
 * size, for printing through Template's raster conversion. Each method encodes the content with a
 * UTF-8 character set hint and copies the BitMatrix row by row into an int array at index y*width
 * + x. It then builds a bitmap from that array. Encoding failures are printed and yield null, so
 * callers must check the result.
 */
package com.cyredex.retail.printer.unionpos;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class BarCodeUtils {
	/**
	 * 创建一维条形码
	 */
	public static Bitmap createOneDCode(String content, int widthPix,int heightPix) {
		// 生成一维条码,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
		BitMatrix matrix;
		Map<EncodeHintType, Object> hints = new HashMap<>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");  //定义字符集
		Code128Writer writerCode = new Code128Writer();
		try {
			// Encoding at the target size avoids scaling the finished image, which blurs bars and
			// can make the code unreadable. Content the writer rejects makes the method return null.
			matrix = writerCode.encode(content, BarcodeFormat.CODE_128, widthPix, heightPix, hints);
			// Array elements start at 0, which is fully transparent, and only bars are set to
			// opaque black, so the background stays transparent in the ARGB_8888 bitmap.
			int[] pixels = new int[widthPix * heightPix];
			// 二维矩阵转为一维像素数组,也就是一直横着排了
			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					if (matrix.get(x, y)) {
						pixels[y * widthPix + x] = 0xff000000;
					}
				}
			}

			Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
			return bitmap;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 创建二维码
	 */
	public static Bitmap createQrCodeBitmap(String Content, int widthAndHeight) {
		BitMatrix matrix;
		Map<EncodeHintType, Object> hints = new HashMap<>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");  //定义字符集
		QRCodeWriter writerCode = new QRCodeWriter();
		Bitmap bitmap;
		try {
			matrix = writerCode.encode(Content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
			int[] pixels = new int[widthAndHeight * widthAndHeight];
			// 二维矩阵转为一维像素数组（一直横着排）
			for (int i = 0; i < widthAndHeight; i++) {
				for (int m = 0; m < widthAndHeight; m++) {
					if (matrix.get(m, i)) {
						// 0x000000 has zero alpha, but RGB_565 keeps no alpha, so these modules
						// are stored as black and read back as opaque black.
						pixels[i * widthAndHeight + m] = 0x000000;
					} else {
						pixels[i * widthAndHeight + m] = 0xffffffff;
					}
				}
			}
			bitmap = Bitmap.createBitmap(pixels, 0, widthAndHeight,
					widthAndHeight, widthAndHeight, Bitmap.Config.RGB_565);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}
}
