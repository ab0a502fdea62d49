/*
 * Custom view that scatters points over a grid of cells, links each point to up to five others and
 * animates them drifting around their starting spots. A Handler message with what 1 drives the
 * loop: every frameDelay ms each point moves one step, the view is invalidated and the message is
 * sent again. onDraw fades points and lines by their squared distance from the first point in the
 * list. Width, height and density stay as requested values until invalidateLayout(true) copies
 * them to the real ones, rebuilds points and neighbours and resizes the layout params.
 */
package cn.fenvonix.widget.nightSky;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Drifting network of points, each linked to its nearest neighbours.
 *
 */
public class Cubic extends View {

    // Default values
    public final int defaultWidth = 800;
    public final int defaultHeight = 800;
    public final int defaultPointCount = 8;
    public final int defaultStep = 1;

    public final int frameDelay = 100;

    public final int  animationSteps = 20;


    public int requestedHeight = defaultWidth;
    public int requestedWidth  = defaultHeight;
    public int pointCount      = defaultPointCount;

    public int realHeight  = defaultHeight;
    public int realWidth   = defaultWidth;
    public int gridDensity = defaultPointCount;
    public Paint paint;



    public List<PointCubic> points;

    /**
     * Each handled message schedules the next, so only one message 1 may be pending; callers
     * remove it before sending again, or two loops would run and the drift would speed up.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            switch (m.what) {
                case 1:
                    // moves every point
                    for (int i = 0; i < points.size(); i++) {
                        movePoint(points.get(i));
                    }

                    // render and schedule next update
                    invalidate();
                    handler.sendEmptyMessageDelayed(1, frameDelay);
                    break;
            }
        }
    };



    public Cubic(Context context) {
        this(context, null);
    }

    public Cubic(Context context, AttributeSet attrs) {
        super(context, attrs);

        points = new ArrayList<PointCubic>();
        initPaint(context, attrs);
        restart();

    }


    /**
     * Skipping the square root is enough here, since the result is only compared with other
     * squared distances or with area-sized thresholds.
     */
    public final float distanceSquared(PointCubic n1, PointCubic n2) {

        return (float) Math.pow((n1.x - n2.x), 2) + (float) Math.pow((n1.y - n2.y), 2);
    }

    public final void restart() {
        // Points must exist before findNeighbors, because onDraw reads every point's neighbours
        // array and only findNeighbors sets it.
        createPoints();
        findNeighbors();

        // start the drift animation loop
        handler.sendEmptyMessageDelayed(1, frameDelay);

    }


    public final void initPaint(Context context, AttributeSet attrs) {


        this.paint = new Paint();

        this.paint.setColor(Color.WHITE);
    }



    public final void movePoint(PointCubic point) {

        // -1 marks an axis with no target; the call that finds one only picks a target and
        // velocity and does not move the point. Example: x 100 and target 130 give velocityX
        // (130-100)/20 = 1.5 px per frame, so the target is reached after 20 frames, about 2 s at
        // 100 ms.
        if (point.targetX == -1 || point.targetY == -1) {
            // Targets fall in a 100 px square centred on the origin, so a point that starts at its
            // origin stays inside that square.
            point.targetX = (float) (point.originX - 50.0f + (Math.random() * 100.0));
            point.targetY = (float) (point.originY - 50.0f + (Math.random() * 100.0));
            point.velocityX = (point.targetX - point.x) / animationSteps;
            point.velocityY = (point.targetY - point.y) / animationSteps;
        } else {
            // Each axis snaps to its target on its own; as soon as either one is reset to -1, the
            // next call picks a fresh pair of targets from the current position.
            point.x += point.velocityX;
            point.y += point.velocityY;

            // check for overshoot
            if ((point.velocityX > 0 && point.x >= point.targetX)
                    || (point.velocityX < 0 && point.x <= point.targetX)) {
                point.x = point.targetX;
                point.targetX = -1;
                point.velocityX = 0;
            }

            if ((point.velocityY > 0 && point.y >= point.targetY)
                    || (point.velocityY < 0 && point.y <= point.targetY)) {
                point.y = point.targetY;
                point.targetY = -1;
                point.velocityY = 0;
            }
        }
    }

    // links every point to five close points
    public final void findNeighbors() {
        // Neighbours are found once, from the positions at creation, and do not follow the drift.
        // The first five other points fill the slots; each later candidate replaces the first
        // slot, in order, that holds a point farther away than it. With fewer than six points some
        // slots stay null, and onDraw skips those.
        for (int i = 0; i < points.size(); i++) {
            int neighborCount = 5;
            PointCubic[] neighbors = new PointCubic[neighborCount];

            PointCubic curr = points.get(i);
            for (int j = 0; j < points.size(); j++) {
                PointCubic neighbor = points.get(j);

                // ignore neighbor if its the current node
                if (curr == neighbor)
                    continue;

                boolean added = false;

                // fill the remaining spots of our neighbors array
                for (int k = 0; k < neighbors.length; k++) {
                    if (!added && neighbors[k] == null) {
                        neighbors[k] = neighbor;
                        added = true;
                    }
                }

                // replace the first neighbor that is farther away than this point
                for (int k = 0; k < neighbors.length; k++) {
                    if (!added
                            && distanceSquared(curr, neighbor) < distanceSquared(curr, neighbors[k])) {
                        neighbors[k] = neighbor;
                        added = true;
                    }
                }

            }
            curr.neighbors = neighbors;
        }
    }

