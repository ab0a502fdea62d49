package cn.fenvonix.widget.nightSky;

import android.opengl.Matrix;

/**
 * The scene's current transform matrix.
 */
public class MatrixState {

    /**
     * This is a single static 4x4 matrix in the column-major layout that android.opengl.Matrix
     * uses, shared by every caller.
     */
    public static float[] currMatrix = new float[16];

    /**
     * Resets the current transform to identity; called when the scene is created.
     */
    public static void setInitStack() {
        Matrix.setIdentityM(currMatrix, 0);
    }
}
