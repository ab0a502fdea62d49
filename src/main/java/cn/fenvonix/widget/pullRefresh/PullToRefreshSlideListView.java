package cn.fenvonix.widget.pullRefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.fenvonix.widget.R;
import cn.fenvonix.widget.SlideListView;
import cn.fenvonix.widget.pullRefresh.tools.Log;

/**
 * Pull-to-refresh wrapper around a SlideListView, whose slide behaviour is configured from XML
 * attributes.
 */
public class PullToRefreshSlideListView extends PullToRefreshBase<SlideListView> {

    public TextView endView;

    public int slideId = -1;

    public boolean slideEnabled = true;

    public boolean endViewAdded = false;

    public PullToRefreshSlideListView(Context context) {
        super(context);
        // With no attributes, slideId stays -1 and sliding stays enabled.
        readSlideAttributes(context,null,0);
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public PullToRefreshSlideListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read here, before createListView passes slideId and slideEnabled on
        // to the list.
        readSlideAttributes(context,attrs,0);
    }

    private boolean isLastItemVisible() {
        final Adapter adapter = getPullView().getAdapter();

        //软件界面上的ListView里没有数据,表明该ListView为空
        if (null == adapter || adapter.isEmpty()) {
            return true;
        } else {
            int lastItemPosition = adapter.getCount() - 1;
            int lastVisiblePosition = getPullView().getLastVisiblePosition();

            // One row of slack: with 5 items, last visible position 3 or 4 goes on to the pixel
            // test.
            if (lastVisiblePosition >= lastItemPosition - 1) {
                // Clamped to the last attached child so getChildAt is not asked for an index past
                // the end.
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

    public final void readSlideAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WIDGET_SlideListView, defStyle, 0);
            // When the attribute is missing from XML, slideId becomes 0, not the field default of
            // -1.
            slideId = a.getInt(R.styleable.WIDGET_SlideListView_slide_id, 0);
            slideEnabled = a.getBoolean(R.styleable.WIDGET_SlideListView_slide_enable, true);
            a.recycle();
        }
    }

    /**
     * Returns true if the first item in the ListView is currently visible to
     * the user. Note that it does not check whether the ListView's contents have
     * been scrolled due to a {@link SlideListView#setSelection(int)} call.
     */
    public final boolean isFirstItemVisible() {

        View v = getPullView();
        if (v != null) {

            final Adapter adapter = getPullView().getAdapter();

            // An empty list never allows refresh, unlike the last-item check.
            if (null == adapter || adapter.isEmpty()) {
                return false;
            } else {
                // Positions 0 and 1 are both accepted, so a header view at the top still passes.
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

    public SlideListView createListView(Context context,AttributeSet attrs) {
        SlideListView pullView = new InternalListView(context, attrs);
        // Uses slideId and slideEnabled as they stand at this moment; changing the fields later
        // does not update the list.
        pullView.setRemoveResId(slideId);
        pullView.enableSlide(slideEnabled);
        return pullView;
    }

    @Override
    public SlideListView createPullView(Context context,AttributeSet attrs) {
        SlideListView pullView = createListView(context,attrs);
        // android.R.id.list gives the list a fixed id so its state can be saved and restored
        // across configuration changes.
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
        if (getPullView() != null && !endViewAdded) {
            endViewAdded = true;
            // The footer is added only once; later calls reuse it by making it visible again.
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
        if (state == ILayout.State.REFRESHING || state == ILayout.State.RESET) {
            // Hiding rather than removing the footer lets onEndComplete show it again without
            // another addFooterView.
            if (endViewAdded && endView != null) {
                endView.setVisibility(View.GONE);
                endViewAdded = false;
            }
        }
    }

    /**
     * Swallows IndexOutOfBoundsException in drawing and touch dispatch, which can happen when
     * adapter data changes without notifying the list.
     */
    public class InternalListView extends SlideListView {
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
                // Returning false reports the touch as unhandled instead of crashing.
                return false;
            }
        }

    }

}
