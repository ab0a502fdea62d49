/*
 * Hosts a plain ScrollView in the pull-to-refresh base and answers its edge checks from scroll
 * position, not from children. Refresh is allowed at scroll offset 0, and loading once the view
 * cannot scroll any further down.
 */
package cn.fenvonix.widget.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean canScrollDown(){
        // Checks the inner ScrollView; 1 means the downward direction.
        return ViewCompat.canScrollVertically(getPullView(), 1);
    }

    public final boolean isAtTop() {
        // Any offset of 0 or less counts as the top.
        return getPullView().getScrollY() <= 0;
    }

    @Override
    public ScrollView createPullView(Context context, AttributeSet attrs) {
        // Builds the ScrollView that this wrapper hosts.
        return new ScrollView(context);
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
        // Also true when the content is shorter than the view, since the view then cannot scroll
        // at all.
        return !canScrollDown();
    }

    @Override
    public boolean isCanRefresh() {
        return isAtTop();
    }
}
