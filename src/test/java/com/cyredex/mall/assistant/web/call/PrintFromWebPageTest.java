/*
 * Drives bluetooth printing from the web page. Setup fakes one bonded, unconnected printer through
 * PrintBtManagerTest, opens MainActivity and clicks its one button to start WebActivity, then
 * takes the page's WebView and THJSBridge object. post sends a bridge message and waits until the
 * page evaluates a new script, then unwraps the receiveMessage argument, checks its callback id
 * and returns the message object. The tests check the status before and after a printer is picked
 * in BtPrintersActivity, the bytes of a printed ticket, and the error replies.
 */
package com.cyredex.mall.assistant.web.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyredex.mall.assistant.MainActivity;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.web.WebActivity;
import com.cyredex.mall.assistant.web.bridge.XWebJSInterface;
import com.cyredex.mall.assistant.web.tools.bt.BtPrintersActivity;
import com.cyredex.retail.btlib.print.GPrinterCommand;
import com.cyredex.retail.btlib.print.PrintBtManager;
import com.cyredex.retail.btlib.print.PrintBtManagerTest;
import com.cyredex.retail.web.XWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The page in the app's WebActivity asks for the printer list, the printer status and a ticket
 * through THJSBridge.postMessage, and reads the answers THJSBridge.receiveMessage gets.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintFromWebPageTest {
    WebActivity web;
    WebView page;
    XWebJSInterface bridge;

    JSONObject post(String action, String callbackId, String params) throws Exception {
        // A reply is detected when the last evaluated script differs from this one, so two
        // identical replies in a row cannot be told apart.
        String before = shadowOf(page).getLastEvaluatedJavascript();
        bridge.postMessage(new JSONObject().fluentPut("action", action).fluentPut("callbackId", callbackId)
                .fluentPut("params", params).toJSONString());
        PrintBtManagerTest.waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null
                && !shadowOf(page).getLastEvaluatedJavascript().equals(before));
        String script = shadowOf(page).getLastEvaluatedJavascript();
        String head = "THJSBridge.receiveMessage(";
        // Strips "THJSBridge.receiveMessage(" and the closing ")", unquotes the JSON string
        // literal with org.json's tokener, then parses the text with fastjson.
        JSONObject reply = JSON.parseObject((String) new org.json.JSONTokener(script.substring(head.length(), script.length() - 1)).nextValue());
        // Every reply must come back under the callback id it was posted with.
        assertEquals(callbackId, reply.getString("callbackId"));
        return reply.getJSONObject("message");
    }

    /** The app opens its web page; one bonded printer, not connected. */
    @Before
    public void setUp() {
        PrintBtManagerTest.bondedPrinter();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the screen's one button runs onGo
        ((android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // WebActivity is built from the intent MainActivity started on the click.
        web = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        page = (WebView) ((XWebView) web.findViewById(R.id.xwb_web)).getView();
        bridge = (XWebJSInterface) shadowOf(page).getJavascriptInterface("THJSBridge");
    }

    String ticket(String xml) {
        return new JSONObject().fluentPut("content", xml).toJSONString();
    }

    @Test
    public void pageListsPrintersAsksStatusAndPrintsTicket() throws Exception {

        // Before any printer is picked, bluetoothStatus answers with the not-connected message.
        assertEquals("未连接", post("bluetoothStatus", "b1", "{}").getString("message"));

        assertEquals(200, post("openBluetoothList", "o1", "{}").getIntValue("code"));
        Intent list = shadowOf(web).getNextStartedActivity();
        // openBluetoothList starts BtPrintersActivity, and its first group lists the bonded
        // printer.
        BtPrintersActivity printers = Robolectric.buildActivity(BtPrintersActivity.class, list).setup().get();
        assertEquals("BT-58", printers.getListData(0).get(0).getTitle());
        // Clicking child 0 of group 0 connects that printer; the connection is done once the
        // loading dialog closes.
        printers.onChildClick(printers.getListView(), null, 0, 0, 0);
        PrintBtManagerTest.waitFor(() -> !printers.mLoadingDialog.isShowing());

        // Once connected, the status names the device.
        assertEquals("BT-58", post("bluetoothStatus", "b2", "{}").getString("deviceName"));

        // Records the bytes the manager sends to the printer while the ticket prints.
        PrintBtManagerTest.Capture capture = PrintBtManagerTest.capture();
        assertEquals(200, post("printTicket", "p1", ticket(PrintBtManagerTest.TICKET)).getIntValue("code"));
        byte[] sent = capture.out.toByteArray();
        // reset first, both lines in order, then the QR raster: GS v 0, 25 bytes (200 dots) a row, 200 rows
        assertEquals(0, PrintBtManagerTest.indexOf(sent, GPrinterCommand.RESET));
        int line1 = PrintBtManagerTest.indexOf(sent, "Order 1024".getBytes("GBK"));
        int line2 = PrintBtManagerTest.indexOf(sent, "Total 9.90".getBytes("GBK"));
        // Header bytes are 1D 76 30, mode 0, then width and height as low and high bytes: 25 and
        // 200.
        int raster = PrintBtManagerTest.indexOf(sent, new byte[]{0x1d, 0x76, 0x30, 0, 25, 0, (byte) 200, 0});
        // The last check only requires more than 5000 bytes from the header start onward.
        assertTrue(line1 > 0 && line2 > line1 && raster > line2 && sent.length > raster + 25 * 200);
    }

    @Test
    public void printTicketErrors() throws Exception {
        // no printer connected
        assertEquals("未连接", post("printTicket", "p1", ticket(PrintBtManagerTest.TICKET)).getString("message"));
        // a ticket that does not parse
        PrintBtManagerTest.connect(PrintBtManager.getManager(web), "00:11:22:33:44:55");
        assertEquals("打印出错", post("printTicket", "p2", ticket("<ticket><text>A</ticket>")).getString("message"));
    }
}
