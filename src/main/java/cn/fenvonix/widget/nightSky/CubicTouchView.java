/*
 * Frame layout holding one Cubic child that the user moves by touch. A press on the child, or any
 * move past the touch slop, drags the child by setting its translation to the start translation
 * plus the finger's offset. A release with no drag glides the child toward the touch point. The
 * glide runs in TimerTick, reposted on the main Handler until its steps are used up, and while it
 * runs, touches go to the default handling.
 */
package cn.fenvonix.widget.nightSky;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class CubicTouchView extends FrameLayout {

    public Cubic cubic;
	public final int mintimes = 1;
	public final int maxtimes = 50;

    public CubicTouchView(Context context) {
        this(context, null);
    }

    public CubicTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * These helpers take left, top and size from the layout bounds and add the translation to X
     * and Y, which gives the child's drawn position inside this layout.
     */
    private int getChildHeight() {
        return cubic.getBottom() - cubic.getTop();
    }
    private int getChildWidth() {
        return cubic.getRight() - cubic.getLeft();
    }
    private float getChildX() {
        return cubic.getLeft() + cubic.getTranslationX();
    }
    private float getChildY() {
        return cubic.getTop() + cubic.getTranslationY();
    }
	private float getLongDistance() {
		// Diagonal of this layout; glide step counts are scaled against it.
		float maxdistance = (float) Math.sqrt(Math.pow((getRight()-getLeft()), 2) + Math.pow((getBottom()-getTop()), 2));

		return maxdistance;
	}

    public boolean dragging = false;
    public float startTranslationX;
    public float startTranslationY;
    public final float getChildTranslationX() { return cubic.getTranslationX(); }
    public final float getChildTranslationY() { return cubic.getTranslationY(); }
    public float downX;
    public float downY;
    //touch最小滑动距离
    public int touchSlop ;

    public final void initView(Context context, AttributeSet attrs) {

        cubic = new Cubic(context);
        addView(cubic);
        // Applies Cubic's requested size, 800 by 800 by default, to its layout params.
        cubic.invalidateLayout(true);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    //拖动时直接移动子视图，否则以动画移动到xy坐标
	public final void dispatchMove(boolean dragging, float x, float y) {
		// While a glide runs, further glide requests are dropped, since animating stays true until
		// TimerTick finishes.
		if (dragging) {
			translateChild(x, y);
		}
		else {
			if(!animating) {
				animating = true;

				timerTick.setCoordinate(getChildX(), getChildY(), x, y);
			}
		}
	}

    // check if the touch point lies on the child view.
    public final boolean hitChild(float x, float y) {
    	return x >= getChildX() && x <= getChildX() + getChildWidth() &&
    			y >= getChildY() && y <= getChildY() + getChildHeight();
   	}


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
		// During a glide every event goes to the FrameLayout default handling, so no drag or new
		// glide can start.
		if(animating){
			return super.onTouchEvent(ev);
		}
    	switch (ev.getAction()){
    		case MotionEvent.ACTION_DOWN:
    			downX = ev.getX();
        		downY = ev.getY();
        		dragging = false;
        		startTranslationX = getChildTranslationX();
        		startTranslationY = getChildTranslationY();
        		// Only a press on the child starts dragging at once; other presses still return
        		// true below, so the later events still arrive here.
        		if(hitChild(downX, downY)) {
					dragging = true;
        			return true;
        		}
    			break;
    		case MotionEvent.ACTION_CANCEL:
    		case MotionEvent.ACTION_UP:
    			if (dragging) {
					float x = ev.getX();
					float y = ev.getY();
					float moveX = startTranslationX + (x - downX);
					float movey = startTranslationY + (y - downY);
					dispatchMove(dragging, moveX, movey);
				} else {
					// The target is offset by a third of the child's size in whole pixels; an 800
					// px wide child tapped at x 500 gives 500 - 266 = 234.
					dispatchMove(dragging, ev.getX() - (getChildWidth() / 3),  ev.getY() - (getChildHeight() / 3));
				}
				dragging = false;

				break;
    		case MotionEvent.ACTION_MOVE:
    			float x = ev.getX();
    			float y = ev.getY();

    			// Any move past touchSlop counts as a drag, even if the press missed the child;
    			// within the slop, dragging is cleared and the event ends here.
    			if(Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
					dragging = true;
    			}else {
    				dragging = false;
    				break;
    			}

				float moveX = startTranslationX + (x - downX);
				float movey = startTranslationY + (y - downY);

				dispatchMove(true, moveX, movey);
    			return true;
			default:
				break;
    	}
    	return true;
    }



    public final void translateChild(float x, float y) {
        // Build.VERSION.SDK is the API level as a string; setting the translation needs Honeycomb
        // or later, and on older levels nothing moves.
        if(Integer.valueOf(Build.VERSION.SDK)>= Build.VERSION_CODES.HONEYCOMB){
            cubic.setTranslationX(x);
            cubic.setTranslationY(y);
        }
    }

	public final float distanceOf(float x1, float y1, float x2, float y2) {
		return (float)Math.sqrt(Math.pow((x2-x1), 2) + Math.pow((y2-y1), 2));
	}

	public boolean animating = false;
	public final Handler handler = new Handler();
	public final TimerTick timerTick = new TimerTick();
	public class TimerTick implements Runnable {

		public float currentX, currentY;
		public float stepX, stepY;
		public float targetX, targetY;
		public int stepCount = 0, totalSteps = 0;
		public long startTime = 0;

		private TimerTick() {
		}

		@Override
		public void run() {
			// The last step sets the exact target rather than adding one more increment, so
			// rounding in stepX and stepY leaves no drift.
			if(++stepCount >= totalSteps) {
				Log.d(CubicTouchView.class.getName(), "diffTimes:" + (System.currentTimeMillis() - startTime));
				translateChild(targetX, targetY);
				animating = false;
				//関了
				handler.removeCallbacks(this);
			}else {
				translateChild(currentX += stepX, currentY += stepY);
				handler.postDelayed(timerTick, 1);

			}
		}

		public void setCoordinate(float currentX, float currentY, float targetX, float targetY) {
			this.currentX = currentX;
			this.currentY = currentY;
			this.targetX =  targetX;
			this.targetY =  targetY;
			stepCount = 0;

			// Steps scale with distance over the diagonal, capped at maxtimes: 400 px on a 1000 px
			// diagonal gives 400/1000*50 = 20 steps. A distance under 1/50 of the diagonal gives 0
			// steps, which makes stepX a float division by zero, but the first tick already
			// reaches totalSteps and jumps straight to the target.
			totalSteps = (int)(distanceOf(currentX, currentY, targetX, targetY) / getLongDistance() * maxtimes);
			if(totalSteps >= maxtimes){
				totalSteps = maxtimes;
			}
			Log.d(CubicTouchView.class.getName(), "totalStep:" + totalSteps);
			stepX = (targetX - currentX) / totalSteps;
			Log.d(CubicTouchView.class.getName(), "deltaX:" + stepX);
			stepY = (targetY - currentY) / totalSteps;
			Log.d(CubicTouchView.class.getName(), "deltaY:" + stepY);

			startTime = System.currentTimeMillis();
			handler.post(timerTick);
		}
	}
}
