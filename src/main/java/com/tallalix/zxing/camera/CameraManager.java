package com.tallalix.zxing.camera;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Opens the back camera on the preview surface and hands single preview frames to the decoder,
 * cropped to the framing rect the capture screen sets in its own screen coordinates.
 */
public final class CameraManager {

    public final CameraConfigurationManager configManager = new CameraConfigurationManager();
    public Camera camera;
    public boolean previewing;
    public Activity callback;
    public Rect framingRect;

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // The default back camera, which is null when the device has none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        // Read again on every open, so the resolution always belongs to the camera now held.
        configManager.initFromCameraParameters(camera);
        configManager.setDesiredCameraParameters(camera);
        // This only attaches the surface; the preview starts in startPreview.
        camera.setPreviewDisplay(holder);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // A released camera is not previewing, so the next open can start the preview again.
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        // The flag makes repeated start or stop calls harmless.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the handler as message {@code what}: arg1 width, arg2 height,
     * obj the NV21 bytes.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // One-shot: each request yields at most one frame, so the caller must ask again for
            // the next one.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Point size = configManager.getCameraResolution();
                    handler.obtainMessage(what, size.x, size.y, data).sendToTarget();
                }
            });
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public CameraConfigurationManager getCameraConfigManager() {
        return configManager;
    }

    /**
     * The activity whose screen the framing rect is measured on.
     */
    public void setCallback(Activity activity) {
        callback = activity;
    }

    public synchronized void setFramingRect(Rect rect) {
        framingRect = rect;
    }

    /**
     * A portrait frame of width x height cropped to the framing rect, scaled from the screen to
     * the frame; the whole frame while no rect is set.
     */
    public synchronized PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The whole frame, used when no rect is set or scaling gives nothing usable.
        Rect rect = new Rect(0, 0, width, height);
        if (framingRect != null && callback != null) {
            Point screen = new Point();
            callback.getWindowManager().getDefaultDisplay().getSize(screen);
            // The screen rect is scaled to the frame by integer division. For example, rect
            // (270,600,810,1320) on a 1080x1920 screen with a 720x1280 frame gives
            // (180,400,540,880).
            Rect scaled = new Rect(framingRect.left * width / screen.x, framingRect.top * height / screen.y,
                    framingRect.right * width / screen.x, framingRect.bottom * height / screen.y);
            // An empty rect, or one outside the frame, falls back to the whole frame. Otherwise
            // intersect clips the rect to the frame in place.
            if (scaled.width() > 0 && scaled.height() > 0 && scaled.intersect(rect)) {
                rect = scaled;
            }
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }
}
