/*
 * Footer indicator for pull-up loading. LoadingLayout's constructor calls createLoadingView, which
 * builds a centred TextView with the initial pull text. Each state hook that
 * LoadingLayout.setState dispatches then swaps in a matching string resource. onInit keeps the
 * current text.
 */
package cn.fenvonix.widget.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvonix.widget.R;

public class FootLoadingLayout extends LoadingLayout {

    /**
     * Assigned inside the superclass constructor by createLoadingView. Giving this field an
     * initializer would overwrite that assignment once the subclass's own initialization runs.
     */
    public TextView statusText;

    public FootLoadingLayout(@NonNull Context context) {
        super(context);
    }

    public FootLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs) {
        // Runs during LoadingLayout construction; the returned view is what init adds as
        // m_Container.
        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        statusText.setText(getContext().getString(R.string.widget_pull));
        return statusText;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // Guards against a call to onEnd before createLoadingView has set the text view.
        if (null != statusText) {
            statusText.setText(getContext().getString(R.string.widget_pull_end));
        }
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public void onPull() {
        super.onPull();
        // Pull state shows the pull prompt text.
        if (null != statusText) {
            statusText.setText(getContext().getString(R.string.widget_pull_pull));
        }
    }

    @Override
    public void onRefreshing() {
        super.onRefreshing();
        if (null != statusText) {
            statusText.setText(getContext().getString(R.string.widget_pull_refreshing));
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (null != statusText) {
            // Release state shows the release prompt, meaning letting go now starts loading.
            statusText.setText(getContext().getString(R.string.widget_pull_release));
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        // Reset restores the same text that createLoadingView shows initially.
        if (null != statusText) {
            statusText.setText(getContext().getString(R.string.widget_pull));
        }
    }
}
