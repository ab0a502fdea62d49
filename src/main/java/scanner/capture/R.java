package scanner.capture;

/**
 * Message codes of the scan loop (DecodeHandler, DecodeHandler2); the values are those of
 * com.tallalix.zxing.R for the same names.
 */
public final class R {
    public static final class id {
        public static final int auto_focus = 2131296357;
        public static final int decode = 2131296453;
        public static final int decode_failed = 2131296454;
        public static final int decode_succeeded = 2131296456;
        public static final int launch_product_query = 2131296545;
        public static final int quit = 2131296772;
        public static final int restart_preview = 2131296784;
        public static final int return_scan_result = 2131296786;
    }
}
