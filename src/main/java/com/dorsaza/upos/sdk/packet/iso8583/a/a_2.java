/*
 * Maps the attribute names of a field entry in the ISO 8583 template to setters on the field
 * attribute. a(String) finds the entry by name, and a(attr, attribute) parses the text and stores
 * it. Bad values surface as Iso8583Exception naming the attribute.
 */
package com.dorsaza.upos.sdk.packet.iso8583.a;

import app.iso8583.Iso8583FieldAttr;

import com.dorsaza.upos.sdk.packet.iso8583.attr.EncodeFormat;
import com.dorsaza.upos.sdk.packet.iso8583.attr.FieldType;
import com.dorsaza.upos.sdk.packet.iso8583.attr.PadDirection;
import com.dorsaza.upos.sdk.packet.iso8583.exception.Iso8583Exception;

import org.dom4j.Attribute;

/**
 * The attributes of a field entry in the template (names as in Iso8583FieldAttr's KEY_
 * constants), each setting its value on the field attribute.
 */
public enum a_2 {
    BIT_NO(Iso8583FieldAttr.KEY_BIT_NO),
    TYPE(Iso8583FieldAttr.KEY_TYPE),
    LENGTH(Iso8583FieldAttr.KEY_LENGTH),
    PADDING_DIRECT(Iso8583FieldAttr.KEY_PADDING_DIRECT),
    PADDING_CHAR(Iso8583FieldAttr.KEY_PADDING_CHAR),
    SEND_FMT(Iso8583FieldAttr.KEY_SEND_FMT),
    RECV_FMT(Iso8583FieldAttr.KEY_RECV_FMT);

    public final String key;

    a_2(String key) {
        this.key = key;
    }

    /**
     * @return the attribute of that name, null when unknown
     */
    public static a_2 a(String name) {
        // A linear search over the seven names; an unknown name gives null rather than an
        // exception.
        for (a_2 value : values()) {
            if (value.key.equals(name)) {
                return value;
            }
        }
        return null;
    }

    public void a(Iso8583FieldAttr fieldAttr, Attribute attribute) throws Iso8583Exception {
        String value = attribute.getValue();
        try {
            // Every value is trimmed before parsing except the padding character, which is kept as
            // written so that a space pad survives.
            switch (this) {
                case BIT_NO: fieldAttr.setBitNo(Integer.parseInt(value.trim())); break;
                // Enum names are matched exactly, so FIX parses but fix throws.
                case TYPE: fieldAttr.setType(FieldType.valueOf(value.trim())); break;
                case LENGTH: fieldAttr.setLength(Integer.parseInt(value.trim())); break;
                case PADDING_DIRECT: fieldAttr.setPadDirect(PadDirection.valueOf(value.trim())); break;
                case PADDING_CHAR: fieldAttr.setPadChar(value); break;
                case SEND_FMT: fieldAttr.setSendFmt(EncodeFormat.valueOf(value.trim())); break;
                case RECV_FMT: fieldAttr.setRecvFmt(EncodeFormat.valueOf(value.trim())); break;
            }
        } catch (IllegalArgumentException e) {
            // IllegalArgumentException covers both NumberFormatException from parseInt and an
            // unknown enum name from valueOf.
            throw new Iso8583Exception(key + "#属性值错: " + value);
        }
    }
}
