/*
 * Turns receipt XML into a flat list of printer command bytes. parse() walks the document with a
 * pull parser. START_DOCUMENT emits a reset, each opening tag is built by TagFactory, and the
 * document end appends blank lines, a cut and a final reset. Content tags (text, QR code, bar
 * code) emit their command only when non-blank text follows them, while other tags emit at once.
 * parser() is the entry point: it swallows parse and I/O errors and returns null. TicketTag's
 * static style, read at the end, decides how many blank lines are fed.
 */
package com.cyredex.mall.assistant.web.tools.printer;

import android.text.TextUtils;
import android.util.Log;

import com.cyredex.mall.assistant.web.tools.printer.items.BarCodeTag;
import com.cyredex.mall.assistant.web.tools.printer.items.CutterTag;
import com.cyredex.mall.assistant.web.tools.printer.items.ITag;
import com.cyredex.mall.assistant.web.tools.printer.items.LineTag;
import com.cyredex.mall.assistant.web.tools.printer.items.QRCodeTag;
import com.cyredex.mall.assistant.web.tools.printer.items.ResetTag;
import com.cyredex.mall.assistant.web.tools.printer.items.TagFactory;
import com.cyredex.mall.assistant.web.tools.printer.items.TextTag;
import com.cyredex.mall.assistant.web.tools.printer.items.TicketTag;
import com.cyredex.mall.assistant.web.tools.printer.items.child.LineChildValue;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PrinterXmlParser {
    public static final String TAG = "PrinterXmlParser";
    public String lastText;

    /**
     * Returns null for null or empty XML, or when a checked parse or I/O error is caught; the
     * error is only logged.
     */
    public PrinterXmlBean parser(String xml, Class<PrinterXmlBean> clazz) {
        PrinterXmlBean data = null;
        try {
            if (xml != null && !TextUtils.isEmpty(xml)) {
                data = parse(xml, clazz);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.v(getClass().getName(), "" + e.getMessage());
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            Log.v(getClass().getName(), "" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.v(getClass().getName(), "" + e.getMessage());
        }
        return data;
    }

    /**
     * Builds a fresh bean and command list on each call. The only state carried between events is
     * tmpTxt, iTag (the tag opened most recently) and lineTag.
     */
    public final PrinterXmlBean parse(String text, Class<PrinterXmlBean> clazz) throws XmlPullParserException, IOException {
        KXmlParser parser = new KXmlParser();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Trimming drops leading whitespace, which XML does not allow before an XML declaration.
        StringReader reader = new StringReader(text.trim());

        boolean isWork = true;
        PrinterXmlBean instance = new PrinterXmlBean();
        List<byte[]> cmd = new ArrayList<>();
        instance.setCmd(cmd);
        parser.setInput(reader);
        String tmpTxt = "";
        ITag iTag = null;
        LineTag lineTag = null;
        // Loops until END_DOCUMENT, starting with the START_DOCUMENT the parser stands on; a parse
        // error throws out of the loop and parser() returns null.
        int event = parser.getEventType();
        while (isWork) {
            // END_TAG and other event types have no case, so closing tags change nothing, and iTag
            // keeps the last opened tag until the next START_TAG.
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    Log.e("PrinterXmlParser1", "start tag:" + parser.getName());
                    iTag = new ResetTag();
                    List<byte[]> resetCmd = iTag.createCommand(parser);
                    if (resetCmd != null) {
                        cmd.addAll(resetCmd);
                    }
                    break;
                case XmlPullParser.START_TAG:
                    Log.e("PrinterXmlParser1", "tag:" + parser.getName());
                    iTag = TagFactory.createTag(parser);
                    // lineTag keeps the most recent LineTag and is never cleared. Every later tag,
                    // the LineTag itself included, is added to its child value, which is created
                    // on first use.
                    if (iTag instanceof LineTag) {
                        lineTag = (LineTag) iTag;
                    }
                    if (lineTag != null) {
                        LineChildValue value = lineTag.getValue();
                        if (value == null) {
                            value = new LineChildValue();
                            lineTag.setValue(value);
                        }

                        if (iTag != null) {
                            value.addTag(iTag);
                        }
                    }

                    // An unknown tag prints nothing.
                    if (iTag == null) {
                        break;
                    }
                    // start gets the current line tag, or null if no LineTag has been seen yet.
                    iTag.start(parser, lineTag);
                    // Content tags wait for their text; every other tag emits its command as soon
                    // as it opens.
                    if (!isPrintText(iTag)) {
                        List<byte[]> itemCmd = iTag.createCommand(parser);
                        if (itemCmd != null) {
                            cmd.addAll(itemCmd);
                        }
                    }
                    break;
                case XmlPullParser.TEXT:
                    tmpTxt = parser.getText();
                    if (!TextUtils.isEmpty(tmpTxt)) {
                        // Line breaks are removed and the text is trimmed, so whitespace-only text
                        // between tags is ignored. For example, "\n  Total\n" becomes "Total" and
                        // triggers output, while "\n   " does nothing.
                        tmpTxt = tmpTxt.replaceAll("\r", "")
                                .replaceAll("\n", "").trim();
                    }
                    if (!TextUtils.isEmpty(tmpTxt)) {
                        if (iTag != null) {
                            // end receives an empty string, not tmpTxt. The command is then built
                            // while the parser still stands on this TEXT event.
                            iTag.end(parser, "");
                        }
                        if (iTag != null) {
                            List<byte[]> itemCmd = iTag.createCommand(parser);
                            if (itemCmd != null) {
                                cmd.addAll(itemCmd);
                            }
                        }
                    }
                    break;
                case XmlPullParser.END_DOCUMENT:
                    if (true) {
                        // Three blank line feeds always follow the content.
                        iTag = new LineTag();
                        List<byte[]> itemCmd = iTag.createCommand(parser);
                        if (itemCmd != null) {
                            cmd.addAll(itemCmd);
                        }
                        iTag = new LineTag();
                        itemCmd = iTag.createCommand(parser);
                        if (itemCmd != null) {
                            cmd.addAll(itemCmd);
                        }
                        iTag = new LineTag();
                        itemCmd = iTag.createCommand(parser);
                        if (itemCmd != null) {
                            cmd.addAll(itemCmd);
                        }
                        // With no style, or with style "58", three lines are enough. Any other
                        // style, such as "80", gets three more, six in all.
                        if (TextUtils.isEmpty(TicketTag.getStyle()) || TicketTag.getStyle().compareToIgnoreCase("58") == 0) {
                            // 默认58
                        } else {
                            iTag = new LineTag();
                            itemCmd = iTag.createCommand(parser);
                            if (itemCmd != null) {
                                cmd.addAll(itemCmd);
                            }
                            iTag = new LineTag();
                            itemCmd = iTag.createCommand(parser);
                            if (itemCmd != null) {
                                cmd.addAll(itemCmd);
                            }
                            iTag = new LineTag();
                            itemCmd = iTag.createCommand(parser);
                            if (itemCmd != null) {
                                cmd.addAll(itemCmd);
                            }
                        }
                    }
                    if (true) {
                        // The cut comes after the feed lines. A second ResetTag command then
                        // closes the job, matching the one emitted at START_DOCUMENT.
                        iTag = new CutterTag();
                        List<byte[]> itemCmd = iTag.createCommand(parser);
                        if (itemCmd != null) {
                            cmd.addAll(itemCmd);
                        }
                    }
                    if (true) {
                        iTag = new ResetTag();
                        List<byte[]> itemCmd = iTag.createCommand(parser);
                        if (itemCmd != null) {
                            cmd.addAll(itemCmd);
                        }
                    }
                    // The loop ends here without calling next(), so the parser is never advanced
                    // past the document end.
                    isWork = false;
                    break;
            }
            if (isWork) {
                event = parser.next();
            }
        }
        return instance;
    }

    /**
     * True for TextTag, QRCodeTag and BarCodeTag; any other type, or null, gives false.
     */
    public final boolean isPrintText(ITag tag) {
        if (tag instanceof TextTag ||
                tag instanceof QRCodeTag ||
                tag instanceof BarCodeTag
        ) {
            return true;
        }
        return false;
    }

}
