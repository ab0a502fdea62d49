/*
 * Sideways header for refresh by a horizontal pull. It builds a one-em-wide TextView through
 * createLoadingView during superclass construction and adds it with wrap-content width and full
 * height. getLoadHeight returns the measured width so pull distance follows the horizontal axis.
 * The state hooks set the refresh string resources and show or hide progressBar when one has been
 * assigned.
 */
package cn.fenvonix.widget.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvonix.widget.R;

public class HorizontalHeadLoadingLayout extends LoadingLayout {


    /**
     * Set from the superclass constructor by createLoadingView; an initializer here would wipe it.
     */
    public TextView statusText;
    public View indicatorView;
    public ProgressBar progressBar;

    public HorizontalHeadLoadingLayout(@NonNull Context context) {
        super(context);
    }

    public HorizontalHeadLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs) {
        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        // One em wide, so the refresh text stacks one character per line.
        statusText.setEms(1);
        statusText.setText(context.getString(R.string.widget_refresh));
        return statusText;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public int getLoadHeight() {
        // Width stands in for height along the horizontal pull axis; it is 0 before the first
        // measure.
        return getRealWidth();
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        // Overrides the base init only for different layout params; a null view still aborts
        // construction.
        m_Container = createLoadingView(context, attrs);
        if (m_Container == null) {
            throw new NullPointerException("Loading view can not be null.");
        }

        // Fills the parent's height while keeping the narrow text width.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);

        addView(m_Container, params);
    }

    @Override
    public void onEnd() {
        // The END state keeps whatever text is already shown.
        super.onEnd();
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public void onPull() {
        super.onPull();
        // statusText is always set by createLoadingView before any hook can run, so no null check
        // is needed.
        statusText.setText(getContext().getString(R.string.widget_refresh_pull));
    }

    @Override
    public void onRefreshing() {
        super.onRefreshing();
        if (null != progressBar) {
            progressBar.setVisibility(VISIBLE);
        }
        if (null != statusText) {
            statusText.setText(getContext().getString(R.string.widget_refresh_refreshing));
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        statusText.setText(getContext().getString(R.string.widget_refresh_release));
    }

    @Override
    public void onReset() {
        super.onReset();
        // Hidden with GONE so the bar leaves no gap after reset.
        if (null != progressBar) {
            progressBar.setVisibility(GONE);
        }
        statusText.setText(getContext().getString(R.string.widget_refresh));
    }
}
