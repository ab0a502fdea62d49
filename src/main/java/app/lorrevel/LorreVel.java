/*
 * Shows a full-screen camera overlay and delivers one barcode scan result to a listener.
 * startScanner marks the session running and posts BuildUiRunnable to the main looper. buildUi
 * then adds a window holding the preview, viewfinder and back button, registers SurfaceCallback
 * (which opens the camera and creates the DecodeHandler) and starts the inactivity timer. A
 * session ends through DecodeCallback (code 0 with text), TimeoutCallback (-3), BackButtonListener
 * (-4) or stopScanner, and each of these calls stopScanning, which clears running and posts
 * ReleaseRunnable to close the camera and remove the window. The static helpers give these
 * companion classes access to an instance.
 */
package app.lorrevel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dorsaza.upos.sdk.scanner.lorrevel.zxing.view.ViewfinderView;

import scanner.ScanResultListener;
import scanner.camera.CameraController;
import scanner.capture.DecodeHandler;
import scanner.capture.DecodeListener;
import scanner.capture.InactivityTimer;
import scanner.capture.TimeoutListener;

import java.io.IOException;

public class LorreVel {
    public static final String TAG = "LorreVel";

    /**
     * The caller's context; only its main looper is used, to post UI build and release work.
     */
    public Context context;

    /**
     * Application context used to create the views, reach the window service and initialise the
     * camera controller.
     */
    public Context appContext;

    public DecodeHandler decodeHandler;

    /**
     * True once the current preview surface exists; this stops the camera from being opened twice
     * for the same surface.
     */
    public boolean surfaceGetted;

    public ViewfinderView viewfinderView;

    public Button backButton;

    public SurfaceView surfaceView;

    public FrameLayout view;

    public SurfaceHolder surfaceHolder;

    public WindowManager windowManager;

    /**
     * Passed to the inactivity timer; initScannerContext sets Integer.MAX_VALUE until startScanner
     * supplies a value.
     */
    public int scanTimeout;

    public ScanResultListener scanResultListener;

    public InactivityTimer timeoutTimer;

    /**
     * Volatile so that a change made on one thread is seen by startScanner on another.
     */
    public volatile boolean running = false;

