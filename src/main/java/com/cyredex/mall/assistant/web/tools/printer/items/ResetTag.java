/*
 * Returns a fixed sequence that restores default formatting: a printer reset, then left alignment,
 * bold off and normal font size, in that order. It keeps no state, so each call yields a fresh
 * list.
 */
package com.cyredex.mall.assistant.web.tools.printer.items;

import com.cyredex.mall.assistant.web.tools.printer.common.ECommand;
import com.cyredex.retail.btlib.print.GPrinterCommand;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ResetTag implements ITag {

    public ResetTag() {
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
        list.add(GPrinterCommand.RESET);
        list.add(GPrinterCommand.LEFT);
        list.add(GPrinterCommand.BOLD_CANCEL);
        list.add(ECommand.FONT_SIZE_NORMAL);
        return list;
    }
}
