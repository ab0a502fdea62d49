/*
 * Renderer contract that also takes touch events and is handed the GLSurfaceView it draws into.
 */
package cn.fenvonix.widget.nightSky;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public interface BaseRender extends GLSurfaceView.Renderer {
    boolean onTouchEvent(MotionEvent e);
    void setView(final GLSurfaceView view);
}
