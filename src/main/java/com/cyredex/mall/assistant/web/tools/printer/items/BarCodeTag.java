/*
 * Turns a barcode element's text into printer commands. end stores the text, and createCommand
 * later renders it as a bitmap wrapped in reset, feed and centering commands. The stored text is
 * the only state shared between the two calls.
 */
package com.cyredex.mall.assistant.web.tools.printer.items;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.cyredex.mall.assistant.EMartApp;
import com.cyredex.mall.assistant.web.tools.printer.common.PrinterTool;
import com.cyredex.retail.btlib.print.GPrinterCommand;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class BarCodeTag implements ITag {
    final public static String TAG = "barcode";

    public String barCode = "";

    public BarCodeTag() {
    }

    @Override
    public void start(XmlPullParser p, ITag tag) {
    }

    @Override
    public void end(XmlPullParser p, String text) {
        // Reads the text from the parser's current event, not from the text argument.
        barCode = p.getText();
    }

    @Override
    public List<byte[]> createCommand(XmlPullParser parser) {
        // Stays null when no barcode text was stored, so callers get null rather than an empty
        // list.
        List<byte[]> list = null;
        if (!TextUtils.isEmpty(barCode)) {
            list = new ArrayList<>();
            Bitmap bitmap = null;
            try {
                bitmap = PrinterTool.createOne2DCode(barCode);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // If bitmap creation threw or returned null, the list holds only the final PRINT
            // command.
            if (bitmap != null) {
                list.add(GPrinterCommand.RESET);
                list.add(GPrinterCommand.PRINT);
                list.add(GPrinterCommand.CENTER);
                list.add(PrinterTool.printDraw(EMartApp.getInstance(), bitmap));
            }
            Log.v(TAG, "barCode txt1:" + barCode);
            list.add(GPrinterCommand.PRINT);
        }
        return list;
    }
}
