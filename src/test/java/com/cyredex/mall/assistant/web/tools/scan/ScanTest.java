/*
 * Each test opens WebActivity on about:blank and posts a JSON message to the page's JavaScript
 * bridge. It then builds the scan screen from the intent WebActivity started for a result and
 * fires the preview surface callbacks by hand. Frames are luminance buffers with a ZXing QR code
 * in their middle, pushed through the shadow camera's preview callback, and work done off the main
 * thread is awaited by polling. answer feeds the finished screen's result back to WebActivity and
 * returns the script the page last evaluated. The fields web, page and started are shared by the
 * helpers, so call must run before frame, await and answer.
 */
package com.cyredex.mall.assistant.web.tools.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import com.cyredex.mall.assistant.EMartApp;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.web.Constants;
import com.cyredex.mall.assistant.web.WebActivity;
import com.cyredex.mall.assistant.web.bridge.XWebJSInterface;
import com.cyredex.mall.assistant.web.tools.scan.dialog.PackageNoGoodsDialog;
import com.cyredex.retail.web.XWebView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The page's scan calls through the app's WebActivity: the scan screens get camera frames that
 * hold codes made with ZXing's encoder, and their results go back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    WebActivity web;
    WebView page;
    /**
     * The intent of the scan screen most recently started, which answer needs in order to hand the
     * result back to WebActivity.
     */
    Intent started;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted up front so the screens' permission checks pass; one test later
        // denies CAMERA itself.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers camera 0 so the scan screen's camera manager has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records the intent on opener, so the test builds WebActivity itself from that
        // intent.
        WebActivity.start(opener, "about:blank");
        web = Robolectric.buildActivity(WebActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
        // The XWebView wraps a platform WebView, and the inner view's shadow is the one holding
        // the registered JavaScript interfaces and the evaluated scripts.
        page = (WebView) ((XWebView) web.findViewById(R.id.xwb_web)).getView();
    }

    /** the page calls the bridge, and the screen it starts for a result is shown with its preview ready */
    <T extends ScanActivity> T call(String action, String callbackId, String params, Class<T> type) throws Exception {
        ((XWebJSInterface) shadowOf(page).getJavascriptInterface(Constants.OBJECT_NAME)).postMessage(new JSONObject()
                .put("action", action).put("callbackId", callbackId).put("params", params).toString());
        // The bridge's dispatch is posted to the main looper, so the scan screen is not started
        // until the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult forResult = shadowOf(web).getNextStartedActivityForResult();
        // Request code 1001 is expected for the plain scan screen and 1002 for any other type,
        // here PackingScanActivity.
        assertEquals(type == ScanActivity.class ? 1001 : 1002, forResult.requestCode);
        started = forResult.intent;
        T scan = Robolectric.buildActivity(type, started).setup().get();
        SurfaceView preview = scan.findViewById(R.id.capture_preview);
        // The callbacks are copied first, so one that registers or removes a callback while the
        // loop runs does not disturb the iteration.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            // Robolectric never creates a real surface, so calling surfaceCreated by hand is what
            // lets the screen open its camera and preview.
            callback.surfaceCreated(preview.getHolder());
        }
        return scan;
    }

    /** the finished screen's result handed to WebActivity; what the page then receives */
    String answer(ScanActivity scan) throws Exception {
        assertTrue(scan.isFinishing());
        // The script from before the result is kept so that a script left over from an earlier
        // call is not mistaken for this answer; in that case the method returns null.
        String before = shadowOf(page).getLastEvaluatedJavascript();
        shadowOf(web).receiveResult(started, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String now = shadowOf(page).getLastEvaluatedJavascript();
        return now == null || now.equals(before) ? null : now;
    }

    /** shows the camera a frame with the code in its middle */
    static void frame(ScanActivity scan, String text) throws Exception {
        // The buffer must match the resolution the camera was configured with for it to be read as
        // a preview of that size.
        Point size = scan.getCameraManager().getCameraConfigManager().getCameraResolution();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // A YUV 4:2:0 preview is width*height luminance bytes followed by half as many chroma
        // bytes; for 640x480 that is 460800 bytes, of which the first 307200 are luminance.
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // Centers the 200x200 code; for 640x480, left is 220 and top is 140. A resolution under
        // 200 in either direction would give negative offsets.
        int left = (size.x - 200) / 2, top = (size.y - 200) / 2;
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Only the luminance plane is written: a dark module becomes 0 (black), and
                // everything else stays 255 (white).
                frame[(top + y) * size.x + left + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(scan.getCameraManager().getCamera()).invokePreviewCallback(frame);
    }

    /**
     * Polls up to 3000 times, 10 ms apart, so for about 30 seconds, idling the main looper each
     * time so results posted from decoding threads can run.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The final check turns a timeout into a test failure rather than a silent pass.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pageGetsTheScannedTextAndSesameIsStored() throws Exception {
        ScanActivity scan = call("scanQrcode", "cb1", "{\"title\":\"扫码\"}", ScanActivity.class);
        // The screen reads this text as type sesame with value S1 and stores S1 under
        // ServerSesameName, as the last assert checks.
        frame(scan, "type=sesame&value=S1");
        await(scan::isFinishing);
        String js = answer(scan);
        assertTrue(js, js.contains("cb1") && js.contains("type=sesame&value=S1"));
        assertEquals("S1", EMartApp.Companion.getInstance().getXmlValue("ServerSesameName"));
    }

    @Test
    public void cancelAndDeniedCameraCloseTheScreenWithTheCallId() throws Exception {
        ScanActivity scan = call("scanQrcode", "cb2", null, ScanActivity.class);
        // The back button cancels the scan; the result still carries the call id so the page's
        // callback can be matched.
        scan.findViewById(R.id.dc_back_iv).performClick();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        assertEquals("cb2", shadowOf(scan).getResultIntent().getStringExtra("callId"));
        String js = answer(scan);
        // A cancel reaches the page's callback with the code 404 in the script.
        assertTrue(js, js.contains("cb2") && js.contains("404"));

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        scan = call("scanQrcode", "cb5", null, ScanActivity.class);
        String[] asked = PermissionConstants.getNeedAllowScanPermissions();
        // Replays the permission answer for request code 1 with the second of the three asked
        // permissions denied (-1 is denied and 0 is granted), which must close the screen.
        scan.mPermChecker.mPermissionsFragment.onRequestPermissionsResult(1, asked, new int[]{0, -1, 0});
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        assertEquals("cb5", shadowOf(scan).getResultIntent().getStringExtra("callId"));
    }

    @Test
    public void pageGetsThePackedListOfAPackingScan() throws Exception {
        // Port 0 lets the system choose a free local port, which the params below read back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StringBuilder asked = new StringBuilder();
        server.createContext("/scan", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes());
            // The userId header is appended before the body, so the later check can require the
            // recorded text to start with "u1".
            asked.append(exchange.getRequestHeaders().getFirst("userId")).append(body);
            // the weighed goods' code carries 0.5 kg of apples; any other code is not the order's
            byte[] out = (body.contains("\"2100\"") ? "{\"code\":200,\"data\":{\"barcode\":\"2100\",\"scanWeight\":0.5}}"
                    : "{\"code\":1018,\"message\":\"not in this order\",\"data\":{\"barcode\":\"999\"}}").getBytes();
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        try {
            // The list holds milk, barcode 6901 with saleNum 2, and apple, barcode 2100 with
            // maxScanWeight 2.0; the request url points at the server above.
            String params = "{\"url\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/scan\","
                    + "\"header\":{\"userId\":\"u1\",\"operateSource\":\"app\"},\"list\":["
                    + "{\"orderNo\":\"O1\",\"barcode\":\"6901\",\"productName\":\"milk\",\"saleUnitType\":1,\"saleNum\":2,\"pickingNum\":2},"
                    + "{\"orderNo\":\"O1\",\"barcode\":\"2100\",\"productName\":\"apple\",\"saleUnitType\":3,\"maxScanWeight\":2.0}]}";
            PackingScanActivity scan = call("scanQrcodeSeries", "cb3", params, PackingScanActivity.class);

            frame(scan, "6901");
            // Each code the server accepts adds one entry to packageBeansTemp.
            await(() -> scan.packageBeansTemp.size() == 1);
            // Advances the main looper's clock by DELAY_TIME, so anything the screen posted with
            // that delay runs before the next frame is shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PackingScanActivity.DELAY_TIME));
            frame(scan, "2100");
            await(() -> scan.packageBeansTemp.size() == 2);
            // The cart badge counts the two packed lines.
            assertEquals("2", scan.tvCartBadge.getText().toString());
            assertTrue(asked.toString(), asked.toString().startsWith("u1") && asked.toString().contains("\"orderNo\":\"O1\""));

            // a code the order doesn't hold is shown, not packed
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PackingScanActivity.DELAY_TIME));
            frame(scan, "999");
            // The server answers 999 with code 1018, which the screen shows in this dialog instead
            // of packing it.
            await(() -> ShadowDialog.getLatestDialog() instanceof PackageNoGoodsDialog);

            // The cart button finishes the screen with the packed list as its result.
            scan.findViewById(R.id.rl_scan_bottom_cart).performClick();
            String js = answer(scan);
            // The list reaches the page as an escaped string inside the script, so the quotes are
            // matched as \". Milk was scanned once, the apple carries the server's weight of 0.5,
            // and 999 is absent.
            assertTrue(js, js.contains("cb3") && js.contains("\\\"barcode\\\":\\\"6901\\\"") && js.contains("\\\"scanNum\\\":1")
                    && js.contains("\\\"scanWeights\\\":[0.5]") && !js.contains("999"));
        } finally {
            server.stop(0);
        }
    }

    /** picks the picture through the gallery button, as the user would in the chooser */
    static void pick(ScanActivity scan, File picture) {
        // The gallery button starts PhotoSelectActivity through the application, so the intent is
        // read from the application's shadow.
        scan.findViewById(R.id.iv_gallery).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoSelectActivity gallery = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        // The gallery asks for a picture for a result, and the file's URI is returned to it as the
        // user's choice.
        Intent chooser = shadowOf(gallery).getNextStartedActivityForResult().intent;
        shadowOf(gallery).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureFromTheGalleryIsDecoded() throws Exception {
        ScanActivity scan = call("scanQrcode", "cb4", null, ScanActivity.class);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        File picture = File.createTempFile("pick", ".png");
        picture.deleteOnExit();

        // a picture without a code is told, and the screen stays
        for (int i = 0; i < 240 * 240; i++) image.setRGB(i % 240, i / 240, 0xFFFFFF);
        ImageIO.write(image, "png", picture);
        pick(scan, picture);
        // The toast uses a custom view, so its text is read from that view's text field and
        // compared with the fail tip.
        await(() -> ShadowToast.getLatestToast() != null && scan.getString(R.string.picking_scan_find_fail_tip).equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(cn.fenvonix.widget.R.id.widget_toast_text)).getText().toString()));
        assertFalse(scan.isFinishing());

        BitMatrix code = new QRCodeWriter().encode("from the album", BarcodeFormat.QR_CODE, 240, 240);
        // Pixel i sits at x = i % 240 and y = i / 240, the same coordinates used to read the
        // code's modules.
        for (int i = 0; i < 240 * 240; i++) image.setRGB(i % 240, i / 240, code.get(i % 240, i / 240) ? 0 : 0xFFFFFF);
        ImageIO.write(image, "png", picture);
        pick(scan, picture);
        await(scan::isFinishing);
        assertTrue(answer(scan).contains("from the album"));
    }
}
