/*
 * Turns bitmaps and column text into ESC/POS byte arrays for a receipt printer. The raster methods
 * reduce each pixel to one bit through toBinaryPixel and toGray, packing eight pixels per byte
 * with the leftmost pixel in the highest bit. printBitmap scales the bitmap first when its size
 * differs from the print size. The text layout methods measure strings in cells with
 * getTotalLength or in GBK bytes with getBytesLength, then pad with spaces. They append Command
 * arrays and GBK-encoded text to a list the caller supplies, and the caller joins and sends it. No
 * reset is emitted, so alignment state carries on to whatever the caller adds next.
 */
package com.cyredex.retail.printer.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Desc 打印排版类
 */

public class Template {

	/**
	 * All text and spaces written by the layout methods use this charset, and getBytesLength
	 * measures in it, so a Chinese character counts as two bytes and an ASCII character as one.
	 */
	public static final String CHARSET_NAME = "GBK";


	/**
	 * 将bitmap转化为  Raster-Image 数据  （GS v 0） 此方法适合于支持ESC/POS命令集的打印机
	 */
	public static byte[] toRasterBytes(Bitmap bit) {
		int h = bit.getHeight();
		// Rows are padded to whole bytes: a 203-pixel-wide bitmap gives w = 208, which is 26 bytes
		// per row.
		int w = ((bit.getWidth() + 7) / 8) * 8; // 宽度向上取整到8的倍数

		int w2 = bit.getWidth();
		int[] pixels = new int[w2 * h]; //行像素点总数 =  宽度像素值 *高
		// The eight extra bytes hold the GS v 0 header: the command, mode 0, then the width in
		// bytes and the height in dots, each as a low byte followed by a high byte.
		ByteBuffer rasterBuffer = ByteBuffer.allocate(w * h / 8 + 8);

		System.currentTimeMillis();
		rasterBuffer.put((byte) 0x1D);
		rasterBuffer.put((byte) 0x76);
		rasterBuffer.put((byte) 0x30);
		rasterBuffer.put((byte) 0);
		rasterBuffer.put((byte) ((w / 8) % 256)); // Width(low) 一行像素点  /8
		rasterBuffer.put((byte) ((w / 8) / 256)); // Width(high)
		// For a height of 300 dots this writes 44 and then 1, since 300 = 1*256 + 44.
		rasterBuffer.put((byte) (h % 256)); // Height(low)
		rasterBuffer.put((byte) (h / 256)); // Height(high)
		bit.getPixels(pixels, 0, w2, 0, 0, w2, h); //一次拿所有像素点
		int index = 8; //跳过8字节命令头
		for (int y = 0; y < h; ++y) {
			for (int x = 0; x < w; x += 8) {
				int eightPixel = 0;
				for (int bit2 = 0; bit2 < 8; ++bit2) {
					int index12 = y * w2 + x + bit2; //索引重新计算,超过则补0
					if (x + bit2 >= w2) {
						eightPixel = eightPixel | 0;
					} else {
						byte temp = toBinaryPixel(pixels[index12]);
						// temp is 0 or 1, and shifting by 7 - bit2 puts the first of the eight
						// pixels in bit 7, so a black pixel at x gives 0x80 and one at x+7 gives
						// 0x01.
						eightPixel = eightPixel | (temp << 7 - bit2);
					}
				}
				// Absolute puts start right after the header written by the relative puts above,
				// and each row adds exactly w/8 bytes, so the buffer ends full.
				rasterBuffer.put(index++, (byte) eightPixel);
			}
		}

		return rasterBuffer.array();
	}

	public static int getBytesLength(String msg) {
		return msg.getBytes(Charset.forName(CHARSET_NAME)).length;//获取实际使用的字节长度，中英文通吃
	}

	/**
	 * Counts display cells: one for each char whose default-charset encoding is a single byte and
	 * two for any other, so "中a" gives 3. Null or empty text gives 0. Unlike getBytesLength, it
	 * does not use GBK.
	 */
	public static int getTotalLength(String text) {
		if (TextUtils.isEmpty(text)) {
			text = "";
		}
		int textLength = 0;
		for (int i = 0; i < text.length(); ) {
			String temp = text.substring(i, i + 1);
			if (temp.getBytes().length > 1) {
				textLength += 2;
			} else {
				textLength += 1;
			}
			i++;
		}
		return textLength;
	}

