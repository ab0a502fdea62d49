/*
 * Adds raw byte-array printer commands to GPrinterCommand: a paper cut, a set of font sizes and a
 * spacing builder.
 */
package com.cyredex.mall.assistant.web.tools.printer.common;

import com.cyredex.retail.btlib.print.GPrinterCommand;

public class ECommand extends GPrinterCommand {
    public static final byte[] CUT_PAPER = new byte[]{29, 86, 0};
    public static final byte[] FONT_SIZE_NORMAL = new byte[]{29, 33, 0};
    /**
     * The font-size arrays share their first two bytes and differ only in the last one.
     */
    public static final byte[] FONT_SIZE_2 = new byte[]{29, 33, 0x11};
    public static final byte[] FONT_SIZE_3 = new byte[]{29, 33, 0x22};
    public static final byte[] FONT_SIZE_4 = new byte[]{29, 33, 0x33};
    public static final byte[] FONT_SIZE_5 = new byte[]{29, 33, 0x44};
    public static final byte[] FONT_SIZE_6 = new byte[]{29, 33, 0x55};
    public static final byte[] FONT_SIZE_7 = new byte[]{29, 33, 0x66};
    public static final byte[] FONT_SIZE_8 = new byte[]{29, 33, 0x77};

    /**
     * Returns a new three-byte array on each call, with sp copied unchanged into the last byte.
     */
    public static byte[] space(byte sp) {
        return new byte[]{27, '3', sp};
    }
}
