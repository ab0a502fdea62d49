package cn.fenvonix.widget.nightSky.triangle;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Triangle {
    // number of coordinates per vertex in this array
    public static final int COORDS_PER_VERTEX = 3;


    public static float triangleCoords[] = {   // in counterclockwise order:
            0.0f, 1.0f, 0.0f,// top
            -1.0f, -1.0f, 0.0f,  // bottom left
            1.0f, -1.0f, 0.0f   // bottom right
    };
    public static float[] lightLocationSun = new float[]{0.0f, 0.0f, 0.0f};
    public static FloatBuffer lightPositionFBSun;
    public int positionHandle;
    public float color[] = {1.0f, 0.0f, 0.0f, 1.0f};
    public int colorHandle;
    public int mvpMatrixHandle;
    public FloatBuffer vertexBuffer;

    /**
     * Not linked into any program; the constructor uses the MVP shader pair below.
     */
    public final String simpleVertexShaderCode =
            "attribute vec4 vPosition;" +
                    "void main() {" +
                    "  gl_Position = vPosition;" +
                    "}";

    // 顶点渲染器代码
    public final String vertexShaderCode =
            "uniform mat4 uMVPMatrix;" +
                    "attribute vec4 vPosition;" +
                    "varying vec4 vAmbient;" +
                    "void main(){ " +
                    "gl_Position = uMVPMatrix * vPosition;" +
                    "vAmbient = vec4(0.15, 0.15, 0.15, 1.0);" +
                    "} ";
    //片段渲染器代码
    public final String fragmentShaderCode =
            "precision mediump float;" +
                    "varying vec4 vAmbient;" +
                    "uniform vec4 vColor;" +
                    "void main() {" +
                    "  gl_FragColor = vColor * vAmbient;" +
                    "}";

    public final int program;

    public Triangle() {

        // Each float takes 4 bytes, so 9 coordinates need a 36-byte direct buffer that GL can read
        // outside the Java heap.
        ByteBuffer buffer = ByteBuffer.allocateDirect(triangleCoords.length * 4);
        // GL reads the bytes in the device's own order, so the buffer must use native order or the
        // floats arrive scrambled.
        buffer.order(ByteOrder.nativeOrder());
        vertexBuffer = buffer.asFloatBuffer();
        vertexBuffer.put(triangleCoords);
        // Rewind so GL starts reading at the first vertex instead of past the last one written.
        vertexBuffer.position(0);

        // Room for one three-float position, 3 * 4 = 12 bytes; the draw methods never pass this
        // buffer to GL.
        ByteBuffer llbbSun = ByteBuffer.allocateDirect(3 * 4);
        llbbSun.order(ByteOrder.nativeOrder());
        lightPositionFBSun = llbbSun.asFloatBuffer();
        lightPositionFBSun.put(lightLocationSun);
        lightPositionFBSun.position(0);

        // prepare shaders and OpenGL program
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

        // Must run on the GL thread with a current context, which is why the renderer builds the
        // triangle in onSurfaceCreated.
        program = GLES20.glCreateProgram();
        // add the vertex shader to program
        GLES20.glAttachShader(program, vertexShader);
        // add the fragment shader to program
        GLES20.glAttachShader(program, fragmentShader);
        // create OpenGL program executables
        GLES20.glLinkProgram(program);


    }

    /**
     * Returns the shader handle without checking the compile status, so a bad source only shows up
     * later as a failed link or draw.
     */
    public static int loadShader(int type, String shaderCode) {
        // create a vertex shader type (GLES20.GL_VERTEX_SHADER)
        // or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)

        int shader = GLES20.glCreateShader(type);
        // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Passes no MVP matrix, so with the shaders linked here uMVPMatrix keeps its default value.
     */
    public void draw() {
        GLES20.glUseProgram(program);

        positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
        // Enable a handle to the triangle vertices
        GLES20.glEnableVertexAttribArray(positionHandle);
        // Size 3 matches COORDS_PER_VERTEX; stride 0 means the vertices are tightly packed.
        GLES20.glVertexAttribPointer(positionHandle, 3,
                GLES20.GL_FLOAT, false,
                0, vertexBuffer);

        colorHandle = GLES20.glGetUniformLocation(program, "vColor");
        // Set color for drawing the triangle
        GLES20.glUniform4fv(colorHandle, 1, color, 0);


        // Enable a handle to the triangle vertices
        GLES20.glEnableVertexAttribArray(positionHandle);
        // Three vertices starting at 0 draw the one triangle in triangleCoords.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(positionHandle);
    }

    /**
     * Draws with the given 4x4 column-major matrix, which must hold at least 16 floats.
     */
    public void draw(float[] mvpMatrix) {
        GLES20.glUseProgram(program);

        positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
        // Enable a handle to the triangle vertices
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 3,
                GLES20.GL_FLOAT, false,
                0, vertexBuffer);

        colorHandle = GLES20.glGetUniformLocation(program, "vColor");
        // Set color for drawing the triangle
        GLES20.glUniform4fv(colorHandle, 1, color, 0);


        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        // Upload after glUseProgram, since uniforms apply to the program currently in use.
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(positionHandle);
    }


}
