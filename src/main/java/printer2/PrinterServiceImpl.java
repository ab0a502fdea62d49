/*
 * Client-side printer API that turns printer requests into asynchronous tasks against a remote
 * printer interface obtained from a binder. Overloads that take a device id string, or no printer
 * at all, fold into the PrinterIdentify form, and a missing printer is carried as null.
 * Single-item helpers for text, image, barcode, QR code, line feed and paper cut wrap their
 * payload in a one-command PrinterScript and go through submitScript. File-based printing goes
 * through submitXmlFile. Both validate their input, do nothing when no callback is given, and hand
 * a task to runAsync; tasks later reach the remote interface through remoteOf.
 */
package printer2;

import android.os.IBinder;

import app.device.RemoteService;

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

public final class PrinterServiceImpl extends AsyncServiceBase implements PrinterService {

    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandPrinterService";
    /**
     * Remote printer interface that every task calls through remoteOf; it is assigned in the
     * constructor.
     */
    public RemoteService remoteService;

    public PrinterServiceImpl(IBinder proxy) {
        // Converts the raw binder into the typed RemoteService interface that the tasks call.
        remoteService = RemoteService.RemoteServiceStub.asInterface(proxy);
    }

    /**
     * Factory that returns the implementation typed as the PrinterService interface.
     */
    public static PrinterService newInstance(IBinder proxy) {
        return new PrinterServiceImpl(proxy);
    }

    @Override
    public ServiceType type() {
        return ServiceType.PRINTER;
    }

    /**
     * Maps a null id to a null identify; otherwise, for example, "P1" becomes a PrinterIdentify
     * with id "P1". An empty string is not null, so it still produces an identify.
     */
    public final PrinterIdentify toIdentify(String deviceId) {
        return deviceId == null ? null : new PrinterIdentify().setId(deviceId);
    }

    @Override
    public void getSupportPrinters(PrinterIdentifyCallback callback) {
        // Without a callback the result could not be delivered, so no task is queued and nothing
        // is reported.
        if (callback == null) {
            return;
        }
        runAsync(new SupportPrintersTask(this, callback));
    }

    @Override
    public void getPrinterState(String deviceId, PrinterCallback callback) {
        // The id is converted first, so a null deviceId ends up as a null identify.
        getPrinterState(toIdentify(deviceId), callback);
    }

    @Override
    public void getPrinterState(PrinterCallback callback) {
        // The cast is required because a bare null would match both the String and the
        // PrinterIdentify overloads, and the call would not compile.
        getPrinterState((PrinterIdentify) null, callback);
    }

    @Override
    public void getPrinterState(PrinterIdentify identify, PrinterCallback callback) {
        if (callback == null) {
            return;
        }
        runAsync(new PrinterStateTask(this, callback, identify));
    }

    @Override
    public void displayManageView(PrinterIdentifyCallback callback) {
        // Unlike getSupportPrinters, this method makes no null check; the callback goes to the
        // task as given.
        runAsync(new ManageViewTask(this, callback));
    }

    @Override
    public void print(String deviceId, String filePath, HashMap<String, String> params, ResultCallback callback) {
        // A null deviceId gives the same request as the overload without a device.
        submitXmlFile(toIdentify(deviceId), filePath, params, callback);
    }

    @Override
    public void print(String deviceId, List<XmlInfo> xmlInfoList, ResultCallback callback) {

    }

    @Override
    public void print(String deviceId, PrinterScript printerScript, ResultCallback callback) {
        submitScript(toIdentify(deviceId), printerScript, callback);
    }

    @Override
    public void print(String deviceId, ArrayList<PrinterScript> printerScriptList, ResultCallback callback) {

    }

    @Override
    public void print(String filePath, HashMap<String, String> params, ResultCallback callback) {
        // Passes null directly as the printer identify.
        submitXmlFile(null, filePath, params, callback);
    }

    @Override
    public void print(List<XmlInfo> xmlInfoList, ResultCallback callback) {

    }

    @Override
    public void print(PrinterScript printerScript, ResultCallback callback) {
        submitScript(null, printerScript, callback);
    }

    @Override
    public void print(ArrayList<PrinterScript> printerScriptList, ResultCallback callback) {

    }

    @Override
    public void print(PrinterIdentify printerIdentify, String filePath, HashMap<String, String> params, ResultCallback callback) {
        submitXmlFile(printerIdentify, filePath, params, callback);
    }

    @Override
    public void print(PrinterIdentify printerIdentify, List<XmlInfo> xmlInfoList, ResultCallback callback) {

    }

    @Override
    public void print(PrinterIdentify printerIdentify, PrinterScript printerScript, ResultCallback callback) {
        submitScript(printerIdentify, printerScript, callback);
    }

    @Override
    public void print(PrinterIdentify printerIdentify, ArrayList<PrinterScript> printerScriptList, ResultCallback callback) {

    }

    @Override
    public void feedLine(String deviceId, int lineNum, ResultCallback callback) {
        feedLine(toIdentify(deviceId), lineNum, callback);
    }

    @Override
    public void feedLine(int lineNum, ResultCallback callback) {
        // The cast selects the PrinterIdentify overload for the same ambiguity reason as in
        // getPrinterState.
        feedLine((PrinterIdentify) null, lineNum, callback);
    }

