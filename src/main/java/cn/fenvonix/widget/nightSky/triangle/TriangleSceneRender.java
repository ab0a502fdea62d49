/*
 * Draws one triangle seen from an eye at z 1.01 looking toward z -5, multiplying a fixed frustum
 * projection by that view every frame and handing the product to Triangle.draw.
 */
package cn.fenvonix.widget.nightSky.triangle;

import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.view.MotionEvent;

import cn.fenvonix.widget.nightSky.BaseRender;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TriangleSceneRender implements BaseRender {

    public Triangle triangle;

    public float[] mvpMatrix = new float[16];
    public float[] modelMatrix = new float[16];
    public float[] projectionMatrix = new float[16];
    public float[] viewMatrix = new float[16];

    @Override
    public void setView(GLSurfaceView view) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Created here because Triangle's constructor compiles shaders and links a program, which
        // needs the GL context the surface now has.
        triangle = new Triangle();

        Matrix.setLookAtM(viewMatrix, 0,0, 0, 1.01f, 0, 0, -5, 0, 1, 0);

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

        float ratio = (float) width / height;

        Log.d("jacklam", "ratio:" + ratio);
        // Near 1 and far 10: the eye sits at z 1.01, so the triangle at z 0 is 1.01 away, just
        // past the near plane.
        Matrix.frustumM(projectionMatrix, 0, -1, 1, -1, 1, 1, 10);

    }

    @Override
    public void onDrawFrame(GL10 gl) {

        // Projection times view in this order, so the view transform is applied to vertices first.
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        triangle.draw(mvpMatrix);


    }
}