    public final void createPoints() {
        // Example: 800 by 800 at density 8 gives a step of 800/8 = 100, so xStep and yStep run
        // from 0 to 700 and 64 points are made, each at a random place inside its 100 px cell. The
        // step uses integer division, so a width of 810 gives a step of 101 and nine columns.
        points.clear();

        for (int xStep = 0; xStep < realWidth; xStep += (realWidth / gridDensity)) {
            for (int yStep = 0; yStep < realHeight; yStep += (realHeight / gridDensity)) {
                float originX = (float) (xStep+Math.random() * realWidth / gridDensity);
                float originY = (float) (yStep+Math.random() * realHeight / gridDensity);


                PointCubic point = new PointCubic();
                point.x = originX;
                point.y = originY;
                point.originX = originX;
                point.originY = originY;
                points.add(point);

            }
        }
    }

    public class PointCubic {
        public PointCubic[] neighbors;
        //点坐标
        public float x;
        public float y;
        //原始点坐标
        public float originX;
        public float originY;
        //迁移动画使用坐标
        public float targetX= -1;
        public float targetY= -1;

        //迁移动画速率坐标
        public float velocityX= 0;
        public float velocityY= 0;

        //连线透明度alpha
        public float lineAlpha= 1;
        //点透明度alph
        public float pointAlpha= 1;

    }

    public int getRealHeight() {
        return realHeight;
    }

    public int getRealWidth() {
        return realWidth;
    }

    /**
     * Requested size and density apply only here, and only when they differ from the current ones.
     * Not named invalidate(boolean): View.invalidate() calls that one, which would recurse.
     */
    public void invalidateLayout(boolean requestLayout) {
        if (requestLayout) {

            if (requestedWidth != realWidth || requestedHeight != realHeight
                    || pointCount != gridDensity) {

                realWidth = requestedWidth;
                realHeight = requestedHeight;
                gridDensity = pointCount;

                // have to restart if we want to change size or density
                handler.removeMessages(1);
                // The pending tick was removed just before this, since restart() sends its own
                // tick and two ticks would double the frame rate.
                restart();
            }

            ViewGroup.LayoutParams params = this.getLayoutParams();

            // Layout params are null before the view has a parent, so new ones are made at the
            // real size.
            if (params == null) {
                params = new ViewGroup.LayoutParams(realWidth, realHeight);
            }
            params.width = realWidth;
            params.height = realHeight;

            setLayoutParams(params);
        }

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(points == null || paint == null) {
            return;
        }

        for (int i = 0; i < points.size(); i++) {
            // Bands are fractions of the view area. At 800 by 800, 640000/22.5 ≈ 28444 means
            // closer than about 169 px, /4.5 ≈ 142222 about 377 px and /2.25 ≈ 284444 about 533
            // px; points farther out are fully transparent. The middle band is brighter than the
            // nearest one.
            if (Math.abs(distanceSquared(points.get(0), points.get(i))) < realWidth*realHeight/22.5) {
                points.get(i).lineAlpha =0.1f;
                points.get(i).pointAlpha =0.3f;
            }else if (Math.abs(distanceSquared(points.get(0), points.get(i))) < realWidth*realHeight/4.5) {
                points.get(i).lineAlpha =0.3f;
                points.get(i).pointAlpha =0.6f;
            }else if (Math.abs(distanceSquared(points.get(0), points.get(i))) < realWidth*realHeight/2.25) {
                points.get(i).lineAlpha =0.06f;
                points.get(i).pointAlpha =0.1f;
            }else {
                points.get(i).lineAlpha =0f;
                points.get(i).pointAlpha =0f;
            }
            //画点
            paint.setAlpha((int)(255*points.get(i).pointAlpha));
            // One paint is reused: its alpha is switched to pointAlpha for this circle and then to
            // lineAlpha before the lines below.
            canvas.drawCircle(points.get(i).x, points.get(i).y, 5, paint);
            //画线
            paint.setAlpha((int)(255*points.get(i).lineAlpha));
            for (int j = 0; j < points.get(i).neighbors.length; j++) {
                if (points.get(i).neighbors[j] == null) continue;
                canvas.drawLine(points.get(i).x, points.get(i).y,
                        points.get(i).neighbors[j].x, points.get(i).neighbors[j].y, paint);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tick that restart() sent from the constructor is removed first, so attaching leaves
        // exactly one loop running.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, frameDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the tick on detach keeps the handler from moving points and invalidating a view
        // that is off screen.
        handler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    /**
     * These setters only record the value. It takes effect on invalidateLayout(true).
     */
    public void setHeight(int height) {
        this.requestedHeight = height;
    }

    public void setPoints(int pointCount) {
        // The count is per side: 8 gives 8 columns and 8 rows, 64 points.
        this.pointCount = pointCount;
    }

    public void setWidth(int width) {
        this.requestedWidth = width;
    }
}
