/*
 * Lets one list row at a time be dragged sideways to uncover a strip behind it, then either opens
 * it or springs it back. dispatchTouchEvent sees each gesture first: on a press it picks the row,
 * or a child view inside it, to move and closes any row already open, and on a move it decides
 * whether the gesture becomes a horizontal slide. Once the state is STATE_SLIDE, onTouchEvent
 * takes over the gesture, scrolls the chosen view with the finger and, on release, opens it or
 * scrolls it back. A Scroller driven from computeScroll runs both animations, and the SlideState
 * field gates each step and is reported to the state listener. With no strip width set, a fully
 * opened row is handed to the remove listener.
 */
package cn.fenvonix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * 在listItem右侧增加滑动展现一些特定资源，如历史记录删除区域
 */
public class SlideListView extends ListView {

    /**
     * 滑动速度阈值
     */
    private static final int VELOCITY_THRESHOLD = 600;
    /**
     * Animates slideView's scrollX both when opening and when scrolling back; handleDown refuses
     * new presses while it is still running.
     */
    private Scroller scroller;
    private OnRemoveItemListener removeItemListener;
    /**
     * The view that is actually scrolled: the child with removeResId inside the pressed row, or
     * the row itself.
     */
    private View slideView;
    /**
     * The whole pressed row, used to hit-test whether a later press falls inside the uncovered
     * strip.
     */
    private View itemView;
    private int touchSlop;
    private int downY;
    /**
     * Adapter position of the row being slid; it stays -1 until the first accepted press, and
     * sliding is ignored while it is -1.
     */
    private int slidePosition = -1;
    /**
     * Both -1 and 0 mean the whole row: findItemView skips the lookup for -1, and getChildAt(int,
     * int) skips it for 0, the XML attribute's default.
     */
    private int removeResId = -1;
    /**
     * slideView's left edge taken at press time; deleteAfterDelay later passes it to scrollTo as
     * the scroll position to restore.
     */
    private int slideStartLeft;
    /**
     * Last x seen; moveSlidingView overwrites it on every move, so each step scrolls only by the
     * newest distance.
     */
    private int downX;
	/**
	 * Width of the uncovered strip in pixels; 0 means none, in which case limits use half the list
	 * width and a fully opened row is removed.
	 */
	private float slideWidth = 0;
	/**
	 * 为true时本次触摸不再进入滑动状态
	 */
	private boolean ignoreSlide = false;
    private VelocityTracker velocityTracker;
    /**
     * List width cached at every layout, used wherever slideWidth is 0.
     */
    private int viewWidth = 0;
    private OnStateListener stateListener;
    private SlideState state = SlideState.STATE_NONE;
    /**
     * 是否支持滑动
     */
    private boolean slideEnabled;