	/**
	 * 解码位图数; 解析位图
	 */
	public static byte[] parseBmpToByteNOCMD(final Bitmap bit) {
		int h = bit.getHeight();
		int w = ((bit.getWidth() + 7) / 8) * 8; // 宽度向上取整到8的倍数

		int w2 = bit.getWidth();
		int[] pixels = new int[w2 * h]; //行像素点总数 =  宽度像素值 *高
		// Uses the same packing as toRasterBytes but has no command header, so the buffer is
		// exactly w*h/8 bytes and writing starts at index 0.
		ByteBuffer rasterBuffer = ByteBuffer.allocate(w * h / 8);

		System.currentTimeMillis();

		bit.getPixels(pixels, 0, w2, 0, 0, w2, h); //一次拿所有像素点
		int index = 0;
		for (int y = 0; y < h; ++y) {
			for (int x = 0; x < w; x += 8) {
				int eightPixel = 0;
				for (int bit2 = 0; bit2 < 8; ++bit2) {
					int index12 = y * w2 + x + bit2; //索引重新计算,超过则补0
					if (x + bit2 >= w2) {
						eightPixel = eightPixel | 0;
					} else {
						byte temp = toBinaryPixel(pixels[index12]);
						eightPixel = eightPixel | (temp << 7 - bit2);
					}
				}
				rasterBuffer.put(index++, (byte) eightPixel);
			}
		}
		return rasterBuffer.array();
	}

