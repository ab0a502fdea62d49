/*
 * Builds a fixed set of line segments that join seven random points in the unit cube to nearby
 * points, and draws them with a shader program read from asset files. The constructor fills the
 * vertex array and a direct FloatBuffer, then compiles the program and looks up the position
 * attribute and the colour uniform, so it has to run while a GL context is current. draw() binds
 * the program, draws the buffer as GL_LINES in one colour and unbinds it. The geometry is not
 * rebuilt after construction.
 */
package cn.fenvonix.widget.nightSky;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

public class CubicCone {

    /**
     * MAX_EDGES * 3 - 6 gives 15 floats per neighbour list, room for five xyz neighbours.
     */
    public static final int MAX_EDGES = 7;

    /**
     * RGBA opaque white, sent to the uColor uniform on every draw.
     */
    public float[] color = { 1f, 1f, 1f, 1.0f };


    public float[] randomPoints;
    public float[] vertices;
    public Random random;

    public GLSurfaceView surfaceView;

    //语言顶点着色器
    public String vertexShaderSource;
    //语言片元着色器
    public String fragmentShaderSource;

    //着色程序代号
    public int programId;

    //位置句柄
    public int positionHandle;
    //颜色句柄
    public int colorHandle;

    public FloatBuffer vertexBuffer;

    public CubicCone(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        random = new Random();

        randomPoints = new float[7 * 3];
        // 7 points × 5 segments × 2 vertices × 3 floats gives 210 floats, which is 70 vertices.
        vertices = new float[7 * 5 * 2 * 3];



        generatePoints();

        loadShaders();



    }


    public final void loadShaders(){
        vertexShaderSource = ShaderUtil.loadFromAssetsFile("vertex_cubic.sh", surfaceView.getResources());
        ShaderUtil.checkGlError("==ss==");
        fragmentShaderSource = ShaderUtil.loadFromAssetsFile("frag_cubic.sh", surfaceView.getResources());
        ShaderUtil.checkGlError("==ss==");

        // createProgram needs both sources, so both asset reads come first; the two handles are
        // then looked up in the program it returns.
        programId = ShaderUtil.createProgram(vertexShaderSource, fragmentShaderSource);
        // 获取程序中顶点位置属性引用id
        positionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        // 获取程序中颜色引用id
        colorHandle = GLES20.glGetUniformLocation(programId, "uColor");
    }

    // sets a random location for every point
    public final void generatePoints() {

        // nextFloat returns values in [0, 1), so every point lies inside the unit cube.
        for (int i = 0; i < randomPoints.length; i+=3) {
            float pointX = (random.nextFloat());
            float pointY = ( random.nextFloat());
            float pointZ =  ( random.nextFloat());

            randomPoints[i] = pointX;
            randomPoints[i + 1] = pointY;
            randomPoints[i + 2] = pointZ;
        }
        stepPoints();
        buildTriangles();


        // initialize vertex Buffer for triangle
        ByteBuffer vbb = ByteBuffer.allocateDirect(
                // (# of coordinate values * 4 bytes per float)
                vertices.length * 4);
        // GL reads the buffer from native memory, so it is direct and uses the platform's byte
        // order; 210 floats take 840 bytes. put copies the array, so later changes to vertices
        // would not reach the buffer.
        vbb.order(ByteOrder.nativeOrder());// 設置位元組順序
        vertexBuffer = vbb.asFloatBuffer();// 轉換為Float型緩衝
        vertexBuffer.put(vertices);// 向緩衝區中放入頂點座標資料
        // Rewinding to 0 lets glVertexAttribPointer start reading at the first vertex.
        vertexBuffer.position(0);// 設置緩衝區起始位置
    }

    public final void stepPoints() {
        for (int i = 0; i < randomPoints.length; i+=3) {
        }
    }

    /**
     * A stride of 4 * 3 is 12 bytes, one xyz vertex; 210 floats / 3 gives 70 vertices, drawn as 35
     * separate segments.
     */
    public final void drawVertices() {
        // Set the drawing color
        GLES20.glUniform4fv(colorHandle, 1, color, 0);

        //准备顶点坐标数据
        GLES20.glVertexAttribPointer(positionHandle, 3,
                GLES20.GL_FLOAT, false, 4 * 3, vertexBuffer);
        //允许顶点位置数据数组
        GLES20.glEnableVertexAttribArray(positionHandle);
        //绘制线段
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, vertices.length / 3);
        //禁止顶点数组的句柄
        GLES20.glDisableVertexAttribArray(positionHandle);
    }

    public void draw() {
        // Add program to OpenGL ES environment
        GLES20.glUseProgram(programId);

        drawVertices();

        // Binding program 0 unbinds this one, so the next renderer starts with no program in use.
        GLES20.glUseProgram(0);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public final float distanceSquared3d(float x1, float y1, float z1, float x2, float y2,
                                    float z2) {
        return (float) Math.pow((x1 - x2), 2) + (float) Math.pow((y1 - y2), 2) + (float) Math.pow((z1 - z2), 2);
    }

    public final void buildTriangles() {

        // j is declared with the loop, so it keeps counting across points and each point's
        // segments follow the previous point's.
        for (int i = 0, j = 0; i < randomPoints.length; i += 3) {

            // The array starts as all zeros, and a slot whose three floats are all zero counts as
            // empty.
            float[] neighbors = new float[MAX_EDGES * 3 - 6];

            // current point
            float curx = randomPoints[i];
            float cury = randomPoints[i + 1];
            float curz = randomPoints[i + 2];

            for (int k = 0; k < randomPoints.length; k += 3) {
                float newx = randomPoints[k];
                float newy = randomPoints[k + 1];
                float newz = randomPoints[k + 2];

                // A candidate is used only when all three of its coordinates differ from the
                // current point's, which leaves out the point itself.
                boolean added = false;

                // ignore neighbor if its the current node
                if (curx != newx && cury != newy && curz != newz) {

                    // fill the remaining spots of our neighbors array
                    for (int l = 0; l < neighbors.length; l += 3) {
                        // The first free slot takes the candidate; once all five are filled, the
                        // loop below replaces the first slot, in order, that lies farther away.
                        if (!added && neighbors[l] == 0 && neighbors[l + 1] == 0 && neighbors[l + 2] == 0) {
                            neighbors[l] = newx;
                            neighbors[l + 1] = newy;
                            neighbors[l + 2] = newz;

                            added = true;
                        }
                    }

                    // does the new point have shorter distance from us than the
                    // neighbor?
                    for (int l = 0; l < neighbors.length; l += 3) {
                        if (added == false
                                && distanceSquared3d(curx, cury, curz, newx, newy, newz) < distanceSquared3d(
                                curx, cury, curz, neighbors[l], neighbors[l + 1], neighbors[l + 2])) {
                            neighbors[l] = newx;
                            neighbors[l + 1] = newy;
                            neighbors[l + 2] = newz;
                            added = true;
                        }
                    }
                }

            }

            // Each point writes one segment, itself and a neighbour, for each of its five
            // neighbours, 30 floats. In 210 floats all seven points fit.
            for (int z = 0; z < neighbors.length; z +=3) {
                // j grows by 6 per segment, so 35 segments end exactly at 210; the last one starts
                // at 204, and 209 < 210 passes the guard.
                if (j + 5 < vertices.length) {
                    vertices[j++] = curx;
                    vertices[j++] = cury;
                    vertices[j++] = curz;
                    vertices[j++] = neighbors[z];
                    vertices[j++] = neighbors[z + 1];
                    vertices[j++] = neighbors[z + 2];
                }
            }

        }

    }

}
