/*
 * Packs and reads one ISO 8583 field by its layout. Sending pads FIX data to its length, or
 * prefixes variable data with its length as decimal digits, then encodes the body with the send
 * format. Reading decodes the same parts with the receive format.
 */
package com.dorsaza.upos.sdk.packet.iso8583.attr;

import app.iso8583.Iso8583Field;
import app.iso8583.Iso8583FieldAttr;

import com.dorsaza.upos.sdk.packet.iso8583.exception.Iso8583Exception;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Field layout: FIX has the configured length (padded), LLVAR and LLLVAR carry a 2- or 3-digit
 * length prefix (BCD for BCD and BIN bodies, ASCII otherwise) and at most the configured length.
 */
public enum FieldType {
    FIX(0), LLVAR(2), LLLVAR(3);

    public final int prefixDigits;

    FieldType(int prefixDigits) {
        this.prefixDigits = prefixDigits;
    }

    /**
     * Packs one field for sending.
     */
    public byte[] a(Iso8583Field field) throws Iso8583Exception {
        Iso8583FieldAttr attr = field.getAttr();
        byte[] data = field.getData();
        if (this == FIX) {
            // Padding never shortens, so data longer than the length, or short data with direction
            // NONE, fails the check below.
            data = attr.getPadDirect().a(data, attr.getLength(), attr.getPadChar());
            if (data.length != attr.getLength()) {
                throw new Iso8583Exception(attr.getBitNo() + "#域长度不符");
            }
            return attr.getSendFmt().encode(data);
        }
        if (data.length > attr.getLength()) {
            throw new Iso8583Exception(attr.getBitNo() + "#域数据超长");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] prefix = prefixFormat(attr.getSendFmt())
                .encode(String.format("%0" + prefixDigits + "d", data.length).getBytes());
        out.write(prefix, 0, prefix.length);
        byte[] body = attr.getSendFmt().encode(data);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    /**
     * Reads one field as received.
     */
    public byte[] a(Iso8583FieldAttr attr, InputStream in) throws IOException {
        if (this == FIX) {
            return attr.getRecvFmt().a(in, attr);
        }
        // The prefix is decoded as prefixDigits characters and parsed, and the length is checked
        // before any body byte is read.
        int len = Integer.parseInt(new String(prefixFormat(attr.getRecvFmt()).decode(in, prefixDigits)));
        if (len > attr.getLength()) {
            throw new IOException(attr.getBitNo() + "#域数据超长");
        }
        return attr.getRecvFmt().decode(in, len);
    }

    private static EncodeFormat prefixFormat(EncodeFormat body) {
        // BIN bodies share the BCD prefix; ASC and DEFAULT bodies use ASCII digits.
        return body == EncodeFormat.BCD || body == EncodeFormat.BIN ? EncodeFormat.BCD : EncodeFormat.ASC;
    }
}
