/*
 * Tracks the preview surface's lifecycle for the scanner. The first creation marks the surface
 * ready and opens the camera on it, and destruction clears the flag.
 */
package app.lorrevel;

import android.util.Log;
import android.view.SurfaceHolder;

public class SurfaceCallback implements SurfaceHolder.Callback {
    public final LorreVel scanner;

    public SurfaceCallback(LorreVel scanner) {
        this.scanner = scanner;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
        Log.d(LorreVel.TAG, "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(LorreVel.TAG, "surfaceCreated");
        // The ready flag keeps a repeated surfaceCreated from opening the camera again; once
        // surfaceDestroyed resets it, a new surface opens it again.
        if (!LorreVel.isSurfaceReady(scanner)) {
            LorreVel.setSurfaceReady(scanner, true);
            LorreVel.initCamera(scanner, holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        Log.d(LorreVel.TAG, "surfaceDestroyed");
        LorreVel.setSurfaceReady(scanner, false);
    }
}
