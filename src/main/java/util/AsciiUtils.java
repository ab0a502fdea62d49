package util;

import java.nio.charset.StandardCharsets;

/**
 * ASCII conversions used by the card-slot actions.
 */
public class AsciiUtils {

    /**
     * Reads the bytes as ASCII characters; null gives null.
     */
    public static String ascii2Str(byte[] data) {
        if (data == null) {
            return null;
        }
        // Bytes above 0x7F are not ASCII and decode to the replacement character U+FFFD.
        return new String(data, StandardCharsets.US_ASCII);
    }
}
