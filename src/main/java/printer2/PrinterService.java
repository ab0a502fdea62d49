/*
 * Defines the printer operations. Every method returns void and delivers its outcome through a
 * callback. Most operations come in three overloads: one with no printer argument, one naming the
 * printer by String, and one naming it by PrinterIdentify. Content can be given as PrinterScript
 * objects, XmlInfo lists, a string map with or without an XML string, or a single Image, Barcode,
 * Qrcode or Text item. getSupportPrinters and displayManageView report through
 * PrinterIdentifyCallback, and getPrinterState through PrinterCallback.
 */
package printer2;

import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Barcode;
import com.newland.pospp.openapi.model.printer.Image;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.newland.pospp.openapi.model.printer.Text;
import com.newland.pospp.openapi.model.printer.XmlInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface PrinterService extends TypedService {

    /**
     * The overload with no printer argument leaves the choice of printer to the implementation;
     * the String and PrinterIdentify overloads name the target explicitly.
     */
    public void feedLine(final int line, final ResultCallback callback);

    public void feedLine(final String printerName, final int line, final ResultCallback callback);

    public void feedLine(final PrinterIdentify printer, final int line, final ResultCallback callback);

    public void cutpaper(int paper, ResultCallback callback);

    /**
     * Unlike the sibling overloads, this one's String parameter is called printFeature rather than
     * printerName.
     */
    public void cutpaper(String printFeature, int paper, ResultCallback callback);

    public void cutpaper(PrinterIdentify printerIden, int paper, ResultCallback callback);

    public void getPrinterState(PrinterCallback callback);

    public void getPrinterState(String printerName, PrinterCallback callback);

    /**
     * print takes content in several shapes: an XmlInfo list, a PrinterScript list, a single
     * PrinterScript, or a string map paired with an XML string or used alone.
     */
    public void print(List<XmlInfo> data, ResultCallback callback);

    public void print(ArrayList<PrinterScript> scripts, ResultCallback callback);

    public void print(PrinterScript printerScript, ResultCallback callback);

    public void print(String printerName, PrinterScript printerScript, ResultCallback callback);

    /**
     * This takes only the string map, with no XML string; the two overloads near the end take
     * both.
     */
    public void print(String printerName, HashMap<String, String> strLis, ResultCallback callback);

    public void print(PrinterIdentify printer, PrinterScript printerScript, ResultCallback callback);

    public void print(String printerName, List<XmlInfo> data, ResultCallback callback);

    public void print(PrinterIdentify printer, List<XmlInfo> data, ResultCallback callback);

    public void print(String printerName, ArrayList<PrinterScript> scripts, ResultCallback callback);

    public void print(PrinterIdentify printer, ArrayList<PrinterScript> scripts, ResultCallback callback);

    /**
     * It shares the PrinterIdentifyCallback type with displayManageView, and PrinterIdentify is
     * the type the printer-specific overloads accept.
     */
    public void getSupportPrinters(PrinterIdentifyCallback callback);

    public void print(String printerName, String xml, HashMap<String, String> strLis, ResultCallback callback);

    public void print(PrinterIdentify printer, String xml, HashMap<String, String> strLis, ResultCallback callback);

    public void getPrinterState(PrinterIdentify printerIden, PrinterCallback callback);

    public void displayManageView(PrinterIdentifyCallback callback);

    /**
     * Each typed print call takes one content object of its own type, in the same three targeting
     * forms as the other operations.
     */
    public void printImage(String printerName, Image image, ResultCallback callback);

    public void printImage(PrinterIdentify printer, Image image, ResultCallback callback);

    public void printImage(Image image, ResultCallback callback);

    public void printBarcode(String printerName, Barcode barcode, ResultCallback callback);

    public void printBarcode(PrinterIdentify printer, Barcode barcode, ResultCallback callback);

    public void printBarcode(Barcode barcode, ResultCallback callback);

    public void printQrcode(String printerName, Qrcode qrcode, ResultCallback callback);

    public void printQrcode(PrinterIdentify printer, Qrcode qrcode, ResultCallback callback);

    public void printQrcode(Qrcode qrcode, ResultCallback callback);

    public void printText(String printerName, Text text, ResultCallback callback);

    public void printText(PrinterIdentify printer, Text text, ResultCallback callback);

    public void printText(Text text, ResultCallback callback);
}