    public SlideListView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Attributes are read only when inflated from XML; a list built in code keeps slideEnabled
     * false and will not slide until enableSlide(true).
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WIDGET_SlideListView, defStyle, 0);
            removeResId = ta.getInt(R.styleable.WIDGET_SlideListView_slide_id, 0);
            slideEnabled = ta.getBoolean(R.styleable.WIDGET_SlideListView_slide_enable, true);
            slideWidth = ta.getDimension(R.styleable.WIDGET_SlideListView_slide_width, 0);
            ta.recycle();
        }
    }

    public void enableSlide(boolean enable) {
        this.slideEnabled = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is compared unmasked, so multi-touch actions, such as a second finger going
        // down, match none of the cases and pass straight to the list.
        int action = ev.getAction();
        boolean result = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (slideEnabled) {
                    // The tracker is filled before handleDown so that startSlideIfNeeded has a
                    // tracker to read on the first move.
                    addVelocityMovement(ev);
                    result = handleDown(ev);
                    // A true result consumes the press without the list seeing it, which happens
                    // while an animation is running or when the press is not over any row.
                    if (result) return result;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (slideEnabled) {
                    // Deciding to slide only changes the state here; the move still goes to super,
                    // whose onTouchEvent then sees STATE_SLIDE and starts moving the row.
                    result = startSlideIfNeeded(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (slideEnabled) {
                    // The tracker is released before super runs, and onTouchEvent starts a new one
                    // for the release itself.
                    recycleVelocityTracker();
                    result = recordDownPosition(ev);
                    if (result) return result;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 处理按下事件，记录按下的item
     *
     * @param e event
     * @return 为true时直接消费该事件
     */
    private boolean handleDown(MotionEvent e) {
        // While the Scroller is still running, the press is consumed and nothing is recorded, so a
        // row cannot be grabbed mid-animation.
        if (scroller.isFinished()) {
            downX = (int) e.getX();
            downY = (int) e.getY();
            int tmpPostion = pointToPosition(downX, downY);
            if (tmpPostion == AdapterView.INVALID_POSITION) {
                return true;
            }

            // 状态还原：非正常状态下按下时，先将item滑回初始位置
            if (state != SlideState.STATE_NONE && slideWidth > 0) {
                if (state == SlideState.STATE_DELETE) {
                    // A press inside the open row's strip (the rightmost slideWidth pixels,
                    // between the row's top and bottom) leaves the row open and lets the list
                    // deliver the tap to whatever sits there.
                    if (itemView != null && downY > itemView.getTop() && downY < itemView.getBottom()
                            && downX > itemView.getRight() - slideWidth) {
                        return false;
                    }
                }
                ignoreSlide = true;
                scrollBack();
                return false;
            }

            // Header positions give null here, so headers can never slide.
            slideView = findItemView(tmpPostion, removeResId);
            itemView = findItemView(tmpPostion, -1);
            if (slideView != null) {
                // Row details are captured only from the resting state; re-setting NONE hands
                // interception back to the parent and notifies the listener.
                if (state == SlideState.STATE_NONE) {
					Log.d("**slider**", "isScrollback:" + ignoreSlide);
					ignoreSlide = false;
                    slideStartLeft = slideView.getLeft();
                    slidePosition = tmpPostion;
                    setState(SlideState.STATE_NONE);
                }
            } else {
                // No slidable view is under the press, so this gesture is barred from sliding.
                ignoreSlide = true;
                scrollBack();
                return false;
            }
            return false;
        }
        return true;
    }

	/**
	 * 满足条件时进入滑动状态
	 * 
	 * @param e
	 *            event
	 * @return 是否进入滑动状态
	 */
	private boolean startSlideIfNeeded(MotionEvent e) {
		// A gesture whose press closed a row, or one made during scroll-back, never becomes a
		// slide.
		if (ignoreSlide || state == SlideState.STATE_SLIDE_BACK) {
			return false;
		}

		int velocity = Math.abs(getScrollVelocity());
		// Either a horizontal fling over 600 px/s, or drift past touchSlop in x while y stays
		// under it; with touchSlop 16, moving 20 px right and 5 px down starts a slide, but 20
		// right and 20 down does not.
		if (velocity > VELOCITY_THRESHOLD
				|| (Math.abs(e.getX() - downX) > touchSlop && Math.abs(e.getY() - downY) < touchSlop)) {
			setState(SlideState.STATE_SLIDE);
			return true;
		}
		return false;
	}

    private int getScrollVelocity() {
        velocityTracker.computeCurrentVelocity(1000); // 以1000ms为单位计算当前的速度.
        return (int) velocityTracker.getXVelocity(); // 取得横方向的速度.
    }

    private View findItemView(int postion, int resId) {
        // Other positions map to a child index by subtracting the first visible position, e.g.
        // position 12 with position 9 first visible is child 3.
        if (getHeaderViewsCount() > 0 && postion < getHeaderViewsCount()) {
            return null;
        }
        return resId != -1 ? getChildAt(postion - getFirstVisiblePosition(), resId)
                : getChildAt(postion - getFirstVisiblePosition());
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current x to slideView and invalidates again until the
        // Scroller reports that it has finished.
        if (scroller.computeScrollOffset()) {
            if (slideView != null) {
                slideView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            }
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        viewWidth = getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside a slide the list handles touches normally; during one every event is consumed,
        // so the list itself does not scroll.
        if (!isSlidingItem()) {
            return super.onTouchEvent(event);
        }
        addVelocityMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveSlidingView(event);
                break;
            case MotionEvent.ACTION_UP:
                finishSlide(event);
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isSlidingItem() {
        return slideEnabled && slidePosition != -1 && state == SlideState.STATE_SLIDE;
    }

	private boolean finishSlide(MotionEvent event) {
		if (slideView != null) {
			getScrollVelocity();
			settleSlide();
			recycleVelocityTracker();
		}
		return false;
	}

	private void settleSlide() {
		// Open or close is decided at a third of the strip: with slideWidth 240 a release at
		// scrollX 100 opens and one at 60 scrolls back; with no strip on a 1080 px list the cut is
		// 360.
		float width = slideWidth == 0 ? viewWidth / 3 : slideWidth / 3;
		if (slideView.getScrollX() >= width) {
			startDeleteAnimation();
		} else {
			scrollBack();
		}
	}

	private boolean moveSlidingView(MotionEvent event) {
		int curX = (int) event.getX();
		int curY = (int) event.getY();

		if (slideView != null) {
			int diff = downX - curX;
			downX = curX;
			// diff is positive when the finger moves left, which raises scrollX and uncovers the
			// strip; steps stop once scrollX reaches the strip width (half the list width if none)
			// going left, or its negative going right.
			if (diff > 0
					&& slideView.getScrollX() >= (slideWidth == 0 ? viewWidth / 2 : slideWidth)) {
				return false;
			}
			if (diff < 0 && slideView.getScrollX() <= 0 - (slideWidth == 0 ? viewWidth / 2 : slideWidth)) {
				return false;
			}
			// Clamps scrollX to 0..viewWidth/2: on a 1080 px list, scrollX 500 with diff 60 moves
			// only 40 to reach 540, and scrollX 20 with diff -30 moves only -20 to reach 0.
			int d = slideView.getScrollX() + diff >= viewWidth / 2 ? viewWidth / 2 - slideView.getScrollX() : diff;
			d = slideView.getScrollX() + d <= 0 ? 0 - slideView.getScrollX() : d;
			slideView.scrollBy(d, 0);
		}
		return false;
	}

	private void startDeleteAnimation() {

		// Runs the rest of the way to full width at 2 ms per pixel, e.g. slideWidth 240 from
		// scrollX 100 is 140 px over 280 ms.
		int distance = (int) ((slideWidth == 0 ? viewWidth / 2 : slideWidth) - slideView.getScrollX());
		int duration = Math.abs(distance) * 2;

		setState(SlideState.STATE_DELETE);
		scroller.startScroll(slideView.getScrollX(), 0, distance, 0, duration);

		// With a strip width the row stays open in STATE_DELETE; without one it is handed to the
		// remove listener when the animation ends.
		if (slideWidth == 0) {
			deleteAfterDelay(duration);
		}
		postInvalidate();
	}

    private void deleteAfterDelay(long millis) {
        // slideView and slidePosition are read when the Runnable runs, not when it is posted; with
        // no listener set, only the state is reset.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (removeItemListener != null) {
                    if (slideView != null) {
                        slideView.scrollTo(slideStartLeft, scroller.getCurrY());
                    }
                    removeItemListener.removeItem(slideView, slidePosition);
                }
                setState(SlideState.STATE_NONE);
            }
        }, millis);
    }

    /**
     * 设置当前的状态
     *
     * @param newState state
     */
    public void setState(SlideState newState) {
        state = newState;
        // Only STATE_SLIDE stops ancestors from intercepting, so a scrolling parent cannot take
        // over a horizontal drag; any other state hands interception back. getParent() is
        // dereferenced, so the list must be attached.
        if ((state == SlideState.STATE_SLIDE)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        if (stateListener != null) {
            stateListener.onState(newState);
        }
    }

    private boolean recordDownPosition(MotionEvent e) {
        // The release coordinates replace the press ones, and the false result lets the release
        // still reach the list.
        downX = (int) e.getX();
        downY = (int) e.getY();
        pointToPosition(downX, downY);
        return false;
    }

    public void scrollBack() {
        if (slideView != null) {
            float startX = slideView.getScrollX();
            // A row that is not resting but sits at scrollX 0 is first snapped to slideWidth so
            // there is a distance to animate back; from scrollX 120 the return runs -120 px over
            // 240 ms.
            if (startX == 0 && state != SlideState.STATE_NONE) {
                startX = slideWidth;
                slideView.setScrollX((int) startX);
            }
            int distanceX = (int) (0 - startX);
            int duration = Math.abs(distanceX) * 2;
            setState(SlideState.STATE_SLIDE_BACK);
            scroller.startScroll(slideView.getScrollX(), 0, distanceX, 0, duration);
            // STATE_SLIDE_BACK lasts exactly as long as the animation, and startSlideIfNeeded
            // refuses new slides meanwhile.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setState(SlideState.STATE_NONE);
                }
            }, duration);
            postInvalidate();
        }
    }

    private void addVelocityMovement(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(e);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public View getChildAt(int index, int resId) {
        View v = getChildAt(index);
        // A resId of 0, or an id not found in the row, yields the row itself, and a missing row
        // yields null.
        if (resId != 0 && v != null) {
            View findView = v.findViewById(resId);
            if (findView != null) {
                v = findView;
            }
        }
        return v;
    }

    public void itemDelete() {
        // Removes the current row on the next message loop pass through the same path as the
        // automatic delete, including the scroll reset and the return to STATE_NONE.
        deleteAfterDelay(0);
    }

    /**
     * 设置删除监听
     *
     * @param removeItemListener listener
     */
    public void setOnRemoveItemListener(OnRemoveItemListener removeItemListener) {
        this.removeItemListener = removeItemListener;
    }

    /**
     * xml中可以配置，<br>
     * 不配置时，取整个item view <br>
     *
     * @param removeResId r id
     */
    public void setRemoveResId(int removeResId) {
        this.removeResId = removeResId;
    }

    /**
     * 设置滑动宽度
     *
     * @param slideWidth
     */
    public void setSlideWidth(float slideWidth) {
        // Pixels; every touch step reads the field directly, so a new width applies from the next
        // event on.
        this.slideWidth = slideWidth;
    }

    public void setStateListener(OnStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface OnRemoveItemListener {

        /**
         * @param view     item view
         * @param position position
         */
        void removeItem(View view, int position);
    }


    /**
     * 监听状态
     */
    public interface OnStateListener {
        /**
         * 状态监听
         *
         * @param state state
         */
        void onState(SlideState state);
    }

    public enum SlideState {
        /*滑动删除*/
        STATE_DELETE,
        /*手动滑动*/
        STATE_SLIDE,
        /*自动滑动返回*/
        STATE_SLIDE_BACK,
        /*正常*/
        STATE_NONE
    }
}
