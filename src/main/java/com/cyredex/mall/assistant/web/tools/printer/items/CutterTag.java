/*
 * Emits a single paper-cut command and keeps no state, since it ignores parser events; each
 * createCommand call returns a fresh one-item list.
 */
package com.cyredex.mall.assistant.web.tools.printer.items;

import com.cyredex.mall.assistant.web.tools.printer.common.ECommand;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class CutterTag implements ITag {
    public CutterTag() {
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
        list.add(ECommand.CUT_PAPER);
        return list;
    }
}
