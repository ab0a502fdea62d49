/*
 * Runs the scanner under Robolectric, from start to the listener's result. Each test starts a scan
 * and then ends it in one of three ways: a generated QR code fed in as a preview frame, a tap on
 * the back button, or a timeout. It checks the result code the listener gets, which is 0, -4 or -3
 * here. Results go onto a concurrent queue that the test polls, so they can be added from any
 * thread.
 */
package app.lorrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;

import scanner.camera.CameraController;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LorreVelTest {
    private final ConcurrentLinkedQueue<Object[]> results = new ConcurrentLinkedQueue<>();

    private LorreVel start(int timeoutSeconds) {
        LorreVel scanner = new LorreVel();
        scanner.initScannerContext(RuntimeEnvironment.getApplication());
        assertTrue(scanner.startScanner(timeoutSeconds, (type, data) -> results.add(new Object[]{type, data})));
        // A second start while a scan is running must be refused, and its listener is never
        // called.
        assertFalse(scanner.startScanner(timeoutSeconds, (type, data) -> { }));
        // Runs the main-thread work the start posted before the surface callback is called by
        // hand.
        shadowOf(Looper.getMainLooper()).idle();
        // the system creates the preview surface of the overlay window
        scanner.surfaceCallback.surfaceCreated(scanner.surfaceHolder);
        return scanner;
    }

    private Object[] awaitResult() throws InterruptedException {
        // Waits up to about 30 seconds (3000 rounds of 10 ms), running the main looper each round
        // so that posted results reach the queue.
        for (int i = 0; i < 3000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return results.poll();
    }

    @Test
    public void decodesQrCodeFromPreviewFrame() throws Exception {
        LorreVel scanner = start(30);
        // Reads the controller's private camera through reflection, so the test uses the preview
        // size that the camera was given.
        Camera camera = ReflectionHelpers.getField(CameraController.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height, side = Math.min(w, h) / 2;
        BitMatrix qr = new QRCodeWriter().encode("ORDER-1001", BarcodeFormat.QR_CODE, side, side);
        // An NV21 frame is w * h luminance bytes followed by half that much colour data. The 0xFF
        // fill makes the whole picture white.
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Dark modules become 0 at the centre of the frame. For a 640x480 preview, side is
                // 240, so the code starts at row 120 and column 200.
                if (qr.get(x, y)) frame[(y + (h - side) / 2) * w + x + (w - side) / 2] = 0;
            }
        }
        // Delivers the frame as if the camera's preview callback had fired.
        shadowOf(camera).invokePreviewCallback(frame);

        Object[] result = awaitResult();
        assertEquals(0, result[0]);
        assertEquals("ORDER-1001", new String((byte[]) result[1]));
        assertFalse(scanner.running);
        assertNull(scanner.view); // overlay removed
    }

    @Test
    public void backButtonAndTimeoutEndTheScan() throws Exception {
        LorreVel scanner = start(30);
        scanner.backButton.performClick();
        assertEquals(-4, awaitResult()[0]);

        // A new scanner with a 1-second timeout. It ends with -3 and null data, because nothing
        // was decoded.
        start(1);
        Object[] timedOut = awaitResult();
        assertEquals(-3, timedOut[0]);
        assertNull(timedOut[1]);
    }
}