    public SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);

    public DecodeListener decodeListener = new DecodeCallback(this);

    public TimeoutListener timeoutListener = new TimeoutCallback(this);

    public static void setSurfaceReady(LorreVel scanner, boolean ready) {
        scanner.surfaceGetted = ready;
    }

    public static ScanResultListener getScanResultListener(LorreVel scanner) {
        return scanner.scanResultListener;
    }

    public static void buildUi(LorreVel scanner) {
        scanner.buildUi();
    }

    public static void releaseResources(LorreVel scanner) {
        scanner.releaseResources();
    }

    // Builds the overlay window with the camera preview, viewfinder and back button.
    public final void buildUi() {
        // CameraController must be initialised before the driver is opened in initCamera.
        CameraController.init(appContext);
        viewfinderView = new ViewfinderView(appContext);
        backButton = new Button(appContext);
        backButton.setText("\u8fd4\u56de");
        backButton.setOnClickListener(new BackButtonListener(this));
        // Cleared so the camera is opened by SurfaceCallback once this new surface is created, not
        // because of a flag left over from an earlier session.
        surfaceGetted = false;
        surfaceView = new SurfaceView(appContext);
        surfaceHolder = surfaceView.getHolder();
        view = new FrameLayout(appContext);

        FrameLayout.LayoutParams surfaceParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(surfaceParams);
        view.addView(surfaceView);

        FrameLayout.LayoutParams viewfinderParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewfinderView.setLayoutParams(viewfinderParams);
        view.addView(viewfinderView);

        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Pixel margins: 100 on the left and right and 50 above the bottom edge.
        buttonParams.setMargins(100, 0, 100, 50);
        backButton.setTextColor(Color.BLACK);
        backButton.setBackgroundColor(Color.parseColor("#AAFFFFFF"));
        backButton.setLayoutParams(buttonParams);
        view.addView(backButton);

        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        // A phone-type overlay that keeps the screen on and is not focusable, so key input goes to
        // the windows behind it.
        windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        windowParams.format = PixelFormat.RGBA_8888;
        windowParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        Point size = new Point();
        // The window covers the whole default display, sized from its reported dimensions.
        windowManager.getDefaultDisplay().getSize(size);
        windowParams.x = 0;
        windowParams.y = 0;
        windowParams.width = size.x;
        windowParams.height = size.y;
        windowManager.addView(view, windowParams);

        if (surfaceGetted) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(surfaceCallback);
            // Legacy surface type for camera preview; old platform versions need it and newer ones
            // ignore it.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // The timer runs for the whole session and is shut down in releaseResources; when it
        // expires, TimeoutCallback reports -3.
        timeoutTimer = new InactivityTimer(timeoutListener, scanTimeout);
        timeoutTimer.start();
    }

    /**
     * Must be called before startScanner, because the main-looper post there dereferences context.
     */
    public void initScannerContext(Context context) {
        Log.d(TAG, "initScannerContext");
        this.context = context;
        appContext = context.getApplicationContext();
        scanResultListener = null;
        scanTimeout = Integer.MAX_VALUE;
    }

    /**
     * While a scan is running, returns false and keeps the current listener. Otherwise it posts
     * view creation to the main thread and returns true before the UI exists.
     */
    public boolean startScanner(int timeout, ScanResultListener listener) {
        Log.d(TAG, "startScanner");
        if (running) {
            return false;
        }
        running = true;
        scanTimeout = timeout;
        scanResultListener = listener;
        new Handler(context.getMainLooper()).post(new BuildUiRunnable(this));
        return true;
    }

    public void stopScanner() {
        Log.d(TAG, "stopScanner");
        stopScanning();
    }

    public static boolean isSurfaceReady(LorreVel scanner) {
        return scanner.surfaceGetted;
    }

    /**
     * Runs on the main thread through ReleaseRunnable. Each handle is read into a local, shut down
     * and nulled, so a second call skips anything already released; closeDriver is called every
     * time.
     */
    public final void releaseResources() {
        DecodeHandler handler = decodeHandler;
        if (handler != null) {
            handler.quitSynchronously();
            decodeHandler = null;
        }
        InactivityTimer timer = timeoutTimer;
        if (timer != null) {
            timer.shutdown();
            timeoutTimer = null;
        }
        CameraController.get().closeDriver();
        // Any exception while detaching the views is ignored, and the view fields then keep their
        // values.
        try {
            FrameLayout rootView = view;
            if (rootView != null) {
                windowManager.removeView(rootView);
                view.removeView(surfaceView);
                view.removeView(viewfinderView);
                view.removeView(backButton);
                view = null;
                surfaceView = null;
                viewfinderView = null;
                backButton = null;
            }
        } catch (Exception e) {
        }
    }

    public static void initCamera(LorreVel scanner, SurfaceHolder holder) {
        scanner.initCamera(holder);
    }

    /**
     * If the driver fails to open, no decode handler is made, so the scan can end only by timeout,
     * the back button or stopScanner.
     */
    public final void initCamera(SurfaceHolder holder) {
        try {
            CameraController.get().openDriver(holder);
        } catch (IOException e) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // One handler per session; releaseResources nulls it so the next session creates a fresh
        // one.
        if (decodeHandler == null) {
            decodeHandler = new DecodeHandler(viewfinderView, decodeListener, null, null);
        }
    }

    /**
     * Clears running at once so a new startScanner is accepted, while teardown is queued on the
     * main looper ahead of any build posted afterwards.
     */
    public final void stopScanning() {
        running = false;
        new Handler(context.getMainLooper()).post(new ReleaseRunnable(this));
    }

    public static void stopScanning(LorreVel scanner) {
        scanner.stopScanning();
    }

    // No scanner parameters are applied.
    public void initScannerParam(Bundle bundle) {
    }
}
