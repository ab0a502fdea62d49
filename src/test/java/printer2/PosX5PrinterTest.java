/*
 * Checks that on a device reporting model "CPOS X5" the retail Printer facade selects
 * NewLandPosX5Printer and prints through it into HostSetup's printer. Open, print, barcode and cut
 * are each awaited through the facade callback by event name, and the lines written to the host's
 * paper file are then compared.
 */
package printer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import capabilityhost.HostSetup;

import com.cyredex.retail.printer.IPrinter;
import com.cyredex.retail.printer.IPrinterCallback;
import com.cyredex.retail.printer.Printer;
import com.cyredex.retail.printer.devices.NewLandPosX5Printer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** On a "CPOS X5" the retail printer facade prints through this client into the host's printer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PosX5PrinterTest {

    /**
     * Installs a callback before running the call, so an early event is not missed, then blocks in
     * HostSetup.await until the matching event sets a result; events with other names are ignored.
     */
    private static String await(IPrinter printer, String event, Runnable call) throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        printer.setCallback(new IPrinterCallback() {
            @Override
            public void onCallback(boolean isOK, String resultCode, String resultMessage) {
                if (resultCode.equals(event)) {
                    result.set(isOK ? "ok" : "failed " + resultMessage);
                }
            }
        });
        call.run();
        return HostSetup.await(result);
    }

    @Test
    public void facadeOpensAndPrintsTextBarcodeAndCut() throws Exception {
        final HostSetup host = new HostSetup();
        // The model is set before the Printer is built, and the next assertion checks which device
        // class was selected.
        ShadowBuild.setModel("CPOS X5");
        final Printer printer = new Printer();
        assertTrue(printer.getPrinter() instanceof NewLandPosX5Printer);
        assertEquals("ok", await(printer, "open", () -> printer.bindService(host.context)));
        assertEquals("ok", await(printer, "print", () -> printer.print("Tea 12.50")));
        assertEquals("ok", await(printer, "printCode128", () -> printer.printCode128("6901234567892", 2, 64)));
        assertEquals("ok", await(printer, "cut", () -> printer.cut(false)));
        // The barcode shows as a marker line followed by an empty line, and cut(false) as "[cut
        // 0]".
        assertEquals(Arrays.asList("Tea 12.50", "[barcode] 6901234567892", "", "[cut 0]"),
                Files.readAllLines(host.printer.paper.toPath(), StandardCharsets.UTF_8));
        printer.unbindService(host.context);
        // Unbinding leaves exactly one connection recorded as unbound by the shadow application.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }
}
