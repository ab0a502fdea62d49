package scanner.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The one camera of the scanner (a singleton): opens it on a preview surface, hands single
 * preview frames to a handler, keeps auto focus going and crops frames to the scan frame.
 */
public final class CameraController {
    /** Pause between two auto-focus passes. */
    public static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    /**
     * Null until init runs; get returns it as it is.
     */
    private static CameraController cameraController;

    public final Context context;
    private Camera camera;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Read once, because stopPreview may clear the field between the check and the use.
            Handler handler = previewHandler;
            if (handler != null) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                handler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
                // Cleared so that one request sends at most one message.
                previewHandler = null;
            }
        }
    };

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Handler handler = autoFocusHandler;
            if (handler != null) {
                // The delay spaces out focus passes. obj is the focus result as a Boolean.
                handler.sendMessageDelayed(handler.obtainMessage(autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
                autoFocusHandler = null;
            }
        }
    };

    public static void init(Context context) {
        // Later calls keep the first context.
        if (cameraController == null) {
            cameraController = new CameraController(context);
        }
    }

    public static CameraController get() {
        return cameraController;
    }

    private CameraController(Context context) {
        this.context = context;
    }

    /**
     * @throws IOException      when the surface can't take the preview
     * @throws RuntimeException when there is no camera or it is in use
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        // Rotates the preview for the portrait screen; frames stay in sensor order.
        camera.setDisplayOrientation(90);
    }

    public void closeDriver() {
        if (camera != null) {
            // Stopping first drops the pending frame and focus handlers before release.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Removes the pending one-shot callback so that no frame arrives after the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            autoFocusHandler = null;
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message what (arg1 width, arg2 height, obj data).
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            // A newer request replaces an unanswered one.
            previewHandler = handler;
            previewMessage = what;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * When focus is done, handler gets message what after AUTO_FOCUS_INTERVAL_MS.
     */
    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            autoFocusHandler = handler;
            autoFocusMessage = what;
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // no focus on this camera: frames still come
                autoFocusHandler = null;
            }
        }
    }

    /**
     * The scan frame of a (portrait) frame: the centred square of three quarters of its smaller
     * side, as ViewfinderView draws it.
     */
    public PreviewLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // For a 720x1280 frame, side is 540, left is 90 and top is 370.
        int side = Math.min(width, height) * 3 / 4;
        return new PreviewLuminanceSource(data, width, height, (width - side) / 2, (height - side) / 2, side, side);
    }
}
