/*
 * Hosts a RecyclerView with a vertical LinearLayoutManager inside the pull-to-refresh base and
 * reports when its content sits at the top or the bottom. The edge tests read whatever layout
 * manager is attached at call time, so grid and staggered managers set later are handled too.
 * onEndComplete and setState share endViewAdded, so the end footer is added once and removed when
 * a refresh starts or the state resets.
 */
package cn.fenvonix.widget.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.fenvonix.widget.R;
import cn.fenvonix.widget.pullRefresh.tools.HeaderAndFooterRecyclerViewAdapter;

public class PullToRefreshRecycleView extends PullToRefreshBase<RecyclerView> {

    public TextView endView;
    public boolean endViewAdded = false;

    public PullToRefreshRecycleView(Context context) {
        super(context);
    }

    public PullToRefreshRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isLastItemVisible() {
        // Requires a layout manager on the list, and one that is none of the three handled types
        // fails the LinearLayoutManager cast.
        final RecyclerView.LayoutManager layoutManager = getPullView().getLayoutManager();

        int lastItemPosition = 0;
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            lastItemPosition = gridLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
            lastItemPosition = findMaxPosition(lastPositions);
        } else {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        }

        // True only when at least one child is attached and the furthest visible position reaches
        // the last item. With 30 items, a last visible position of 29 passes and 28 does not. An
        // empty list returns false.
        return layoutManager.getChildCount() > 0 && lastItemPosition >= layoutManager.getItemCount() - 1 ? true : false;
    }

    /**
     * Expects at least one element and starts from lastPositions[0]. Spans reporting {27, 29, -1}
     * give 29, so a span with no visible item (-1) loses to any real position.
     */
    public final int findMaxPosition(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public final boolean isFirstItemVisible() {
        final View firstVisibleChild = getPullView().getChildAt(0);
        if (firstVisibleChild != null) {
            // Child 0 must be adapter position 0 with its top at or below the list's top. An empty
            // list has no child 0 and returns false.
            return getPullView().getChildPosition(firstVisibleChild) == 0 && firstVisibleChild.getTop() >= getPullView().getTop();
        }
        return false;
    }

    @Override
    public RecyclerView createPullView(Context context, AttributeSet attrs) {
        RecyclerView pullView = new RecyclerView(context, attrs);
        pullView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullView.setLayoutManager(mLinearLayoutManager);
        return pullView;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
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
        if (!endViewAdded) {
            // The flag is set before the adapter check. With an adapter other than
            // HeaderAndFooterRecyclerViewAdapter, no footer is added and later calls do nothing
            // until REFRESHING or RESET clears the flag.
            endViewAdded = true;
            if (getPullView() != null && getPullView().getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter) {
                if (endView == null)
                    this.endView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_pullrefresh_end, null);
                HeaderAndFooterRecyclerViewAdapter.setFooterView(getPullView(), endView);
            }
        }
    }

    @Override
    public void setState(LoadingLayout layout, ILayout.State state) {
        super.setState(layout, state);
        // Only these two states take the footer down and re-arm onEndComplete.
        if (state == ILayout.State.REFRESHING || state == ILayout.State.RESET) {
            if (endViewAdded) {
                HeaderAndFooterRecyclerViewAdapter.removeFooterView(getPullView());
                endViewAdded = false;
            }
        }
    }
}
