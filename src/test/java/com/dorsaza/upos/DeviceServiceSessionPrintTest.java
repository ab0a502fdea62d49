/*
 * Exercises the UPOS device-service session and print paths under Robolectric, against an
 * in-process DeviceServiceHost that records what each call did. UposHost.bind or UposHost.login
 * prepares the host, then each test drives an SDK entry point (SystemManager, PrinterManager, the
 * retail Printer facade, MultiplePrinter, PrinterUtils, CashBoxManager, LogRecordManager) and
 * asserts on the host's recorded lines, bitmaps, config bundle and call strings. Asynchronous
 * results land in the result field and are polled with UposHost.await. Login must come before
 * device calls: bound-only sessions and rejected keys are expected to throw SdkException.
 */
package com.dorsaza.upos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.action.ServiceAction;
import app.cashbox.CashBoxListenerImpl;
import app.logrecord.LogRecordManager;
import cashbox.CashBoxManager;
import cashbox2.CashBoxListener;
import com.cyredex.retail.printer.Printer;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.printer.FeedUnitEnum;
import com.dorsaza.upos.sdk.printer.GrayLevelEnum;
import com.dorsaza.upos.sdk.system.BeeperModeEnum;
import com.dorsaza.upos.sdk.system.ModuleEnum;
import com.dorsaza.upos.uapi.DeviceServiceHost;
import com.dorsaza.upos.uapi.device.reader.mag.MagCardInfoEntity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import printer.FeedPaperParams;
import printer.PrinterManager;
import printer.multi.MultiplePrinter;
import printer3.PrinterUtils;
import system.manager.SystemManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceServiceSessionPrintTest {
    /**
     * Sentinel that async callbacks overwrite; tests wait until it leaves -100. JUnit 4 builds a
     * new instance per test method, so each test starts from -100 again.
     */
    int result = -100;

    @Test
    public void loginThenLogout() throws Exception {
        DeviceServiceHost host = UposHost.login();
        assertEquals(0, UposHost.status);
        assertTrue(UposHost.loggedIn());
        assertEquals("12345678", host.appKey);
        // Running this action must not drop the session, which the next assertion checks.
        ServiceAction.getInstance().execute("setBinderDiedListener");
        assertTrue(UposHost.loggedIn());

        // Logout both clears the host's login flag and discards the ServiceAction singleton, so
        // later calls need a fresh login.
        SystemManager.getInstance().deviceServiceLogout();
        assertFalse(host.loggedIn);
        assertNull(ServiceAction.getInstance());
    }

    @Test
    public void bindWithoutLoginStillConnects() throws Exception {
        DeviceServiceHost host = UposHost.bind();
        // Reset before binding so the await below waits for this bind's callback, not a value left
        // by UposHost.bind.
        UposHost.status = -100;
        SystemManager.getInstance().bindDeviceService(RuntimeEnvironment.getApplication(), null, "00000001", s -> UposHost.status = s);
        UposHost.await(() -> UposHost.status != -100);
        assertEquals(0, UposHost.status);
        assertTrue(UposHost.loggedIn());
        // The key stays null, showing bindDeviceService connects without passing a login key to
        // the host.
        assertNull(host.appKey);
        SystemManager.getInstance().unBindDeviceService();
        assertNull(ServiceAction.getInstance());
    }

    @Test
    public void appKeyMustBeEightDigits() {
        UposHost.bind();
        // A seven-digit key and an eight-character key with a letter are both rejected with
        // SdkException before any connection is made.
        for (String key : new String[] {"1234567", "1234567a"}) {
            try {
                SystemManager.getInstance().deviceServiceLogin(RuntimeEnvironment.getApplication(), null, key, s -> { });
                fail(key);
            } catch (SdkException expected) {
            }
        }
        // No ServiceAction exists afterwards, so a rejected key leaves no half-open session.
        assertNull(ServiceAction.getInstance());
    }

    @Test
    public void callsBeforeLoginAreRefused() throws Exception {
        UposHost.bind();
        try {
            // Bound but not logged in, so reading the serial number must be refused.
            SystemManager.getInstance().readSN();
            fail();
        } catch (SdkException expected) {
        }
        // bound but the service has not connected yet
        SystemManager.getInstance().deviceServiceLogin(RuntimeEnvironment.getApplication(), null, "12345678", s -> { });
        // deviceServiceLogin returns before the connection completes, so printer init straight
        // after it is still refused.
        try {
            new PrinterManager().initPrinter();
            fail();
        } catch (SdkException expected) {
        }
    }

    @Test
    public void systemCalls() throws Exception {
        DeviceServiceHost host = UposHost.login();
        // Seeds the host bundles that readSN, getDeviceInfo and getDeviceDetail read back.
        host.devInfo.putString("sn", "N7NL000123");
        host.devInfo.putString("vendor", "acme");
        host.devDetail.putString("model_num", "P1");
        SystemManager sm = SystemManager.getInstance();
        assertEquals("N7NL000123", sm.readSN());
        assertEquals("acme", sm.getDeviceInfo().get(ModuleEnum.VENDOR));
        assertEquals("P1", sm.getDeviceDetail().getString("model_num"));
        sm.beep(BeeperModeEnum.FAIL);
        // The host records the mode code it receives; FAIL arrives as 2.
        assertEquals(Arrays.asList(2), host.beeps);
        sm.setChargeDisplayMode(true);
        sm.resetSystemSecret();
        assertTrue(host.calls.containsAll(Arrays.asList("setChargeDisplayMode true", "resetSystemSecret")));

        host.magCard = new MagCardInfoEntity();
        // Track-2 data; the card number is the part before the '=' separator, as the assertion
        // below checks.
        MagCardInfoEntity.setTk2(host.magCard, "6222020000000001=2512");
        Bundle params = new Bundle();
        params.putInt("timeout", 30);
        String[] cardNo = new String[1];
        // The callback copies cardNo out of its bundle; the call itself returns 0.
        assertEquals(0, sm.getFinancialCardNo((code, data) -> cardNo[0] = data.getString("cardNo"), params));
        assertEquals("6222020000000001", cardNo[0]);

        // The LED driver is reached directly through the service action, bypassing SystemManager.
        ServiceAction.getInstance().getDeviceService().getLEDDriver().setLed(2, true);
        assertEquals(Boolean.TRUE, host.leds.get(2));
    }

    @Test
    public void printTicket() throws Exception {
        DeviceServiceHost host = UposHost.login();
        PrinterManager printer = new PrinterManager();
        // Items are queued in order and sent only by startPrint, whose result arrives through the
        // callback.
        assertEquals(0, printer.initPrinter());
        assertEquals(0, printer.getStatus());
        printer.setGray(GrayLevelEnum.LEVEL_3);
        printer.setPrnText("SHOP 12", null);
        printer.setPrnText("TOTAL 9.90", null);
        printer.setPrnScript("!asc l\n*text c PAID", "");
        printer.setPrnTplText("footer");
        printer.setReverse();
        printer.setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        FeedPaperParams feed = new FeedPaperParams();
        feed.setNum(3);
        feed.setUnit(FeedUnitEnum.LINE);
        printer.feedPaper(feed);
        printer.cutPaper();
        printer.startPrint(r -> result = r);
        UposHost.await(() -> result != -100);

        assertEquals(0, result);
        // Plain text, script and template text all land in printedLines in call order; the bitmap
        // is kept apart in printedBitmaps.
        assertEquals(Arrays.asList("SHOP 12", "TOTAL 9.90", "!asc l\n*text c PAID", "footer"), host.printedLines);
        assertTrue(host.printerConfig.getBoolean("reverse"));
        assertEquals(1, host.printedBitmaps.size());
        assertEquals(3, host.printerConfig.getInt("graylevel"));
        // A three-line feed is recorded with its unit as "feedPaper 3 0".
        assertTrue(host.calls.containsAll(Arrays.asList("feedPaper 3 0", "cutPaper")));
    }

    @Test
    public void retailPrinterOnPaxLogsInAndPrints() throws Exception {
        DeviceServiceHost host = UposHost.bind();
        // With brand PAX and model A920 the facade logs in on its own after only a bind, which the
        // app key check below shows.
        ShadowBuild.setBrand("PAX");
        ShadowBuild.setModel("A920");
        Printer printer = new Printer();
        List<String> events = new ArrayList<>();
        printer.setCallback((ok, what, msg) -> events.add(what + " " + ok));
        printer.bindService(RuntimeEnvironment.getApplication());
        // Events arrive as "what ok", so a successful bind reads "bindService true".
        UposHost.await(() -> events.contains("bindService true"));
        assertEquals("99999998", host.appKey);
        assertTrue(printer.initPrinter());
        assertTrue(printer.printText("RETAIL 1", null));
        printer.start();
        UposHost.await(() -> events.contains("start true"));
        assertEquals(Arrays.asList("RETAIL 1"), host.printedLines);
    }

    @Test
    public void multiAppPrinterPrintsMapLines() throws Exception {
        DeviceServiceHost host = UposHost.login();
        List<HashMap<String, Object>> lines = new ArrayList<>();
        HashMap<String, Object> line = new HashMap<>();
        line.put("text", "ORDER 42");
        line.put("fontsize", 24);
        lines.add(line);
        // Each map is one line; only its "text" value shows up in printedLines.
        assertEquals(0, new MultiplePrinter().setPrnText(lines, r -> result = r, null));
        UposHost.await(() -> result != -100);
        assertEquals(0, result);
        assertEquals(Arrays.asList("ORDER 42"), host.printedLines);
    }

    @Test
    public void templateIsDrawnAndPrinted() throws Exception {
        DeviceServiceHost host = UposHost.login();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // printTemplate adds a hidden WebView as the last child of the decor view, which is why
        // the next lines take the last child.
        new PrinterUtils().printTemplate(activity, new JSONObject().put("total", "9.90"), "ticket", r -> result = r);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        WebView web = (WebView) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(View.INVISIBLE, web.getVisibility());
        // The JSON data is percent-encoded into the data query parameter of the named asset
        // template.
        assertEquals("file:///android_asset/templates/ticket.html?data=%7B%22total%22%3A%229.90%22%7D", shadowOf(web).getLastLoadedUrl());
        // Robolectric does not render pages, so the test fires onPageFinished itself to start the
        // capture.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Advances the main looper 10 × 50 ms so posted or delayed capture and print steps run.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        UposHost.await(() -> result != -100);
        assertEquals(0, result);
        assertEquals(1, host.printedBitmaps.size());
        // The WebView is detached once printing is done.
        assertNull(web.getParent());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void textTemplateToBitmapIsPrinted() throws Exception {
        DeviceServiceHost host = UposHost.login();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrinterManager printer = new PrinterManager();
        printer.initPrinter();
        printer.setPrnTextToBitmap(activity, "<p>TOTAL 9.90</p>", r -> result = r);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        WebView web = (WebView) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(764, web.getLayoutParams().width);
        assertEquals(30, web.getLayoutParams().height);
        // The URL is passed as null here; the client does not need it to start capturing.
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        UposHost.await(() -> result != -100);
        assertEquals(0, result);
        assertEquals(1, host.printedBitmaps.size());
        assertEquals(50, host.printerConfig.getInt("graylevel"));
    }

    @Test
    public void cashBoxAndLogRecorder() throws Exception {
        DeviceServiceHost host = UposHost.login();
        // The listener is wrapped in CashBoxListenerImpl; the result is read without awaiting, so
        // it must be delivered before openCashBox returns.
        new CashBoxManager().openCashBox(new CashBoxListenerImpl(new CashBoxListener() {
            public void onOpenResult(int r) {
                result = r;
            }

            // The listener is passed as a local object, so it returns no binder.
            public IBinder asBinder() {
                return null;
            }
        }));
        assertEquals(0, result);
        assertEquals(1, host.cashBoxOpened);

        LogRecordManager log = new LogRecordManager();
        // Status is 1 while the recorder is open and 0 after closing, and the log path comes from
        // the host.
        assertEquals(0, log.openRecorder());
        assertEquals(1, log.getStatus());
        assertEquals(host.logFilePath, log.getLogFilePath());
        assertEquals(0, log.closeRecorder());
        assertEquals(0, log.getStatus());
    }
}
