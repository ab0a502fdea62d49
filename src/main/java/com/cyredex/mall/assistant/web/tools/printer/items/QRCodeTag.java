/*
 * Renders a qrcode element's text as a centered QR image. end stores the parser's current text,
 * and createCommand builds the code with PrinterTool.Create2DCode using arguments 200 and 200. It
 * then wraps the image in reset, feed and centering commands.
 */
package com.cyredex.mall.assistant.web.tools.printer.items;

import android.text.TextUtils;

import com.cyredex.mall.assistant.EMartApp;
import com.cyredex.mall.assistant.web.tools.printer.common.PrinterTool;
import com.cyredex.retail.btlib.print.GPrinterCommand;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * print the tag text as a centered QR code
 * <qrcode>
 * <code txt>
 * </qrcode>
 */
public class QRCodeTag implements ITag {

    final public static String TAG = "qrcode";

    public String qrCode = "";

    public QRCodeTag() {
    }

    @Override
    public void start(XmlPullParser p, ITag tag) {

    }

    @Override
    public void end(XmlPullParser p, String text) {

        qrCode = p.getText();
    }

    @Override
    public List<byte[]> createCommand(XmlPullParser parser) {
        // Stays null when no text was stored.
        List<byte[]> list = null;

        if (!TextUtils.isEmpty(qrCode)) {
            try {
                // The list is created inside the try, so an exception while drawing returns the
                // commands added so far, ending at CENTER, without the image or the closing PRINT.
                list = new ArrayList<>();
                list.add(GPrinterCommand.RESET);
                list.add(GPrinterCommand.PRINT);
                list.add(GPrinterCommand.CENTER);
                list.add(PrinterTool.printDrawMini(EMartApp.getInstance(),PrinterTool.Create2DCode(qrCode,200,200)));
                list.add(GPrinterCommand.PRINT);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return list;
    }
}
