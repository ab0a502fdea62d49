package cn.fenvonix.widget.nightSky;

import android.content.res.Resources;
import android.opengl.GLES20;
import android.util.Log;

import cn.fenvonix.common.utils.AppUtils;
import cn.fenvonix.widget.nightSky.triangle.Triangle;

/**
 * Loads shader sources from assets and builds GL programs from them; needs a current GL context.
 */
public class ShaderUtil {

    /**
     * Returns the asset's text with CR LF turned into LF, or null when it can't be read.
     */
    public static String loadFromAssetsFile(String name, Resources r) {
        return AppUtils.loadFromAssetsFile(name, r);
    }

    public static void checkGlError(String op) {
        int error;
        // This throws on the first pending error. Any errors queued after it stay for the next
        // glGetError call.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e("ShaderUtil", op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    /**
     * Compiles both shaders and links them; returns 0 when linking fails.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        // glCreateProgram returns 0 on failure. Nothing is attached then, and 0 is returned.
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, Triangle.loadShader(GLES20.GL_VERTEX_SHADER, vertexSource));
            // Checking after each attach turns a GL error into a RuntimeException before linking
            // is tried.
            checkGlError("glAttachShader");
            GLES20.glAttachShader(program, Triangle.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
            checkGlError("glAttachShader");
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Log.e("ShaderUtil", GLES20.glGetProgramInfoLog(program));
                // The failed program is deleted and 0 is returned, so callers must test for 0.
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        return program;
    }
}
