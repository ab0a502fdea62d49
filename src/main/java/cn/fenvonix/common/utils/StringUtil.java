package cn.fenvonix.common.utils;

public class StringUtil {

    /**
     * Upper-case hex of the bytes, two digits each (as AESCrypto.toHex writes them).
     */
    public static String toHexString(byte[] data) {
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // The mask after the shift drops the sign bits of a negative byte, so byte -1 (0xFF)
            // becomes "FF".
            hex.append("0123456789ABCDEF".charAt((b >> 4) & 0xF)).append("0123456789ABCDEF".charAt(b & 0xF));
        }
        return hex.toString();
    }
}
