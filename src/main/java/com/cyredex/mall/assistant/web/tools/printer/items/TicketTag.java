/*
 * Holds the ticket's paper style in a static field that TextTag reads to choose between 48 and 32
 * columns; start copies the first "style" attribute, and the other callbacks do nothing.
 */
package com.cyredex.mall.assistant.web.tools.printer.items;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class TicketTag implements ITag {
    public static final String TAG = "ticket";
    /**
     * Static, so one value is shared by all tags and kept from one parse to the next until another
     * ticket sets it; the default "58" means 32 columns.
     */
    public static String style = "58";

    public static String getStyle() {
        return style;
    }

    @Override
    public void start(XmlPullParser xmlParser, ITag obj) {
        for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
            if (xmlParser.getAttributeName(i).compareToIgnoreCase("style") == 0) {
                style = xmlParser.getAttributeValue(i);
                break;
            }
        }
    }

    @Override
    public void end(XmlPullParser xmlParser, String s) {

    }

    @Override
    public List<byte[]> createCommand(XmlPullParser xmlParser) {
        return null;
    }

}
