/*
 * Extra operations a printer may offer beyond IPrinter: init, start, gray level, styled text and
 * paper feed; Printer checks for them with instanceof.
 */
package com.cyredex.retail.printer;

import printer.FeedPaperParams;
import printer.TextStyle;

import com.dorsaza.upos.sdk.printer.GrayLevelEnum;

public interface IUnionPrinter {
    boolean initPrinter();

    void start();

    boolean setGary(GrayLevelEnum grayLevel);

    boolean printText(String context, TextStyle style);

    boolean feedPaper(FeedPaperParams feedPaperParams);
}
