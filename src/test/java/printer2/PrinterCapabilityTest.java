/*
 * Binds the printer capability through ServiceManagersHelper to a plain HostSetup host and checks
 * the lines the host writes to its paper file, one line for each printed item. Each test gets a
 * new host and helper from setUp. bindPrinter and await turn the callback-based API into returned
 * values: the bound service, or "ok" or "error <code>". The tests cover support checks and reuse
 * of the connection, a missing capability, each kind of print item, scripts and XML templates, the
 * printer list and state, and an unknown printer id.
 */
package printer2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import capabilityhost.HostSetup;

import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Barcode;
import com.newland.pospp.openapi.model.printer.Image;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.PrinterState;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.newland.pospp.openapi.model.printer.Text;
import com.newland.pospp.openapi.model.printer.XmlInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrinterCapabilityTest {
    private HostSetup host;
    private ServiceManagersHelper helper;

    @Before
    public void setUp() {
        // With new HostSetup(), unlike HostSetup.all() in the device tests, a scanner request gets
        // CAPABILITY_NOT_FOUND.
        host = new HostSetup();
        helper = new ServiceManagersHelper(host.context);
    }

    private PrinterService bindPrinter() throws Exception {
        final AtomicReference<PrinterService> bound = new AtomicReference<>();
        // onError is left empty, so a failed bind leaves the reference unset.
        helper.getPrinterManager(new ServiceCallback.PrinterServiceCallback() {
            @Override
            public void onSuccess(PrinterService service, CapabilityProvider provider) {
                bound.set(service);
            }

            @Override
            public void onError(NewlandError error) {
            }
        });
        return HostSetup.await(bound);
    }

    /** Waits for a ResultCallback and gives "ok" or the error code. */
    private static String await(PrintCall call) throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        call.run(new ResultCallback() {
            @Override
            public void onError(NewlandError error) {
                // The "error <code>" text is what missingPrinterGivesTheErrorCallback compares
                // against.
                result.set("error " + error.code);
            }

            @Override
            public void onSuccess() {
                result.set("ok");
            }
        });
        return HostSetup.await(result);
    }

    /**
     * Lets each test pass a lambda that hands the callback to whichever print method it is
     * checking.
     */
    interface PrintCall {
        void run(ResultCallback callback);
    }

    private List<String> paper() throws Exception {
        // The host keeps every printed item as a UTF-8 line in this file, so each test checks all
        // output in order.
        return Files.readAllLines(host.printer.paper.toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void bindsThePrinterCapabilityAndReusesTheConnection() throws Exception {
        final AtomicReference<Boolean> support = new AtomicReference<>();
        helper.isSupport(new BooleanCallback() {
            @Override
            public void onResponse(boolean value) {
                support.set(value);
            }

            @Override
            public void onError(NewlandError error) {
            }
        });
        assertTrue(HostSetup.await(support));
        PrinterService first = bindPrinter();
        assertTrue(first instanceof PrinterManager);
        // The second request finds the cached connection and still gets its service.
        assertTrue(bindPrinter() instanceof PrinterManager);
    }

    @Test
    public void unknownCapabilityGivesTheErrorCallback() throws Exception {
        final AtomicReference<Integer> code = new AtomicReference<>();
        helper.getScannerManager(new ServiceCallback.ConfigCallback() {
            @Override
            public void onSuccess(ScannerApi service, CapabilityProvider provider) {
                code.set(0);
            }

            @Override
            public void onError(NewlandError error) {
                code.set(error.code);
            }
        });
        assertEquals(NewlandError.CAPABILITY_NOT_FOUND, (int) HostSetup.await(code));
    }

    @Test
    public void printsTextBarcodeQrcodeImageFeedAndCut() throws Exception {
        final PrinterService printer = bindPrinter();
        // Only the bytes matter here, because the host is expected to store the decoded bytes
        // unchanged.
        final byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        assertEquals("ok", await(cb -> printer.printText(new Text().setTxt("TOTAL 12.50"), cb)));
        final Barcode barcode = new Barcode().setBarcode("6901234567892");
        assertEquals("ok", await(cb -> printer.printBarcode(barcode, cb)));
        assertEquals("ok", await(cb -> printer.printQrcode(new Qrcode().setQrcode("https://127.0.0.1/t/1"), cb)));
        final Image image = new Image().setPath("base64://" + Base64.encodeToString(png, Base64.NO_WRAP));
        assertEquals("ok", await(cb -> printer.printImage(image, cb)));
        assertEquals("ok", await(cb -> printer.feedLine(2, cb)));
        assertEquals("ok", await(cb -> printer.cutpaper(1, cb)));
        // feedLine(2) shows as two empty lines and cutpaper(1) as "[cut 1]", and the image line
        // names the file the host saved.
        assertEquals(Arrays.asList("TOTAL 12.50", "[barcode] 6901234567892", "[qrcode] https://127.0.0.1/t/1",
                "[image] image-1.png", "", "", "[cut 1]"), paper());
        assertArrayEquals(png, Files.readAllBytes(new File(host.printer.folder, "image-1.png").toPath()));
    }

    @Test
    public void printsScriptsAndXmlFilesSingleAndInLists() throws Exception {
        final PrinterService printer = bindPrinter();
        final ArrayList<PrinterScript> scripts = new ArrayList<>(Arrays.asList(
                new PrinterScript().addText("first"), new PrinterScript().addText("second")));
        // The single print and then the list print give "first" once and then "first" and
        // "second".
        assertEquals("ok", await(cb -> printer.print(scripts.get(0), cb)));
        assertEquals("ok", await(cb -> printer.print(scripts, cb)));
        final File xml = new File(host.context.getFilesDir(), "ticket.xml");
        // ${no} in the template is replaced from the params map, so it prints "Order 42".
        Files.write(xml.toPath(), "<ticket><line>Order ${no}</line></ticket>".getBytes(StandardCharsets.UTF_8));
        final HashMap<String, String> params = new HashMap<>();
        params.put("no", "42");
        assertEquals("ok", await(cb -> printer.print(xml.getPath(), params, cb)));
        // The list form takes XmlInfo entries, each holding a path and its params, and prints the
        // same line again.
        assertEquals("ok", await(cb -> printer.print(Arrays.asList(new XmlInfo(xml.getPath(), params)), cb)));
        assertEquals(Arrays.asList("first", "first", "second", "Order 42", "Order 42"), paper());
    }

    @Test
    public void listsPrintersAndTellsTheirState() throws Exception {
        final PrinterService printer = bindPrinter();
        final AtomicReference<List<PrinterIdentify>> printers = new AtomicReference<>();
        final AtomicReference<List<PrinterIdentify>> managed = new AtomicReference<>();
        // Both requests are made before either result is awaited.
        printer.getSupportPrinters(callback(printers));
        printer.displayManageView(callback(managed));
        assertEquals("POS", HostSetup.await(printers).get(0).getId());
        assertEquals("POS", HostSetup.await(managed).get(0).getId());
        final AtomicReference<Object> state = new AtomicReference<>();
        final AtomicReference<Object> missing = new AtomicReference<>();
        printer.getPrinterState(stateCallback(state));
        // "USB-9" is a printer id the host does not know, so its state request ends in the error
        // callback.
        printer.getPrinterState("USB-9", stateCallback(missing));
        assertSame(PrinterState.READY, HostSetup.await(state));
        assertEquals(NewlandError.PRINTER_NOT_FIND, HostSetup.await(missing));
    }

    @Test
    public void missingPrinterGivesTheErrorCallback() throws Exception {
        final PrinterService printer = bindPrinter();
        assertEquals("error " + NewlandError.PRINTER_NOT_FIND,
                await(cb -> printer.printText("USB-9", new Text().setTxt("lost"), cb)));
    }

    /**
     * onError is left empty, so an error leaves the list reference unset.
     */
    private static PrinterIdentifyCallback callback(final AtomicReference<List<PrinterIdentify>> result) {
        return new PrinterIdentifyCallback() {
            @Override
            public void onSuccess(List<PrinterIdentify> printers) {
                result.set(printers);
            }

            @Override
            public void onError(NewlandError error) {
            }
        };
    }

    /**
     * The state or the error code goes into one Object reference, so a test can compare either
     * one.
     */
    private static PrinterCallback stateCallback(final AtomicReference<Object> result) {
        return new PrinterCallback() {
            @Override
            public void onSuccess(PrinterIdentify printer, PrinterState state) {
                result.set(state);
            }

            @Override
            public void onError(NewlandError error) {
                result.set(error.code);
            }
        };
    }
}
