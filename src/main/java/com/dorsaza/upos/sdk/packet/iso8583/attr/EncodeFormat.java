package com.dorsaza.upos.sdk.packet.iso8583.attr;

import app.iso8583.Iso8583FieldAttr;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wire encoding of a field body: ASC (and DEFAULT) sends the characters as they are, BCD packs two
 * digits a byte (an odd count gets a leading 0 nibble), BIN sends raw bytes.
 */
public enum EncodeFormat {
    DEFAULT, ASC, BCD, BIN;

    /**
     * Encodes data for sending.
     */
    public byte[] a(byte[] data, Iso8583FieldAttr attr) {
        return encode(data);
    }

    /**
     * Reads a body of attr's length (characters, or bytes for BIN) and returns it decoded.
     */
    public byte[] a(InputStream in, Iso8583FieldAttr attr) throws IOException {
        return decode(in, attr.getLength());
    }

    public byte[] encode(byte[] data) {
        if (this != BCD) {
            return data;
        }
        // An odd count shifts every digit one nibble to the right, so "123" packs as 0x01 0x23.
        int odd = data.length % 2;
        byte[] out = new byte[(data.length + 1) / 2];
        for (int i = 0; i < data.length; i++) {
            int pos = i + odd;
            out[pos / 2] |= (byte) (Character.digit(data[i], 16) << (pos % 2 == 0 ? 4 : 0));
        }
        return out;
    }

    /**
     * @param units number of characters (bytes for ASC, DEFAULT and BIN)
     */
    public byte[] decode(InputStream in, int units) throws IOException {
        if (this != BCD) {
            return readFully(in, units);
        }
        // This reads (units + 1) / 2 bytes. With 3 digits it reads 2 bytes and skips the leading
        // pad nibble.
        byte[] packed = readFully(in, (units + 1) / 2);
        int odd = units % 2;
        byte[] out = new byte[units];
        for (int i = 0; i < units; i++) {
            int pos = i + odd;
            int nibble = (packed[pos / 2] >> (pos % 2 == 0 ? 4 : 0)) & 0x0F;
            // Digits come back as upper-case ASCII hex.
            out[i] = (byte) Character.toUpperCase(Character.forDigit(nibble, 16));
        }
        return out;
    }

    public static byte[] readFully(InputStream in, int len) throws IOException {
        byte[] buf = new byte[len];
        int n = 0;
        // A read may return fewer bytes than asked, so it loops. A stream that ends early raises
        // EOFException.
        while (n < len) {
            int r = in.read(buf, n, len - n);
            if (r < 0) {
                throw new EOFException("need " + len + " bytes, got " + n);
            }
            n += r;
        }
        return buf;
    }
}
