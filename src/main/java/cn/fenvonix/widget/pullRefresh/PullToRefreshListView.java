/*
 * Wraps a ListView in the pull-to-refresh base, reports when its rows sit at the top or the
 * bottom, and shows an end footer after onEndComplete. createPullView builds a guarded
 * InternalListView through createListView. The edge tests compare the first and last visible
 * children with the list's own top and bottom and log both edges. onEndComplete and setState share
 * endViewAdded and endView: the footer is attached once, and after that only its visibility
 * changes.
 */
package cn.fenvonix.widget.pullRefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.fenvonix.widget.R;
import cn.fenvonix.widget.pullRefresh.tools.Log;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public TextView endView;

    public boolean endViewAdded = false;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isLastItemVisible() {
        final Adapter adapter = getPullView().getAdapter();

        //软件界面上的ListView里没有数据,表明该ListView为空
        if (null == adapter) {
            return true;
        }

        int lastItemPosition = adapter.getCount() - 1;
        int lastVisiblePosition = getPullView().getLastVisiblePosition();
        // The last visible row may be the final row or one short of it: with 20 rows, positions 18
        // and 19 pass.
        if (lastVisiblePosition >= lastItemPosition - 1) {
            // Clamps the child index to the last attached child; for example, first visible 10,
            // last visible 19 and 10 children give 9. An index with no child yields null and the
            // result is false.
            final int childIndex = Math.min(lastVisiblePosition - getPullView().getFirstVisiblePosition(), getPullView().getChildCount() - 1);
            final View lastVisibleChild = getPullView().getChildAt(childIndex);
            if (lastVisibleChild != null) {
                Log.v(getClass().getName(), "lastVisibleChild.getBottom():" + lastVisibleChild.getBottom());
                Log.v(getClass().getName(), "getPullView().getBottom():" + getPullView().getBottom());
                return lastVisibleChild.getBottom() <= getPullView().getBottom();
            }
        }
        return false;
    }

    /**
     * Returns true if the first item in the ListView is currently visible to
     * the user. Note that it does not check whether the ListView's contents have
     * been scrolled due to a {@link ListView#setSelection(int)} call.
     */
    public final boolean isFirstItemVisible() {

        View v = getPullView();
        if (v != null) {

            final Adapter adapter = getPullView().getAdapter();

            // With no adapter the list never counts as being at the top, unlike the end test,
            // which returns true in that case.
            if (null == adapter) {
                return false;
            } else {
                // Position 0 or 1 may be first on screen; whether child 0's top is not above the
                // list's top then decides.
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
     * Kept apart from createPullView so a subclass can return another ListView, while
     * createPullView still assigns the id.
     */
    public ListView createListView(Context context, AttributeSet attrs) {
        return new InternalListView(context, attrs);
    }

    @Override
    public ListView createPullView(Context context, AttributeSet attrs) {
        ListView pullView = createListView(context, attrs);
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

    @Override
    public void onEndComplete() {
        super.onEndComplete();
        // endViewAdded blocks repeat work until setState clears it.
        if (getPullView() != null && !endViewAdded) {
            endViewAdded = true;
            // The first call inflates the end view and adds it as a footer. Later calls after a
            // reset only make it visible again, so it is added to the list just once.
            if (endView == null) {
                endView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_pullrefresh_end, null);
                getPullView().addFooterView(endView);
            } else
                endView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setState(LoadingLayout layout, ILayout.State state) {
        super.setState(layout, state);

        // The footer is hidden with GONE, so it takes no space but stays attached for reuse, and
        // onEndComplete is re-armed.
        if (state == ILayout.State.REFRESHING || state == ILayout.State.RESET) {
            if (endViewAdded && endView != null) {
                endView.setVisibility(View.GONE);
                endViewAdded = false;
            }
        }
    }

    /**
     * An IndexOutOfBoundsException during drawing or touch dispatch is caught and its stack trace
     * printed. Drawing stops at that point for the frame, and the touch is reported as unhandled.
     */
    public class InternalListView extends ListView {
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
