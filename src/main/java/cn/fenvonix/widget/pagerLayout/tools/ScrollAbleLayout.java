/*
 * Wraps a scrollable child so that scroll queries from a parent are answered by that child rather
 * than by this FrameLayout. Both canScroll methods resolve scrollView lazily from the scrollId
 * attribute on first use and then delegate to it, falling back to the FrameLayout default when no
 * view is found. A verticalScrollAble callback, when set, takes over vertical answers for any
 * nonzero direction. With filterX on, onInterceptTouchEvent takes mostly horizontal drags away
 * from the children. setScrollView sets the target directly, so the id lookup is skipped.
 */
package cn.fenvonix.widget.pagerLayout.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import cn.fenvonix.widget.R;

/**
 * 设置可滚动组件
 *
<pre>
        <cn.fenvonix.widget.pagerLayout.ViewPagerLayout
                android:layout_width="match_parent"
                android:layout_height="44dp"
                app:offen="3"
                app:vp_title="@layout/layout_top" />
         <cn.fenvonix.widget.pagerLayout.ViewPagerLayout
                android:layout_width="match_parent"
                android:layout_height="40dp"
                android:layout_marginTop="44dp"
                app:offen="3"
                app:vp_WrapScroll="true"
                android:visibility="gone"
                app:vp_title="@layout/layout_top" />
        <cn.fenvonix.widget.pagerLayout.tools.ScrollAbleLayout
                android:id="@+id/scrollLayout"
                android:layout_width="match_parent"
                android:layout_height="match_parent"
                android:layout_marginTop="83dp"
                app:scrollId="@+id/scrollId">
                <cn.fenvonix.widget.pagerLayout.ViewPagerLayout
                android:layout_width="match_parent"
                android:layout_height="match_parent"
                app:vp_WrapScroll="false"
                app:offen="3"
                app:vp_title="@layout/layout_top" />
        </cn.fenvonix.widget.pagerLayout.tools.ScrollAbleLayout>
</pre>
 *
 * <pre>
 *     ((ScrollAbleLayout) view.getParent()).setOnVertialScrollAble(new IVerticalScrollAble() {
 *
 *     public boolean canScrollUp(View view) {
 *      return !(it.position == position);
 *   }
 *
 *   public boolean canScrollDown(View view) {
 *      return true;
 *   }
 *  });
 * </pre>
 */
public class ScrollAbleLayout extends FrameLayout {

    /**
     * 默认拦截滚动的组件
     */
    public ViewGroup scrollView;

    /**
     * Resource id read from the scrollId attribute; it is 0 when the attribute is absent.
     */
    public int scrollViewId;

    /**
     * Optional override for vertical scroll queries; while null, the answer comes from scrollView
     * or the FrameLayout default.
     */
    public IVerticalScrollAble verticalScrollAble;

    public ScrollAbleLayout(@NonNull Context context) {
        this(context, null);
    }

    public ScrollAbleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollAbleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttributes is final, so no subclass code can run here before the subclass's own
        // fields are initialized.
        initAttributes(context, attrs, defStyleAttr);

    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        // Only the ScrollAbleLayout styleable is read; defStyleAttr is not passed on, so theme
        // default styles play no part.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollAbleLayout);

        scrollViewId = typedArray.getResourceId(R.styleable.ScrollAbleLayout_scrollId, 0);

        // The TypedArray must be recycled once scrollViewId has been read; it is not touched again
        // afterwards.
        typedArray.recycle();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // findViewById searches this view and its descendants, so the child has to be attached
        // before the first query. A failed lookup leaves the field null, so the lookup is repeated
        // on every later call.
        if (scrollView == null) {
            this.scrollView = findViewById(scrollViewId);
        }
        // With a child found, its own horizontal scroll state is reported in place of this
        // container's.
        return (this.scrollView == null) ? super.canScrollHorizontally(direction) : ViewCompat.canScrollHorizontally(scrollView, direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        Log.v("scrolltrace", "direction:" + direction);
        // Same lazy lookup as canScrollHorizontally; whichever method runs first caches the view
        // for both.
        if (scrollView == null) {
            this.scrollView = findViewById(scrollViewId);
        }

        // The callback may receive a null scrollView if the lookup failed. Example: direction 1
        // asks canScrollUp and direction -1 asks canScrollDown. Direction 0 skips the callback and
        // falls through to the default below.
        if (verticalScrollAble != null) {
            if (direction > 0) {
                //向上滚动
                return verticalScrollAble.canScrollUp(scrollView);
            } else if (direction < 0) {
                //向下滚动
                return verticalScrollAble.canScrollDown(scrollView);
            }
        }

        // Reached when there is no callback, or when direction is 0.
        return (this.scrollView == null) ? super.canScrollVertically(direction) : ViewCompat.canScrollVertically(scrollView, direction);
    }


    /**
     * Coordinates of the last ACTION_DOWN, in this view's space; they are recorded only while
     * filterX is on.
     */
    public float lastX, lastY;
    public boolean filterX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // With filterX on, a move past the touch slop and at least as horizontal as vertical is
        // intercepted and taken from the children. Equal offsets count as horizontal once the
        // horizontal offset exceeds the touch slop.
        if (filterX) {
            // getActionMasked strips the pointer index, so multi-touch down events do not reach
            // these cases.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Offsets are measured from the ACTION_DOWN position, not from the previous
                    // move, so a slow drag accumulates until it passes the slop.
                    float offsetX = event.getX() - lastX;
                    float offsetY = event.getY() - lastY;
                    // Example with a touch slop of 24 px: dx 30, dy 20 is intercepted; dx 20, dy 5
                    // is not yet past the slop; dx 30, dy 40 is more vertical and goes to super.
                    if (Math.abs(offsetX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                            && Math.abs(offsetX) >= Math.abs(offsetY)) {
                        // Returning true sends the rest of the gesture to this layout's
                        // onTouchEvent, and the child receives ACTION_CANCEL.
                        return true;
                    }
                    break;
            }
        }

        // Without filterX, or when no horizontal drag qualifies, FrameLayout's default
        // interception applies.
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Enable this before a gesture begins. The offsets use the lastX/lastY recorded at an
     * ACTION_DOWN seen while filtering was on.
     */
    public void setFilterX(boolean filterX) {
        this.filterX = filterX;
    }

    /**
     * Pass null to return vertical queries to scrollView or the default.
     */
    public void setOnVertialScrollAble(IVerticalScrollAble verticalScrollAble) {
        this.verticalScrollAble = verticalScrollAble;
    }

    /**
     * Setting a view here prevents the scrollId lookup, since the lookup only runs while the field
     * is null.
     */
    public void setScrollView(ViewGroup scrollView) {
        this.scrollView = scrollView;
    }
}