	/**
	 * 对不是原图的图片进行缩放打印
	 */
	public static byte[] printBitmap(final Bitmap bit, int printWidth, int printHeight) {
		int yourWidth = bit.getWidth();
		int yourHeight = bit.getHeight();
		if (printWidth == yourWidth && printHeight == yourHeight) {
			//如果尺寸跟原图一样
			return Template.toRasterBytes(bit);
		}
		// The two factors are independent and can stretch the image; scaling 384x200 to 192x200
		// gives 0.5 and 1.0.
		float scaleWidth = ((float) printWidth) / yourWidth;
		float scaleHeight = ((float) printHeight) / yourHeight;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bit, 0, 0, yourWidth, yourHeight, matrix, true);
		Canvas canvas = new Canvas(resizedBitmap);
		canvas.drawBitmap(resizedBitmap, 0f, 0f, new Paint());
		byte[] result = Template.toRasterBytes(resizedBitmap);
		// The scaled copy is needed only until its bits are packed into result, so it is recycled
		// here, while the caller's bitmap is left as it was.
		resizedBitmap.recycle();
		return result;
	}


	/**
	 * 打印列表数据 内部会自动空格，每列按 pos 中给定的宽度对齐，超出列宽时换行
	 */
	public static void printData(List<Integer> pos, List<String> list, boolean newLine, int fontSize, List<byte[]> bytes) throws Exception {
		// Missing or mismatched arguments add nothing to bytes and return silently.
		if (pos == null || list == null || pos.size() != list.size() || bytes == null) {
			return;
		}
		int[] p = new int[pos.size()]; //缓存上一列起始地址位置,用于换行做偏移
		int index = 0;
		// p holds each column's start offset: widths [10, 6, 8] give [0, 10, 16].
		for (int i = 0; i < pos.size(); i++) {
			p[i] = index;
			index = index + pos.get(i);
		}
		boolean translate = false;//上一列是否因超长而换行
		int space = 0;
		for (int i = 0; i < pos.size(); i++) {
			String msg = list.get(i);//获取打印数据
			// The cell width is scaled by fontSize; for example, "早餐" at fontSize 2 counts 8.
			int length = Template.getTotalLength(msg) * fontSize;
			if (newLine && (i == pos.size() - 1)) {//如果是最后一列且需要右对齐,则要先占满列剩余空位（如打印数据 名称 总额 正点早餐 $55 ）
				// With a width of 8 and "$55" (3 cells), five spaces precede the text so that it
				// ends at the column edge.
				int lastLength = pos.get(i) - length;
				if (lastLength > 0) {
					for (int j = 0; j < lastLength; j++) {
						bytes.add(" ".getBytes(CHARSET_NAME));
					}
				}
			}
			// After an overflow the previous column ended with a line feed, so the new line is
			// indented by this column's start offset instead of by the leftover gap.
			if (translate) {
				for (int ii = 0; ii < p[i]; ii++) { //空格占位符
					bytes.add(" ".getBytes(CHARSET_NAME));
				}
			} else if (space > 0) {
				for (int ii = 0; ii < space; ii++) { //空格占位符
					bytes.add(" ".getBytes(CHARSET_NAME));
				}
			}
			bytes.add(Command.ALIGN_LEFT);
			bytes.add(msg.getBytes(CHARSET_NAME));
			// space carries this column's unused cells to the next column. It is negative when the
			// text overflows, so no padding is added then.
			space = pos.get(i) - length;
			// The overflowing text itself is not cut; only the following column moves to the next
			// line.
			if (length > pos.get(i)) {
				bytes.add(Command.PRINT);
				translate = true;
			} else {
				translate = false;
			}
		}
	}

	/**
	 * 打印类似 名称 总额 正点早餐 $55 11 $605 数据 且是一行直接打印，超出一行，自动换行
	 */
	public static void printDataAlign(List<Integer> pos, List<String> list, int fontSize, boolean newLine, List<byte[]> bytes) throws Exception {
		if (pos == null || list == null || pos.size() != list.size() || bytes == null) {
			return;
		}
		int[] p = new int[pos.size()]; //缓存上一列起始地址位置,用于换行做偏移
		int index = 0;
		for (int i = 0; i < pos.size(); i++) {
			p[i] = index;
			index = index + pos.get(i);
		}
		int space = 0;
		for (int i = 0; i < pos.size(); i++) {
			// Only the last column is printed bold, and BOLD_CANCEL at the end of the loop
			// switches bold off again.
			if (i == pos.size() - 1) {
				bytes.add(Command.BOLD);
			}
			String msg = list.get(i);//获取打印数据
			int length = Template.getTotalLength(msg) * fontSize;
			if (space > 0) {
				for (int ii = 0; ii < space; ii++) { //空格占位符
					bytes.add(" ".getBytes(CHARSET_NAME));
				}
			}
			int lastLength = 0;
			bytes.add(Command.ALIGN_LEFT);
			// Text that fits is written whole and leaves pos minus length cells of padding for the
			// next column.
			if (length <= pos.get(i)) {
				bytes.add(msg.getBytes(CHARSET_NAME));
				space = pos.get(i) - length;
			} else {//长度大于了排版长度自动换行
				// Otherwise characters are written one at a time, and once the running width
				// reaches the column width, a line feed and p[i] spaces start a continuation line
				// aligned with this column. With width 4, fontSize 1 and start 0, "abcdef" gives
				// abcd, a line feed, then ef, leaving space = 2.
				for (int i1 = 0; i1 < list.get(i).length(); i1++) {
					String s = list.get(i).substring(i1, i1 + 1);
					bytes.add(s.getBytes(CHARSET_NAME));
					lastLength += (Template.getTotalLength(s) * fontSize);
					if (lastLength >= pos.get(i)) {
						bytes.add(Command.PRINT);
						for (int ii = 0; ii < p[i]; ii++) {
							bytes.add(" ".getBytes(CHARSET_NAME));//添加列对齐
						}
						lastLength = 0;
					}
					if (pos.get(i) >= lastLength) {
						space = pos.get(i) - lastLength;
					}
				}
			}
			if (i == pos.size() - 1) {
				bytes.add(Command.BOLD_CANCEL);
			}
		}
	}


	/**
	 * 打印 left 左边文词说明 right (右边打印，预留宽度内对其) 打印总宽度  可超过一行
	 */
	public static void printTwoData(String left, String right, int totalWidth, List<byte[]> data) throws Exception {
		// Both strings are measured in GBK bytes; with totalWidth 32, "合计" (4) and "$55" (3) are
		// joined by 25 spaces on one line.
		int leftLen = Template.getBytesLength(left);
		int rightLen = Template.getBytesLength(right);
		StringBuilder sb = new StringBuilder();
		int marginBetweenMiddleAndRight = totalWidth - leftLen - rightLen;
		// When the pair does not fit with at least one space between, left takes its own line and
		// right follows right-aligned on the next line. ALIGN_LEFT is sent afterwards so later
		// content is not right-aligned as well.
		if (leftLen + rightLen >= totalWidth) {
			data.add(left.getBytes(CHARSET_NAME));
			data.add(Command.PRINT);
			data.add(Command.ALIGN_RIGHT);
			data.add(right.getBytes(CHARSET_NAME));
			data.add(Command.PRINT);
			data.add(Command.ALIGN_LEFT);
		} else {
			sb.append(left);
			for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
				sb.append(" ");
			}
			sb.append(right);
			data.add(sb.toString().getBytes(CHARSET_NAME));
			data.add(Command.PRINT);
		}
	}

	/**
	 * 对像素进行灰值化 输入一个像素点，输出该像素点的灰度值。
	 */
	public static byte toBinaryPixel(int pixels) {
		// A transparent pixel (alpha below half, e.g. the background of BarCodeUtils' bar code)
		// is paper, so it stays white.
		if ((pixels >>> 24) < 0x80) {
			return 0;
		}
		int red = (pixels & 0x00FF0000) >> 16;
		int green = (pixels & 0x0000FF00) >> 8;
		int blue = (pixels & 0x000000FF) >> 0;
		// Dark colours print: pure red (255, 0, 0) has gray 76, which is below 127, so it becomes
		// a dot, while light gray (200, 200, 200) stays white.
		if (toGray(red, green, blue) < (256 / 2 - 1)) { // 当灰度小于256个灰度级的一半时，为黑色，否则为白色
			return 1;
		} else {
			return 0;
		}
	}

	/***
	 *  灰度通用计算方法
	 * **/
	public static int toGray(int red, int green, int blue) {
		// The weights sum to one, so the result stays within 0 to 255, and the cast truncates
		// toward zero.
		return (int) (0.299 * red + 0.587 * green + 0.114 * blue);
	}
}
