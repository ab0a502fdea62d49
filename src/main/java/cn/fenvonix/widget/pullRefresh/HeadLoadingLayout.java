/*
 * Header indicator for pull-down refresh. Its centred TextView is built during LoadingLayout
 * construction through createLoadingView. The state hooks dispatched by setState change the text,
 * and they show or hide progressBar when one has been assigned. onEnd and onInit leave the display
 * unchanged.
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

public class HeadLoadingLayout extends LoadingLayout {

    /**
     * Assigned in the superclass constructor by createLoadingView, so it must keep no field
     * initializer.
     */
    public TextView statusText;
    public View indicatorView;
    /**
     * Made visible in onRefreshing and gone in onReset, but only if non-null.
     */
    public ProgressBar progressBar;

    public HeadLoadingLayout(@NonNull Context context) {
        super(context);
    }

    public HeadLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs) {
        // createLoadingView always assigns statusText before returning, which is why onPull,
        // onRelease and onReset use it without a null check.
        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        statusText.setText(context.getString(R.string.widget_refresh));
        return statusText;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public void onEnd() {
        // Unlike the footer, the header keeps its current text in the END state.
        super.onEnd();
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public void onPull() {
        super.onPull();
        // Pull state shows the pull-to-refresh prompt.
        statusText.setText(getContext().getString(R.string.widget_refresh_pull));
    }

    @Override
    public void onRefreshing() {
        super.onRefreshing();
        if (null != progressBar) {
            // The bar appears only while refreshing; onReset hides it again.
            progressBar.setVisibility(VISIBLE);
        }
        if (null != statusText) {
            statusText.setText(getContext().getString(R.string.widget_refresh_refreshing));
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Release state tells the user that letting go triggers the refresh.
        statusText.setText(getContext().getString(R.string.widget_refresh_release));
    }

    @Override
    public void onReset() {
        super.onReset();
        if (null != progressBar) {
            // GONE, rather than INVISIBLE, so the bar takes no space once reset.
            progressBar.setVisibility(GONE);
        }
        statusText.setText(getContext().getString(R.string.widget_refresh));
    }
}
