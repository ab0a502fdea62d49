/*
 * Contract for one ticket element: start and end receive parser events, and createCommand returns
 * printer byte chunks, with text encoded as GBK.
 */
package com.cyredex.mall.assistant.web.tools.printer.items;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public interface ITag {
    final String CHARSET = "gbk";

    void start(XmlPullParser parser, ITag tag);

    void end(XmlPullParser parser, String text);

    List<byte[]> createCommand(XmlPullParser parser);
}
