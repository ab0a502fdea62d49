/*
 * Drives a camera barcode scan on the UI side, owning a DecodeThread that decodes preview frames
 * and reacting to the messages that thread and the camera send back. The constructor starts the
 * thread and the preview, then requests the first frame and auto-focus. A failed decode requests
 * another frame at once; a successful one hands the zxing Result to the DecodeListener and waits
 * for a restart_preview message before scanning again. quitSynchronously stops the preview, ends
 * the thread and waits for it.
 */
package scanner.capture;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.zxing.Result;
import com.dorsaza.upos.sdk.scanner.lorrevel.zxing.decoding.CaptureHandler;
import com.dorsaza.upos.sdk.scanner.lorrevel.zxing.view.ViewfinderView;

import app.viewfinder.ViewfinderResultCallback;
import scanner.camera.CameraController;

import java.util.Vector;

public final class DecodeHandler extends Handler {
    public static final String TAG = DecodeHandler.class.getSimpleName();

    public final DecodeThread decodeThread;
    public ViewfinderView viewfinder;
    public DecodeListener decodeCallback;

    /**
     * Moves SUCCESS to PREVIEW when a frame is requested, back to SUCCESS on a decode, and to DONE
     * on quit; it gates restarts and repeated auto-focus.
     */
    public CaptureHandler.State state;
    @SuppressWarnings("unchecked")
    public DecodeHandler(
            ViewfinderView v,
            DecodeListener callback,
            @SuppressWarnings("rawtypes") Vector decodeFormats, String characterSet) {
        viewfinder = v;
        decodeCallback = callback;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet,
                new ViewfinderResultCallback(viewfinder));
        decodeThread.start();
        // Starting in SUCCESS lets the restartPreview call below pass its guard and request the
        // first frame.
        state = CaptureHandler.State.SUCCESS;

        // Start ourselves capturing previews and decoding.
        CameraController.get().startPreview();
        restartPreview();
    }

    
    public final void restartPreview() {
    	// Acts only from SUCCESS, so a restart while a frame is pending (PREVIEW) or after quit
    	// (DONE) does nothing.
    	if (state == CaptureHandler.State.SUCCESS) {
            state = CaptureHandler.State.PREVIEW;
            // getHandler blocks until the decode thread has created its handler.
            CameraController.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraController.get().requestAutoFocus(this, R.id.auto_focus);
            viewfinder.drawViewfinder();
        }
    }
    
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.auto_focus:
                Log.d(TAG, "Got auto-focus message");
                // When one auto focus pass finishes, start another.
                if (state == CaptureHandler.State.PREVIEW) {
                	CameraController.get().requestAutoFocus(this, R.id.auto_focus);
                }
                break;
            case R.id.restart_preview:
                Log.d(TAG, "Got restart preview message");
                restartPreview();
                break;
            case R.id.return_scan_result:
                Log.d(TAG, "Got return scan result message");
                break;
            case R.id.decode_succeeded:
                Log.d(TAG, "Got decode succeeded message");
                // Leaving PREVIEW stops the auto-focus loop, and no new frame is requested here,
                // so scanning pauses until restart_preview arrives.
                state = CaptureHandler.State.SUCCESS;
                
                Result result = (Result) message.obj;
                // Read into a local so a null listener simply drops the result.
                DecodeListener callback = decodeCallback;
                if(callback != null){
                    callback.decodeSuccess(result);
                }
                break;
            case R.id.launch_product_query:
                Log.d(TAG, "Got product query message");
                String url = (String) message.obj;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                break;
            case R.id.decode_failed:
                // When one decode fails, start another.
                state = CaptureHandler.State.PREVIEW;
                CameraController.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                break;
        }
    }

    public void quitSynchronously() {
        state = CaptureHandler.State.DONE;
        CameraController.get().stopPreview();
        // The quit message stops the decode thread's looper, so the join below returns once any
        // decode in progress has finished.
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

}
