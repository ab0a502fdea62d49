// Stand-in for the POS terminal's printer service (a host program driving the receipt printer):
// it has one printer, and prints what it receives as lines of text into printed.txt in a folder
// on this machine; each image goes beside it as image-N.png with the bytes it was sent.
package capabilityhost;

import android.os.RemoteException;
import android.util.Base64;

import app.device.PrintResultListener;
import app.device.PrinterListListener;
import app.device.PrinterStateListener;
import app.device.RemoteService;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Line;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.PrinterState;
import com.newland.pospp.openapi.model.printer.PrinterType;
import com.newland.pospp.openapi.model.printer.XmlInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HostPrinterService extends RemoteService.RemoteServiceStub {

    public final PrinterIdentify printer = new PrinterIdentify().setId("POS").setName("receipt printer")
            .setType(PrinterType.POS_PRINTER).setDefault(true);
    public final File folder;
    public final File paper;
    private int images;

    public HostPrinterService(File folder) {
        this.folder = folder;
        this.paper = new File(folder, "printed.txt");
        folder.mkdirs();
    }

    @Override
    public void printByScript(PrinterIdentify printIden, PrinterScript script, PrintResultListener callback)
            throws RemoteException {
        printByScriptList(printIden, Collections.singletonList(script), callback);
    }

    @Override
    public void printByScriptList(PrinterIdentify printIden, List<PrinterScript> scripts,
            PrintResultListener callback) throws RemoteException {
        if (!known(printIden, callback)) {
            return;
        }
        try {
            List<String> lines = new ArrayList<>();
            for (PrinterScript script : scripts) {
                for (int i = 0; i < script.size(); i++) {
                    render(script.getLine(i), lines);
                }
            }
            feed(lines);
            callback.onSuccess();
        } catch (IOException e) {
            callback.onError(new NewlandError(NewlandError.PRINT_FAILED, e.toString()));
        }
    }

    @Override
    public void printByXml(PrinterIdentify printIden, String xmlFile, Map params, PrintResultListener callback)
            throws RemoteException {
        try {
            String xml = new String(Files.readAllBytes(new File(xmlFile).toPath()), StandardCharsets.UTF_8);
            printXml(printIden, xml, params, callback);
        } catch (IOException e) {
            callback.onError(new NewlandError(NewlandError.PRINT_PARSE_FAILED, e.toString()));
        }
    }

    @Override
    public void printByXmlList(PrinterIdentify printIden, List<XmlInfo> xmlInfos, PrintResultListener callback)
            throws RemoteException {
        for (XmlInfo info : xmlInfos) {
            printByXml(printIden, info.getFilePath(), info.params, callback);
        }
    }

    @Override
    public void printByXmlString(PrinterIdentify printIden, String xml, PrintResultListener callback)
            throws RemoteException {
        printXml(printIden, xml, null, callback);
    }

    @Override
    public void getSupportPrinters(PrinterListListener listener) throws RemoteException {
        listener.onSuccess(Collections.singletonList(printer));
    }

    @Override
    public void displayManageView(PrinterListListener listener) throws RemoteException {
        getSupportPrinters(listener);
    }

    @Override
    public void getPrinterState(PrinterIdentify printIden, PrinterStateListener listener) throws RemoteException {
        if (printIden != null && !printer.getId().equals(printIden.getId())) {
            listener.onError(new NewlandError(NewlandError.PRINTER_NOT_FIND));
            return;
        }
        listener.onSuccess(printer, PrinterState.READY);
    }

    /** Each element's text is one line; ${name} takes the value of the parameter name. */
    private void printXml(PrinterIdentify printIden, String xml, Map params, PrintResultListener callback)
            throws RemoteException {
        if (!known(printIden, callback)) {
            return;
        }
        if (params != null) {
            for (Object key : params.keySet()) {
                xml = xml.replace("${" + key + "}", String.valueOf(params.get(key)));
            }
        }
        List<String> lines = new ArrayList<>();
        for (String text : xml.split("<[^>]*>")) {
            if (!text.trim().isEmpty()) {
                lines.add(text.trim());
            }
        }
        try {
            feed(lines);
            callback.onSuccess();
        } catch (IOException e) {
            callback.onError(new NewlandError(NewlandError.PRINT_FAILED, e.toString()));
        }
    }

    private boolean known(PrinterIdentify printIden, PrintResultListener callback) throws RemoteException {
        if (printIden == null || printer.getId().equals(printIden.getId())) {
            return true;
        }
        callback.onError(new NewlandError(NewlandError.PRINTER_NOT_FIND, "no printer " + printIden.getId()));
        return false;
    }

    private void render(Line line, List<String> lines) throws IOException {
        if (line.isText()) {
            lines.add(line.getText().getTxt());
        } else if (line.isTexts()) {
            lines.add(line.getTexts().getTxt());
        } else if (line.isBarcode()) {
            lines.add("[barcode] " + line.getBarcode().getBarcode());
        } else if (line.isQrcode()) {
            lines.add("[qrcode] " + line.getQrcode().getQrcode());
        } else if (line.isDivider()) {
            lines.add("--------------------------------");
        } else if (line.isFeedline()) {
            for (int i = 0; i < line.getFeedline(); i++) {
                lines.add("");
            }
        } else if (line.isCutPaper()) {
            lines.add("[cut " + line.getCutpaper() + "]");
        } else if (line.isImage()) {
            String path = line.getImage().getPath();
            byte[] bytes;
            if (path.startsWith("base64://")) {
                bytes = Base64.decode(path.substring("base64://".length()), Base64.DEFAULT);
            } else {
                bytes = Files.readAllBytes(new File(path.replaceFirst("^local://", "")).toPath());
            }
            File image = new File(folder, "image-" + (++images) + ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                out.write(bytes);
            }
            lines.add("[image] " + image.getName());
        }
    }

    private void feed(List<String> lines) throws IOException {
        try (FileOutputStream out = new FileOutputStream(paper, true)) {
            for (String line : lines) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
    }
}
