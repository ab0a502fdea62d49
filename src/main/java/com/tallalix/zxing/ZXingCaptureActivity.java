/*
 * Ties the camera's life to the screen's. onResume makes a fresh CameraManager and opens the
 * camera once a preview surface exists, either at once or from surfaceCreated. Opening builds the
 * CaptureActivityHandler that runs the decode loop. onPause quits that handler before it closes
 * the camera. The stop flag and state are kept here and passed on, so they still apply when the
 * handler is rebuilt or is null.
 */
package com.tallalix.zxing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.google.zxing.Result;
import com.tallalix.zxing.camera.CameraManager;
import com.tallalix.zxing.camera.FlashLightUtil;

import java.io.IOException;

/**
 * Base of the scan screens: shows the layout the subclass names, opens the camera on the preview
 * surface while the screen is resumed and passes each decoded code to handleDecode.
 */
public abstract class ZXingCaptureActivity extends Activity implements SurfaceHolder.Callback {

    public CameraManager cameraManager;
    public CaptureActivityHandler handler;
    public SurfaceView scanPreview;
    public View scanCropView;
    public View scanLine;
    public Rect mCropRect;
    public boolean hasSurface;
    /**
     * It is kept here so that a handler built later in initCamera starts with the same stop
     * setting.
     */
    public boolean decodeStop;

    public abstract int getContentView();

    public abstract void handleDecode(Result result, Bitmap barcode, float scaleFactor);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getContentView());
        initView();
    }

    public void initView() {
        scanPreview = findViewById(R.id.capture_preview);
        scanCropView = findViewById(R.id.capture_crop_view);
        scanLine = findViewById(R.id.capture_scan_line);
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraManager = new CameraManager();
        // A null handler makes initCamera build a new one for the new CameraManager.
        handler = null;
        playAnimator(scanLine);
        // A surface that outlived the pause is used at once; otherwise the camera waits for
        // surfaceCreated.
        if (hasSurface) {
            initCamera(scanPreview.getHolder());
        } else {
            scanPreview.getHolder().addCallback(this);
        }
    }

    @Override
    public void onPause() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        // The camera is closed only after the handler has stopped its preview and decode thread.
        cameraManager.closeDriver();
        // The callback was added only when there was no surface, so it is removed only in that
        // case.
        if (!hasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    public void initCamera(SurfaceHolder holder) {
        // onResume and surfaceCreated can both reach this method, and this check keeps the camera
        // from being opened twice.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            // The crop is set before the handler exists, so the very first frame is already
            // cropped.
            initCrop();
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager);
                handler.setDecodeStop(decodeStop);
            }
        } catch (IOException | RuntimeException e) {
            // An exception from opening or configuring the camera ends in a dialog that closes the
            // screen.
            displayFrameworkBugMessageAndExit();
        }
    }

    /**
     * Sets the camera's framing rect from the crop view; the whole frame is decoded until then.
     */
    public void initCrop() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then registers the callback and waits for a new surface.
        hasSurface = false;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public int getStatusBarHeight() {
        // getIdentifier gives 0 when no such dimension exists, and the height is then 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * While stopped, preview frames are not decoded.
     */
    public void requestDecodeStop(boolean stop) {
        decodeStop = stop;
        if (handler != null) {
            handler.setDecodeStop(stop);
        }
    }

    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            // The restart only takes effect if the handler is at SUCCESS by the time the message
            // runs.
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    public void setState(CaptureActivityHandler.State state) {
        if (handler != null) {
            handler.setState(state);
        }
    }

    /**
     * Starts the scan line's animation; nothing by default.
     */
    public void playAnimator(View scanLine) {
    }

    public void switchFlashLight(boolean open, FlashLightUtil.onFlashStatus onFlashStatus) {
        // With no manager a null camera is passed on, and FlashLightUtil handles that case.
        FlashLightUtil.switchFlashLight(cameraManager == null ? null : cameraManager.getCamera(), open, onFlashStatus);
    }

    public void displayFrameworkBugMessageAndExit() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.msg_camera_framework_bug)
                .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
