package com.cyredex.retail.btlib.print;

import com.cyredex.retail.printer.tools.Command;

/**
 * ESC/POS commands for the Bluetooth ticket printer: the same bytes as Command, with the alignment
 * commands under the short names the ticket tags use.
 */
public class GPrinterCommand extends Command {
    /**
     * The same array objects as Command's alignment commands, so their bytes are shared.
     */
    public static final byte[] LEFT = ALIGN_LEFT;
    public static final byte[] CENTER = ALIGN_CENTER;
    public static final byte[] RIGHT = ALIGN_RIGHT;
}
