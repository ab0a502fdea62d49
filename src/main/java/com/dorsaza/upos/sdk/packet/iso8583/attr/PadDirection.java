package com.dorsaza.upos.sdk.packet.iso8583.attr;

/**
 * Side on which a fixed-length field is padded up to its length; NONE takes no padding.
 */
public enum PadDirection {
    LEFT, RIGHT, NONE;

    /**
     * @return data padded to length with the first character of padChar (a space when unset), or
     * data itself when it is not shorter or the direction is NONE
     */
    public byte[] a(byte[] data, int length, String padChar) {
        if (this == NONE || data.length >= length) {
            return data;
        }
        // Only the first character is used, cast to a byte.
        byte pad = (byte) (padChar == null || padChar.isEmpty() ? ' ' : padChar.charAt(0));
        byte[] out = new byte[length];
        // LEFT puts the pad before the data and RIGHT after it. "12" padded to length 4 with '0'
        // gives "0012" or "1200".
        int start = this == LEFT ? length - data.length : 0;
        java.util.Arrays.fill(out, pad);
        System.arraycopy(data, 0, out, start, data.length);
        return out;
    }
}
