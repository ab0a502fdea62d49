/*
 * Wraps an ExpandableListView in the pull-to-refresh base and tells the base when the list sits at
 * either end. createPullView builds a guarded InternalListView through createListView.
 * isCanRefresh compares the first visible child's top with the list's top, and isCanLoad compares
 * the last visible child's bottom with the list's bottom. Both tests log the edges they compare
 * through the package Log tool.
 */
package cn.fenvonix.widget.pullRefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import cn.fenvonix.widget.pullRefresh.tools.Log;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A missing adapter or one with no rows returns true, so an empty list counts as scrolled to
     * the end.
     */
    private boolean isLastItemVisible() {
        final Adapter adapter = getPullView().getAdapter();

        //软件界面上的ListView里没有数据,表明该ListView为空  
        if (null == adapter || adapter.isEmpty()) {
            return true;
        } else {
            int lastItemPosition = adapter.getCount() - 1;
            int lastVisiblePosition = getPullView().getLastVisiblePosition();
            // The last visible row may be the final row or the one before it: with 20 rows (last
            // index 19), last visible positions 18 and 19 both pass, and that row's view then
            // decides.
            if (lastVisiblePosition >= lastItemPosition - 1) {
                // Turns the adapter position into a child index and clamps it to the last attached
                // child. For example, first visible 10, last visible 19 and 10 children give
                // min(9, 9) = 9.
                final int childIndex = Math.min(lastVisiblePosition - getPullView().getFirstVisiblePosition(), getPullView().getChildCount() - 1);
                final View lastVisibleChild = getPullView().getChildAt(childIndex);
                if (lastVisibleChild != null) {
                    Log.v(getClass().getName(), "lastVisibleChild.getBottom():" + lastVisibleChild.getBottom());
                    Log.v(getClass().getName(), "getPullView().getBottom():" + getPullView().getBottom());
                    return lastVisibleChild.getBottom() <= getPullView().getBottom();
                }
            }
        }
        return false;
    }

    /**
     * Returns true if the first item in the ListView is currently visible to
     * the user. Note that it does not check whether the ListView's contents have
     * been scrolled due to a {@link ExpandableListView#setSelection(int)} call.
     */
    public final boolean isFirstItemVisible() {

        View v = getPullView();
        if (v != null) {
            final Adapter adapter = getPullView().getAdapter();

            // An empty list returns false here but true in the end test, so it passes isCanLoad
            // and never isCanRefresh.
            if (null == adapter || adapter.isEmpty()) {
                return false;
            } else {
                // Position 0 or 1 may be first on screen; the result then rests only on whether
                // child 0's top is not above the list's top.
                if (getPullView().getFirstVisiblePosition() <= 1) {
                    final View firstVisibleChild = getPullView().getChildAt(0);
                    if (firstVisibleChild != null) {
                        Log.v(getClass().getName(), "firstVisibleChild.getTop():" + firstVisibleChild.getTop());
                        Log.v(getClass().getName(), "getPullView().getTop():" + getPullView().getTop());
                        return firstVisibleChild.getTop() >= getPullView().getTop();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Kept apart from createPullView so a subclass can return another ExpandableListView, while
     * createPullView still assigns the id.
     */
    public ExpandableListView createListView(Context context, AttributeSet attrs) {
        return new InternalListView(context, attrs);
    }

    @Override
    public ExpandableListView createPullView(Context context, AttributeSet attrs) {
        ExpandableListView pullView = createListView(context, attrs);
        // Gives the list the platform list id, so lookups by android.R.id.list find it.
        pullView.setId(android.R.id.list);
        return pullView;
    }

    @Override
    public void initialize(Context context, @Nullable AttributeSet attrs) {
        super.initialize(context, attrs);
        setScroll(true);
    }

    @Override
    public boolean isCanLoad() {
        return isLastItemVisible();
    }

    @Override
    public boolean isCanRefresh() {
        return isFirstItemVisible();
    }

    /**
     * An IndexOutOfBoundsException during drawing or touch dispatch is caught and its stack trace
     * printed. Drawing stops at that point for the frame, and the touch is reported as unhandled.
     */
    public class InternalListView extends ExpandableListView {

        public InternalListView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            try {
                super.dispatchDraw(canvas);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            try {
                return super.dispatchTouchEvent(ev);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return false;
            }
        }

    }
}
