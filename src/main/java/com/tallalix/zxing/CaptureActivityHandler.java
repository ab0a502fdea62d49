/*
 * Each scan runs as a loop over two handlers. The constructor starts the "decode" thread, starts
 * the preview and asks for one frame. That frame is decoded on the decode thread, which posts
 * success or failure back to this main-thread handler. A failure asks for the next frame, so the
 * loop goes on. A success halts the loop until a restart_preview message finds the state at
 * SUCCESS again. quitSynchronously ends the loop by stopping the preview and the thread.
 */
package com.tallalix.zxing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.tallalix.zxing.camera.CameraManager;

/**
 * Runs the scan loop of a capture screen: asks the camera for a frame, decodes it on a thread of
 * its own and hands a found code to {@link ZXingCaptureActivity#handleDecode} on the main thread.
 */
public final class CaptureActivityHandler extends Handler {

    public enum State {
        PREVIEW, SUCCESS, DONE
    }

    public final ZXingCaptureActivity activity;
    public final CameraManager cameraManager;
    public final HandlerThread decodeThread = new HandlerThread("decode");
    public final Handler decodeHandler;
    public final MultiFormatReader reader = new MultiFormatReader();
    /**
     * It starts at SUCCESS so that the constructor's restartPreviewAndDecode passes its check and
     * asks for the first frame.
     */
    public State state = State.SUCCESS;
    /**
     * It is volatile because the main thread writes it and the decode thread reads it for each
     * frame.
     */
    public volatile boolean decodeStop;

    public CaptureActivityHandler(ZXingCaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // The preview has to run first, because requestPreviewFrame does nothing unless the camera
        // is previewing.
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            activity.handleDecode((Result) message.obj, null, 1f);
        } else if (message.what == R.id.decode_failed) {
            state = State.PREVIEW;
            // A failed frame at once asks for the next one, which keeps the loop running while no
            // code is found.
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    /**
     * A landscape frame is turned to portrait before it is decoded; while decoding is stopped
     * frames are passed over.
     */
    public void decode(byte[] data, int width, int height) {
        Result result = null;
        if (!decodeStop) {
            // Only the first width*height bytes, the luminance plane of NV21, are turned. As an
            // example, with width 4 and height 2 the pixel x=1, y=0 goes to 1*2+2-0-1 = 3. The
            // result is a frame height wide and width tall, which is why the source below gets
            // height and width swapped.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            try {
                result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                        cameraManager.buildLuminanceSource(rotated, height, width))));
            } catch (ReaderException e) {
                // no code in this frame
            } finally {
                // Resetting the reader clears what it kept from this frame before the next one is
                // decoded.
                reader.reset();
            }
        }
        if (result != null) {
            obtainMessage(R.id.decode_succeeded, result).sendToTarget();
        } else {
            // Frames passed over while decoding is stopped also report a failure, so a new frame
            // is still requested.
            obtainMessage(R.id.decode_failed).sendToTarget();
        }
    }

    public void restartPreviewAndDecode() {
        // While the state is PREVIEW a request is already pending, so repeated restart messages
        // add no second one.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setDecodeStop(boolean stop) {
        decodeStop = stop;
    }

    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // It waits at most 500 ms for the decode thread to end.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // leave it
        }
        // Results already queued are dropped so that none of them reaches the activity after
        // quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.restart_preview);
    }
}
