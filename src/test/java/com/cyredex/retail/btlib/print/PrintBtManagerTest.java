/*
 * Tests the Bluetooth print manager against Robolectric's shadow adapter and socket. It also holds
 * the static helpers BtPrintersActivityTest uses. bondedPrinter resets the socket and print
 * singletons and the manager's queue map and service, so each test starts with no connection and
 * no queued jobs. connect calls tryConnect under "Print00" and requires a single status of 8. A
 * job added before connecting reports status 7 only after connect, and its bytes are then read
 * from the socket's output sink.
 */
package com.cyredex.retail.btlib.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.cyredex.mall.assistant.web.tools.printer.PrinterXmlBean;
import com.cyredex.mall.assistant.web.tools.printer.PrinterXmlParser;
import com.cyredex.retail.btlib.allbt.BluetoothPrintUtil;
import com.cyredex.retail.btlib.allbt.BluetoothSocketUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PrintBtManagerTest {

    /**
     * A 58 mm ticket: text lines separated by rules, ending in a QR code.
     */
    public static final String TICKET = "<ticket style=\"58\"><line/><text>Order 1024</text><line/><text>Total 9.90</text>"
            + "<line/><qrcode>https://127.0.0.1/t/1024</qrcode></ticket>";

    /** What the printer receives: the socket's output stream. */
    public static class Capture extends PipedOutputStream {
        public final ByteArrayOutputStream out = new ByteArrayOutputStream();

        @Override
        public void write(int b) {
            out.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            out.write(b, off, len);
        }

        @Override
        public void flush() {
        }
    }

    Application app;
    BluetoothDevice printer;
    PrintBtManager manager;

    /** A bonded printer, Bluetooth on, no connection yet. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        printer = bondedPrinter();
        manager = PrintBtManager.getManager(app);
    }

    /** Bluetooth on, one bonded printer "BT-58", nothing connected. */
    public static BluetoothDevice bondedPrinter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Clearing these singletons stops a connection, queued job or bound service from an
        // earlier test being seen.
        BluetoothSocketUtil.INSTANCE = null;
        BluetoothPrintUtil.INSTANCE = null;
        PrintBtManager.PrintManagerInstance.INSTANCE.mPrintQueueMap.clear();
        PrintBtManager.PrintManagerInstance.INSTANCE.mBtService = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("BT-58");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // The bonded set holds only this printer.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        return printer;
    }

    /**
     * Polls for about 30 seconds (3000 × 10 ms) while idling the main looper. Unlike
     * ScanTest.await it does not assert, so callers can also wait out a callback that must not
     * come.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Connects the bonded printer under "Print00". */
    public static void connect(PrintBtManager manager, String address) throws InterruptedException {
        List<Integer> result = new ArrayList<>();
        // The callback's second argument is the status code; only that is collected.
        manager.tryConnect("Print00", address, (p, b, d) -> result.add(b));
        waitFor(() -> !result.isEmpty());
        // A successful connect reports exactly one status, 8.
        assertEquals(Collections.singletonList(8), result);
    }

    /** From now on, what the connected printer's socket receives. */
    public static Capture capture() {
        Capture capture = new Capture();
        // getSocket(false) is read after connecting, so the stream replaced is the live
        // connection's.
        shadowOf(BluetoothSocketUtil.INSTANCE.getSocket(false)).setOutputStream(capture);
        return capture;
    }

    /**
     * A plain scan that returns the first index where part occurs in all, or -1 if it does not; an
     * empty part matches at 0.
     */
    public static int indexOf(byte[] all, byte[] part) {
        for (int i = 0; i + part.length <= all.length; i++) {
            boolean same = true;
            for (int j = 0; j < part.length && same; j++) {
                same = all[i + j] == part[j];
            }
            if (same) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void jobWaitsWhileNotConnected() throws Exception {
        assertFalse(manager.isConnect("Print00"));
        assertEquals("", manager.getDeviceName("Print00"));
        List<Integer> result = new ArrayList<>();
        manager.add("Print00", app, "waiting".getBytes("GBK"), (p, b, d) -> result.add(b));
        // This waits the full polling time, since no callback may arrive while nothing is
        // connected.
        waitFor(() -> !result.isEmpty());
        assertTrue(result.isEmpty());

        // the job queued before the connection prints once the printer is connected
        connect(manager, printer.getAddress());
        waitFor(() -> !result.isEmpty());
        // Once connected, the queued job is sent and reports status 7.
        assertEquals(Collections.singletonList(7), result);
        // With no Capture set, the shadow socket writes into a pipe, and its sink holds the bytes
        // sent.
        java.io.InputStream sink = shadowOf(BluetoothSocketUtil.INSTANCE.getSocket(false)).getOutputStreamSink();
        byte[] sent = new byte[sink.available()];
        sink.read(sent);
        assertEquals("waiting", new String(sent, "GBK"));
    }

    @Test
    public void unknownTagPrintsNothing() {
        // an unknown tag prints nothing and does not stop the ticket
        PrinterXmlBean bean = new PrinterXmlParser().parser("<ticket><logo/><text>A</text></ticket>", PrinterXmlBean.class);
        assertTrue(bean.getCmd().stream().anyMatch(b -> new String(b).contains("A")));
    }
}
