/*
 * Composite renderer that does the shared GL setup and then passes each GLSurfaceView callback to
 * its child renderers in the order they were added. When the surface is created, it sets the clear
 * colour, enables depth testing and face culling and sets up the matrix stack before the children
 * create their resources. On a size change it sets a viewport covering the whole surface, and each
 * frame it clears colour and depth once before every child draws.
 */
package cn.fenvonix.widget.nightSky;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MainRender implements BaseRender {

    //渲染器组
    public ArrayList<BaseRender> mListRender = new ArrayList<>();


    public final void drawScene(GL10 gl) {
        // A single clear here lets all children draw into the same frame without wiping each
        // other's output.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        for (int i = 0; i < mListRender.size(); i++) {
            BaseRender baseRender = mListRender.get(i);
            baseRender.onDrawFrame(gl);
        }
    }

    public final void resizeScene(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        for (int i = 0; i < mListRender.size(); i++) {
            BaseRender baseRender = mListRender.get(i);
            baseRender.onSurfaceChanged(gl, width, height);
        }
    }

    public final void initScene(GL10 gl, EGLConfig eglConfig) {
        GLES20.glClearColor(0.02f, 0.05f, 0.20f, 1f);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        //初始化变换矩阵
        MatrixState.setInitStack();
        for (int i = 0; i < mListRender.size(); i++) {
            BaseRender baseRender = mListRender.get(i);
            baseRender.onSurfaceCreated(gl, eglConfig);
        }
    }

    /**
     * A renderer added after the surface exists gets no onSurfaceCreated call from here until the
     * surface is created again.
     */
    public void addSceneRender(BaseRender baseRender) {
        this.mListRender.add(baseRender);
    }

    public void removeSceneRender(BaseRender baseRender) {
        this.mListRender.remove(baseRender);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        drawScene(gl10);

    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        resizeScene(gl10, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        initScene(gl10, eglConfig);
    }

    @Override
    public void setView(GLSurfaceView view) {
        for (int i = 0; i < mListRender.size(); i++) {
            BaseRender baseRender = mListRender.get(i);
            baseRender.setView(view);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touch is neither consumed nor passed on to the children.
        return false;
    }
}
