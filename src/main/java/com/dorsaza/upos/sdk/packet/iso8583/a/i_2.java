/*
 * Applies the two BaseCfg elements of the template, matched by tag, to the message's base
 * configuration, and turns bad text into Iso8583Exception.
 */
package com.dorsaza.upos.sdk.packet.iso8583.a;

import app.iso8583.Iso8583MsgAttr;

import com.dorsaza.upos.sdk.packet.iso8583.attr.EncodeFormat;
import com.dorsaza.upos.sdk.packet.iso8583.exception.Iso8583Exception;

import org.dom4j.Element;

/**
 * The elements of the template's BaseCfg, each setting its value on the message settings.
 */
public enum i_2 {
    HEAD_LEN("HeadLen"),
    ENCODE_TYPE("EncodeType");

    public final String tag;

    i_2(String tag) {
        this.tag = tag;
    }

    /**
     * @return the element of that name, null when unknown
     */
    public static i_2 a(String name) {
        for (i_2 value : values()) {
            if (value.tag.equals(name)) {
                return value;
            }
        }
        return null;
    }

    public void a(Iso8583MsgAttr msgAttr, Element element) throws Iso8583Exception {
        // getTextTrim drops surrounding whitespace, so " 2 " sets a head length of 2.
        String value = element.getTextTrim();
        try {
            if (this == HEAD_LEN) {
                msgAttr.getBaseCfg().setHeadLen(Integer.parseInt(value));
            } else {
                // Every element other than HEAD_LEN is read here as an encoding name.
                msgAttr.getBaseCfg().setEncodeType(EncodeFormat.valueOf(value));
            }
        } catch (IllegalArgumentException e) {
            // A non-numeric head length and an unknown encoding name both end here.
            throw new Iso8583Exception(tag + "#配置值错: " + value);
        }
    }
}
