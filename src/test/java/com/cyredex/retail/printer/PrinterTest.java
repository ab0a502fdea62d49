package com.cyredex.retail.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.cyredex.retail.printer.devices.AnyPos80Printer;
import com.cyredex.retail.printer.devices.RK3288Printer;
import com.cyredex.retail.printer.devices.Sed300Printer;
import com.cyredex.retail.printer.devices.T1HostPrinter;
import com.cyredex.retail.printer.tools.Command;
import com.cyredex.retail.printer.tools.Template;
import com.cyredex.retail.printer.unionpos.BarCodeUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.StandInPrinterService;
import com.talrenia.libusb.UsbIcodDevice;
import com.talrenia.libusb.UsbNative;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterTest {
    private static final String QR = "https://mall.example/order/1001";
    private static final String BAR = "6901234567892";
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        UsbNative.ATTACHED.clear();
        InnerPrinterManager.getInstance().installed = null;
    }

    @Test
    public void usbSdkPrintersPrintTicketOverLibusb() throws Exception {
        for (String model : new String[]{"SED300_H", "Anypos80"}) {
            UsbNative.ATTACHED.clear();
            ShadowBuild.setModel(model);
            Printer missing = new Printer();
            missing.open(context);
            assertFalse(missing.connect());
            assertFalse(missing.print("no printer\n"));

            UsbIcodDevice device = new UsbIcodDevice(0x0483, 0x5743, "80mm printer");
            UsbNative.ATTACHED.add(device);
            Printer printer = new Printer();
            assertTrue(printer.getPrinter() instanceof Sed300Printer || printer.getPrinter() instanceof AnyPos80Printer);
            assertTrue(printer.open(context));
            assertTrue(printer.connect());
            assertTrue(printer.print("Coffee x1  12.00\n"));
            assertTrue(printer.printCode128(BAR, 2, 80));
            assertTrue(printer.printQRCode(QR, 200, 40));
            assertTrue(printer.cut(true));
            assertTrue(printer.disconnect());
            // nothing reaches a disconnected printer, and the print says so
            assertFalse(printer.print(java.util.Collections.singletonList("lost\n".getBytes())));

            String out = new String(device.received.toByteArray(), "ISO-8859-1");
            assertTrue(out.contains("Coffee x1  12.00\n"));
            assertTrue(out.contains("\u001dk\u0049\u000f{B" + BAR));
            assertTrue(out.contains("1P0" + QR + "\u001d(k\u0003\u00001Q0"));
            assertTrue(out.endsWith("\u001dV\u0000"));
        }
    }

    @Test
    public void rk3288PrintsRawEscPosOverUsbHost() throws Exception {
        ShadowBuild.setModel("RK3288");
        UsbManager usb = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        Printer missing = new Printer();
        assertFalse(missing.open(context));

        shadowOf(usb).addOrUpdateUsbDevice(usbPrinter(), true);
        Printer printer = new Printer();
        assertTrue(printer.getPrinter() instanceof RK3288Printer);
        assertTrue(printer.bindService(context));
        assertTrue(printer.open(context));
        assertTrue(printer.connect());
        ShadowUsbDeviceConnection connection = shadowOf(((RK3288Printer) printer.getPrinter()).usbConnection);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Thread reader = drain(connection.getOutgoingDataStream(), out);

        List<byte[]> ticket = new ArrayList<>();
        ticket.add(Command.RESET);
        Template.printTwoData("Coffee x1", "12.00", 32, ticket);
        ticket.add(Template.toRasterBytes(BarCodeUtils.createOneDCode(BAR, 300, 80)));
        ticket.add(Template.toRasterBytes(BarCodeUtils.createQrCodeBitmap(QR, 200)));
        assertTrue(printer.print(ticket));
        assertTrue(printer.cut(true));
        printer.disconnect();
        printer.unbindService(context);
        reader.join(2000);

        byte[] bytes;
        synchronized (out) {
            bytes = out.toByteArray();
        }
        String text = new String(bytes, Charset.forName("GBK"));
        assertTrue(text.contains("Coffee x1" + " ".repeat(18) + "12.00\n"));
        assertEquals(BAR, decodeRaster(bytes, 0));
        assertEquals(QR, decodeRaster(bytes, 1));
        assertTrue(text.endsWith("\u001dV\u0000"));
    }

    @Test
    public void t1HostPrintsThroughBuiltInPrinterService() throws Exception {
        ShadowBuild.setBrand("SUNMI");
        ShadowBuild.setModel("T1");
        Printer missing = new Printer();
        assertFalse(missing.bindService(context));
        assertFalse(missing.print("no service\n"));

        StandInPrinterService service = new StandInPrinterService();
        InnerPrinterManager.getInstance().installed = service;
        Printer printer = new Printer();
        assertTrue(printer.getPrinter() instanceof T1HostPrinter);
        assertTrue(printer.bindService(context));
        shadowOf(Looper.getMainLooper()).idle();
        // the service drops: the printer binds again with the context it was bound with
        ((T1HostPrinter) printer.getPrinter()).innerCallback.onDisconnected();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(printer.isCanPrint(true));
        assertTrue(printer.open(context));
        assertTrue(printer.print("Coffee x1  12.00\n"));
        assertTrue(printer.printRaster(BarCodeUtils.createOneDCode(BAR, 300, 80)));
        assertTrue(printer.printRaster(BarCodeUtils.createQrCodeBitmap(QR, 200)));
        assertTrue(printer.cut(true));

        assertEquals("Coffee x1  12.00\n", service.printed.toString("UTF-8"));
        assertEquals(BAR, decode(service.bitmaps.get(0)));
        assertEquals(QR, decode(service.bitmaps.get(1)));
        assertEquals(1, service.cuts);
        // a fault the self-check finds reaches the callback
        boolean[] checked = {true};
        printer.setCallback((ok, code, message) -> checked[0] = ok);
        service.state = 2;
        printer.selfCheck();
        assertFalse(checked[0]);
    }

    private static UsbDevice usbPrinter() {
        UsbInterface intf = new UsbInterface(0, 0, "printer", 7, 1, 2);
        intf.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x81, 2, 64, 0), new UsbEndpoint(0x01, 2, 64, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "cfg", 0x80, 50);
        config.setInterfaces(new UsbInterface[]{intf});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 4070, 33054, 7, 1, 2, "maker", "printer", "1.0",
                new UsbConfiguration[]{config}, "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
    }

    private static Thread drain(InputStream in, ByteArrayOutputStream out) {
        Thread thread = new Thread(() -> {
            byte[] buf = new byte[4096];
            try {
                for (int n; (n = in.read(buf)) > 0; ) {
                    synchronized (out) {
                        out.write(buf, 0, n);
                    }
                }
            } catch (Exception ignored) {
                // the pipe ends with the connection
            }
        });
        thread.start();
        return thread;
    }

    /** Decodes the index-th GS v 0 raster image in the printed bytes. */
    private static String decodeRaster(byte[] bytes, int index) throws Exception {
        for (int i = 0; i + 8 < bytes.length; i++) {
            if (bytes[i] == 0x1D && bytes[i + 1] == 0x76 && bytes[i + 2] == 0x30 && index-- == 0) {
                int rowBytes = (bytes[i + 4] & 0xFF) + (bytes[i + 5] & 0xFF) * 256;
                int height = (bytes[i + 6] & 0xFF) + (bytes[i + 7] & 0xFF) * 256;
                int[] pixels = new int[rowBytes * 8 * height];
                for (int p = 0; p < pixels.length; p++) {
                    boolean black = (bytes[i + 8 + p / 8] & (0x80 >> (p % 8))) != 0;
                    pixels[p] = black ? 0xFF000000 : 0xFFFFFFFF;
                }
                return decode(rowBytes * 8, height, pixels);
            }
        }
        throw new AssertionError("no raster image " + index);
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int p = 0; p < pixels.length; p++) {
            if ((pixels[p] >>> 24) < 0x80) pixels[p] = 0xFFFFFFFF;
        }
        return decode(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }

    private static String decode(int width, int height, int[] pixels) throws Exception {
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }
}
