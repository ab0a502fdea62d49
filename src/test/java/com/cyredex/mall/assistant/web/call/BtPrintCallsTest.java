package com.cyredex.mall.assistant.web.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyredex.mall.assistant.base.BaseLoadingActivity;
import com.cyredex.mall.assistant.web.bridge.XWebJSCall;
import com.cyredex.mall.assistant.web.tools.bt.BtPrintersActivity;
import com.cyredex.retail.btlib.print.GPrinterCommand;
import com.cyredex.retail.btlib.print.PrintBtManager;
import com.cyredex.retail.btlib.print.PrintBtManagerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * printTicket, bluetoothStatus and openBluetoothList as the bridge runs them, answered to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BtPrintCallsTest {
    public static class Host extends BaseLoadingActivity {
    }

    /** What the page receives. */
    public static class Page extends XWebJSCall {
        public final List<JSONObject> messages = new ArrayList<>();

        public Page() {
            super(null);
        }

        @Override
        public void receiveMessage(String json) {
            messages.add(JSON.parseObject(json).getJSONObject("message"));
        }
    }

    Host host;
    Page page;

    @Before
    public void setUp() {
        PrintBtManagerTest.bondedPrinter();
        host = Robolectric.buildActivity(Host.class).setup().get();
        page = new Page();
    }

    JSONObject printTicket(String xml) throws Exception {
        new PrintTicketCall(host, page).process("p1", "printTicket", new JSONObject().fluentPut("content", xml).toJSONString());
        PrintBtManagerTest.waitFor(() -> !page.messages.isEmpty());
        assertEquals(1, page.messages.size());
        return page.messages.get(0);
    }

    @Test
    public void printTicketSendsTheTicketToTheConnectedPrinter() throws Exception {
        PrintBtManagerTest.connect(PrintBtManager.getManager(host), "00:11:22:33:44:55");
        PrintBtManagerTest.Capture capture = PrintBtManagerTest.capture();
        assertEquals(200, printTicket(PrintBtManagerTest.TICKET).getIntValue("code"));
        byte[] sent = capture.out.toByteArray();
        // reset first, both lines in order, then the QR raster: GS v 0, 25 bytes (200 dots) a row, 200 rows
        assertEquals(0, PrintBtManagerTest.indexOf(sent, GPrinterCommand.RESET));
        int line1 = PrintBtManagerTest.indexOf(sent, "Order 1024".getBytes("GBK"));
        int line2 = PrintBtManagerTest.indexOf(sent, "Total 9.90".getBytes("GBK"));
        int raster = PrintBtManagerTest.indexOf(sent, new byte[]{0x1d, 0x76, 0x30, 0, 25, 0, (byte) 200, 0});
        assertTrue(line1 > 0 && line2 > line1 && raster > line2 && sent.length > raster + 25 * 200);
    }

    @Test
    public void printTicketErrors() throws Exception {
        // no printer connected
        assertEquals("未连接", printTicket(PrintBtManagerTest.TICKET).getString("message"));
        // a ticket that does not parse
        page.messages.clear();
        PrintBtManagerTest.connect(PrintBtManager.getManager(host), "00:11:22:33:44:55");
        assertEquals("打印出错", printTicket("<ticket><text>A</ticket>").getString("message"));
    }

    @Test
    public void bluetoothStatusAnswersConnectedAndNotConnected() throws Exception {
        new BluetoothStatusCall(host, page).process("s1", "bluetoothStatus", "{}");
        assertEquals(404, page.messages.get(0).getIntValue("code"));
        PrintBtManagerTest.connect(PrintBtManager.getManager(host), "00:11:22:33:44:55");
        new BluetoothStatusCall(host, page).process("s2", "bluetoothStatus", "{}");
        assertEquals(200, page.messages.get(1).getIntValue("code"));
        assertEquals("BT-58", page.messages.get(1).getString("deviceName"));
    }

    @Test
    public void openBluetoothListStartsThePrinterList() {
        new OpenBluetoothListCall(host, page).process("o1", "openBluetoothList", "{}");
        assertEquals(200, page.messages.get(0).getIntValue("code"));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BtPrintersActivity.class.getName(), started.getComponent().getClassName());
    }
}