    @Override
    public void feedLine(PrinterIdentify printerIdentify, int lineNum, ResultCallback callback) {
        // For example, feedLine(3, cb) submits a script holding one feed-line command of 3 with a
        // null printer; lineNum is not range-checked here.
        PrinterScript printerScript = new PrinterScript();
        printerScript.addFeedLine(lineNum);
        submitScript(printerIdentify, printerScript, callback);
    }

    @Override
    public void cutpaper(String deviceId, int mode, ResultCallback callback) {
        cutpaper(toIdentify(deviceId), mode, callback);
    }

    @Override
    public void cutpaper(int mode, ResultCallback callback) {
        // The cast avoids the String/PrinterIdentify ambiguity of a bare null.
        cutpaper((PrinterIdentify) null, mode, callback);
    }

    @Override
    public void cutpaper(PrinterIdentify printerIdentify, int mode, ResultCallback callback) {
        PrinterScript printerScript = new PrinterScript();
        // mode is passed to the script without any check in this class.
        printerScript.addCutPaper(mode);
        submitScript(printerIdentify, printerScript, callback);
    }

    @Override
    public void printText(String deviceId, Text dataModel, ResultCallback callback) {
        printText(toIdentify(deviceId), dataModel, callback);
    }

    @Override
    public void printText(Text dataModel, ResultCallback callback) {
        printText((PrinterIdentify) null, dataModel, callback);
    }

    @Override
    public void printText(PrinterIdentify printerIdentify, Text text, ResultCallback callback) {
        // This check runs before submitScript, so a null text throws even when the callback is
        // null and the request would otherwise be dropped.
        if (text == null) {
            throw new IllegalArgumentException("text can't null");
        }
        // Wraps the single text item in its own one-command script.
        PrinterScript printerScript = new PrinterScript();
        printerScript.addText(text);
        submitScript(printerIdentify, printerScript, callback);
    }

    @Override
    public void printImage(String deviceId, Image dataModel, ResultCallback callback) {
        printImage(toIdentify(deviceId), dataModel, callback);
    }

    @Override
    public void printImage(Image dataModel, ResultCallback callback) {
        printImage((PrinterIdentify) null, dataModel, callback);
    }

    @Override
    public void printImage(PrinterIdentify printerIdentify, Image image, ResultCallback callback) {
        // This check runs before the callback check in submitScript, so a null image throws even
        // without a callback.
        if (image == null) {
            throw new IllegalArgumentException("image can't null");
        }
        PrinterScript printerScript = new PrinterScript();
        printerScript.addImage(image);
        submitScript(printerIdentify, printerScript, callback);
    }

    @Override
    public void printBarcode(String deviceId, Barcode dataModel, ResultCallback callback) {
        printBarcode(toIdentify(deviceId), dataModel, callback);
    }

    @Override
    public void printBarcode(Barcode dataModel, ResultCallback callback) {
        printBarcode((PrinterIdentify) null, dataModel, callback);
    }

    @Override
    public void printBarcode(PrinterIdentify printerIdentify, Barcode barcode, ResultCallback callback) {
        // As with text and image, the payload is validated before the callback is considered.
        if (barcode == null) {
            throw new IllegalArgumentException("barcode can't null");
        }

        PrinterScript printerScript = new PrinterScript();
        printerScript.addBarcode(barcode);
        submitScript(printerIdentify, printerScript, callback);
    }

    @Override
    public void printQrcode(String deviceId, Qrcode dataModel, ResultCallback callback) {
        printQrcode(toIdentify(deviceId), dataModel, callback);
    }

    @Override
    public void printQrcode(Qrcode dataModel, ResultCallback callback) {
        printQrcode((PrinterIdentify) null, dataModel, callback);
    }

    @Override
    public void printQrcode(PrinterIdentify printerIdentify, Qrcode qrcode, ResultCallback callback) {
        // A null qrcode throws here regardless of the callback.
        if (qrcode == null) {
            throw new IllegalArgumentException("qrcode can't null");
        }
        PrinterScript printerScript = new PrinterScript();
        printerScript.addQrcode(qrcode);
        submitScript(printerIdentify, printerScript, callback);
    }

    /**
     * Synchronized on the service instance, so validation and the hand-off to runAsync do not
     * interleave across threads. The script check comes first, so a null script throws even with a
     * null callback, while a null callback alone silently drops the request.
     */
    public final synchronized void submitScript(PrinterIdentify printerIdentify, PrinterScript printerScript, ResultCallback callback) {
        if (printerScript == null) {
            throw new IllegalArgumentException("script can't null");
        }
        if (callback == null) {
            return;
        }
        runAsync(new SubmitScriptTask(this, callback, printerIdentify, printerScript));
    }

    /**
     * Follows the same order as submitScript: a null filePath throws, then a null callback drops
     * the request. params and printerIdentify may be null and are passed through to the task
     * unchanged.
     */
    public final synchronized void submitXmlFile(PrinterIdentify printerIdentify, String filePath, HashMap<String, String> params, ResultCallback callback) {
        if (filePath == null) {
            throw new IllegalArgumentException("filePath can't null");
        }
        if (callback == null) {
            return;
        }
        runAsync(new SubmitXmlTask(this, callback, printerIdentify, filePath, params));
    }

    /**
     * Static accessor the task classes use to reach the remote interface of the service they were
     * created for.
     */
    public static RemoteService remoteOf(PrinterServiceImpl you) {
        return you.remoteService;
    }
}
