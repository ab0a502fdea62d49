/*
 * Builds one GBK-encoded chunk of dashes, sized by the ticket style that TicketTag reports, and
 * ignores parser events.
 */
package com.cyredex.mall.assistant.web.tools.printer.items;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Prints a dashed separator line; the line is longer unless the ticket style is "58".
 */
public class DashLineTag implements ITag {
    final public static String TAG = "dashline";

    public DashLineTag() {
    }

    @Override
    public void start(XmlPullParser p, ITag tag) {
    }

    @Override
    public void end(XmlPullParser p, String text) {
    }

    @Override
    public List<byte[]> createCommand(XmlPullParser parser) {
        List<byte[]> list = new ArrayList<>();
        String LINE_LINE_SPACE = "- - - - - - - - - - - - - - - - ";
        // A null style and "58" in any case both keep the 16-dash line; any other style, such as
        // "80", switches to 24 dashes.
        if (TicketTag.getStyle() != null && TicketTag.getStyle().compareToIgnoreCase("58") != 0) {
            LINE_LINE_SPACE = "- - - - - - - - - - - - - - - - - - - - - - - - ";
        }
        try {
            // If the charset is not supported, the returned list is empty.
            list.add(LINE_LINE_SPACE.getBytes(CHARSET));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return list;
    }
}
