/*
 * Sideways footer for loading by a horizontal pull. It differs from FootLoadingLayout in three
 * ways: the text is one em wide, so it reads as a vertical column; the view is added with
 * wrap-content width and full height; and getLoadHeight reports the measured width, so pull
 * distance follows the horizontal axis. The state hooks set the same string resources as the
 * vertical footer.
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

public class HorizontalFootLoadingLayout extends LoadingLayout {


    /**
     * Assigned from the superclass constructor through createLoadingView, so it must not get an
     * initializer.
     */
    public TextView statusText;

    public HorizontalFootLoadingLayout(@NonNull Context context) {
        super(context);
    }

    public HorizontalFootLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs) {
        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        // A one-em width leaves room for about one character per line, so the text stacks
        // vertically.
        statusText.setEms(1);
        statusText.setText(getContext().getString(R.string.widget_pull));
        return statusText;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public int getLoadHeight() {
        // For a horizontal pull the distance that matters is the width. It is 0 until the first
        // onMeasure stores realWidth.
        return getRealWidth();
    }

    /**
     * Replaces LoadingLayout.init, which runs from the superclass constructor, only to change the
     * layout params. The null check is kept because a null view would break every later call.
     */
    @Override
    public void init(Context context, AttributeSet attrs) {
        m_Container = createLoadingView(context, attrs);
        if (m_Container == null) {
            throw new NullPointerException("Loading view can not be null.");
        }

        // Width wraps the one-em text and height fills the parent, the reverse of LoadingLayout's
        // full-width, wrap-height default.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);

        addView(m_Container, params);
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // Null check kept in case a hook runs before createLoadingView has finished.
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
            statusText.setText(getContext().getString(R.string.widget_pull_release));
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        // Reset restores the initial pull text.
        if (null != statusText) {
            statusText.setText(getContext().getString(R.string.widget_pull));
        }
    }

}
