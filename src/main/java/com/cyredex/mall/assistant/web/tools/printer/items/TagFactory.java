/*
 * Maps a parser element name to a new tag handler by comparing it, without regard to case, against
 * six tag names, so "QRCode" and "qrcode" both yield a QRCodeTag.
 */
package com.cyredex.mall.assistant.web.tools.printer.items;

import org.xmlpull.v1.XmlPullParser;

public class TagFactory {
    public static ITag createTag(XmlPullParser parser) {
        ITag tag = null;

        // A null name, as for text events, returns null, and so does any name that matches none of
        // the six.
        if (parser.getName() != null) {
            if (BarCodeTag.TAG.compareToIgnoreCase(parser.getName()) == 0) {
                tag = new BarCodeTag();
            }
            else if (DashLineTag.TAG.compareToIgnoreCase(parser.getName()) == 0) {
                tag = new DashLineTag();
            }
            else if (LineTag.TAG.compareToIgnoreCase(parser.getName()) == 0) {
                tag = new LineTag();
            }
            else if (QRCodeTag.TAG.compareToIgnoreCase(parser.getName()) == 0) {
                tag = new QRCodeTag();
            }
            else if (TextTag.TAG.compareToIgnoreCase(parser.getName()) == 0) {
                tag = new TextTag();
            }
            else if (TicketTag.TAG.compareToIgnoreCase(parser.getName()) == 0) {
                tag = new TicketTag();
            }
        }
        return tag;
    }
}
