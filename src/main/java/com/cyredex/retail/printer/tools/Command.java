/*
 * Holds ESC/POS command byte sequences that Template and callers append to a list of byte arrays
 * sent to the printer. Each constant is one shared array, so writing into an element changes it
 * for every later use. The size constants all start with GS ! (0x1d 0x21) and differ only in the
 * third byte. In that byte the high nibble is the width factor minus one and the low nibble is the
 * height factor minus one, so FONT_SIZE_3 is 0x22, three times in both directions. Alignment, bold
 * and underline settings stay in force until another command changes them or RESET is sent.
 */
package com.cyredex.retail.printer.tools;

/**
 * Desc 打印命令类
 */
public class Command {

	/**
	 * 居左
	 */
	public static final byte[] ALIGN_LEFT = new byte[]{0x1b, 0x61, 0};
	/**
	 * 居中
	 */
	public static final byte[] ALIGN_CENTER = new byte[]{0x1b, 0x61, 1};
	/**
	 * 居右
	 */
	public static final byte[] ALIGN_RIGHT = new byte[]{0x1b, 0x61, 2};
	/**
	 * 加粗
	 */
	public static final byte[] BOLD = {0x1B, 0x45, 0x01};
	/**
	 * 取消加粗
	 **/
	public static final byte[] BOLD_CANCEL = {0x1B, 0x45, 0x00};
	/**
	 * 打印机重置软件
	 */
	public static final byte[] RESET = new byte[]{0x1b, 0x40};
	/**
	 * 打印换行
	 */
	public static final byte[] PRINT = new byte[]{0x0a};


	/**
	 * 下划线
	 */
	public static final byte[] UNDER_LINE = new byte[]{0x1b, 0x2d, 2};
	/**
	 * 取消下划线
	 */
	public static final byte[] UNDER_LINE_CANCEL = new byte[]{0x1b, 0x2d, 0};


	/**
	 * 标准尺寸
	 */
	public static final byte[] FONT_SIZE_NORMAL = new byte[]{0x1d, 0x21, 0};

	/**
	 * 字体宽度放大2倍
	 */
	public static final byte[] FONT_WIDTH_2 = new byte[]{0x1d, 0x21, 0x10};

	/**
	 * 字体宽度放大3倍
	 */
	public static final byte[] FONT_WIDTH_3 = new byte[]{0x1d, 0x21, 0x20};

	/**
	 * 字体宽度放大4倍
	 */
	public static final byte[] FONT_WIDTH_4 = new byte[]{0x1d, 0x21, 0x30};

	/**
	 * 字体宽度放大5倍
	 */
	public static final byte[] FONT_WIDTH_5 = new byte[]{0x1d, 0x21, 0x40};

	/**
	 * 字体宽度放大6倍
	 */
	public static final byte[] FONT_WIDTH_6 = new byte[]{0x1d, 0x21, 0x50};

	/**
	 * 字体宽度放大7倍
	 */
	public static final byte[] FONT_WIDTH_7 = new byte[]{0x1d, 0x21, 0x60};

	/**
	 * 字体宽度放大8倍
	 */
	public static final byte[] FONT_WIDTH_8 = new byte[]{0x1d, 0x21, 0x70};

	/**
	 * 字体高度放大2倍
	 */
	public static final byte[] FONT_HEIGHT_2 = new byte[]{0x1d, 0x21, 0x01};

	/**
	 * 字体高度放大3倍
	 */
	public static final byte[] FONT_HEIGHT_3 = new byte[]{0x1d, 0x21, 0x02};

	/**
	 * 字体高度放大4倍
	 */
	public static final byte[] FONT_HEIGHT_4 = new byte[]{0x1d, 0x21, 0x03};

	/**
	 * 字体高度放大5倍
	 */
	public static final byte[] FONT_HEIGHT_5 = new byte[]{0x1d, 0x21, 0x04};

	/**
	 * 字体高度放大6倍
	 */
	public static final byte[] FONT_HEIGHT_6 = new byte[]{0x1d, 0x21, 0x05};

	/**
	 * 字体高度放大7倍
	 */
	public static final byte[] FONT_HEIGHT_7 = new byte[]{0x1d, 0x21, 0x06};

	/**
	 * 字体高度放大8倍
	 */
	public static final byte[] FONT_HEIGHT_8 = new byte[]{0x1d, 0x21, 0x07};

	/**
	 * 字体放大2倍
	 */
	public static final byte[] FONT_SIZE_2 = new byte[]{0x1d, 0x21, 0x11};

	/**
	 * 字体放大3倍
	 */
	public static final byte[] FONT_SIZE_3 = new byte[]{0x1d, 0x21, 0x22};

	/**
	 * 字体放大4倍
	 */
	public static final byte[] FONT_SIZE_4 = new byte[]{0x1d, 0x21, 0x33};

	/**
	 * 字体放大5倍
	 */
	public static final byte[] FONT_SIZE_5 = new byte[]{0x1d, 0x21, 0x44};

	/**
	 * 字体放大6倍
	 */
	public static final byte[] FONT_SIZE_6 = new byte[]{0x1d, 0x21, 0x55};

	/**
	 * 字体放大7倍
	 */
	public static final byte[] FONT_SIZE_7 = new byte[]{0x1d, 0x21, 0x66};

	/**
	 * 字体放大8倍
	 */
	public static final byte[] FONT_SIZE_8 = new byte[]{0x1d, 0x21, 0x77};

	/**
	 * 默认行间距
	 */
	public static final byte[] LINE_SPACE_DEFAULT = new byte[]{0x1b, 0x32};


	/**
	 * 设置行间距
	 */
	public static byte[] LINE_SPACE(byte space) {
		// A new array is built on each call. The space value is sent as one raw byte, so values
		// above 127 must be cast; for example, (byte) 200 goes out as 0xC8. LINE_SPACE_DEFAULT
		// switches back to the printer's default spacing.
		return new byte[]{0x1b, 0x33, space};
	}

	/**
	 * 切纸
	 **/
	public static final byte[] CUT_PAPER_FULL = new byte[]{0x1D, 0x56, 0};

	/**
	 * 切纸
	 **/
	public static final byte[] CUT_PAPER_HALF = new byte[]{0x1D, 0x56, 1};
}
