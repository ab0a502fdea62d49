/*
 * Adapts the library refresh layout to this package's RefreshLayout API. The constructor adds a
 * Kernel, a library subclass, as the only direct child; addView then sends content and footers
 * into it and turns header children into setRefreshHeader calls, which wrap them in HeaderWrapper.
 * Setters pass through and return this for chaining; listeners, states and header callbacks are
 * translated so callers and headers see this layout and this package's RefreshState. Header image
 * settings are stored and reapplied on each change, so they may come before or after the header.
 */
package com.cyredex.retail.refreshlayout.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.cyredex.retail.refreshlayout.layout.api.RefreshFooter;
import com.cyredex.retail.refreshlayout.layout.api.RefreshHeader;
import com.cyredex.retail.refreshlayout.layout.api.RefreshKernel;
import com.cyredex.retail.refreshlayout.layout.api.RefreshLayout;
import com.cyredex.retail.refreshlayout.layout.constant.RefreshState;
import com.cyredex.retail.refreshlayout.layout.header.RainbowHeader;
import com.cyredex.retail.refreshlayout.layout.listener.OnLoadMoreListener;
import com.cyredex.retail.refreshlayout.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh and load-more layout. The dragging, states and animations are the
 * refresh-layout library's SmartRefreshLayout, held as the only child: content views added here
 * go into it, and headers, listeners and states are handed on in this package's terms.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    protected final Kernel mKernel;
    /**
     * The unwrapped header, kept so applyHeaderImage can reach RainbowHeader members that the
     * wrapper hides.
     */
    protected RefreshHeader mRefreshHeader;
    protected boolean mShowImageView;
    protected Drawable mHeaderBackground;
    /**
     * Used only while pulling up; 0.5 until setFooterDragRate changes it.
     */
    protected float mFooterDragRate = 0.5f;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mKernel = new Kernel(context);
        // super.addView skips this class's override; index -1 appends.
        super.addView(mKernel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The kernel itself goes straight to the frame; sending it to mKernel.addView would add it
        // into itself.
        if (child == mKernel) {
            super.addView(child, index, params);
        } else if (child instanceof RefreshHeader) {
            // A header child never reaches the kernel directly: setRefreshHeader hands the kernel
            // a wrapper instead, and the given index and params are not used.
            setRefreshHeader((RefreshHeader) child);
        } else {
            // Content and footers keep their index and params inside the kernel.
            mKernel.addView(child, index, params);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The kernel is built in code, not inflated, so its own onFinishInflate would never run;
        // this runs it once the XML children have been moved into it.
        mKernel.finishInflate();
    }

    /**
     * Shows the header's background image (RainbowHeader) while pulling.
     */
    public void setShowImageView(boolean show) {
        mShowImageView = show;
        applyHeaderImage();
    }

    public void setHeaderBackgroundDrawable(Drawable drawable) {
        mHeaderBackground = drawable;
        applyHeaderImage();
    }

    /**
     * Drag resistance while pulling up, as setDragRate is while pulling down.
     */
    public void setFooterDragRate(float rate) {
        mFooterDragRate = rate;
    }

    private void applyHeaderImage() {
        // Other header types ignore both image settings.
        if (mRefreshHeader instanceof RainbowHeader) {
            RainbowHeader header = (RainbowHeader) mRefreshHeader;
            header.showBg(mShowImageView);
            // A null drawable keeps whatever image the header already shows.
            if (mHeaderBackground != null) {
                header.mBGImageView1.setImageDrawable(mHeaderBackground);
            }
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        mRefreshHeader = header;
        // Each call makes a new wrapper; the kernel sees only the wrapper, never the header
        // itself.
        mKernel.setRefreshHeader(new HeaderWrapper(header));
        // Runs after the header is stored, so image settings made before the header was set still
        // apply.
        applyHeaderImage();
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        mKernel.setRefreshFooter(footer);
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        mKernel.setHeaderHeight(dp);
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        mKernel.setFooterHeight(dp);
        return this;
    }

    @Override
    public RefreshLayout setHeaderInsetStart(float dp) {
        mKernel.setHeaderInsetStart(dp);
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        mKernel.setDragRate(rate);
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        mKernel.setHeaderMaxDragRate(rate);
        return this;
    }

    @Override
    public RefreshLayout setFooterMaxDragRate(float rate) {
        mKernel.setFooterMaxDragRate(rate);
        return this;
    }

    @Override
    public RefreshLayout setHeaderTriggerRate(float rate) {
        mKernel.setHeaderTriggerRate(rate);
        return this;
    }

    @Override
    public RefreshLayout setFooterTriggerRate(float rate) {
        mKernel.setFooterTriggerRate(rate);
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        mKernel.setReboundDuration(duration);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mKernel.setEnableRefresh(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mKernel.setEnableLoadMore(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mKernel.setEnableAutoLoadMore(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mKernel.setEnableOverScrollDrag(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mKernel.setEnableLoadMoreWhenContentNotFull(enabled);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        // The library passes its own layout; the lambda ignores it and passes this wrapper, so
        // listeners can call this package's finishRefresh. Null clears the listener.
        mKernel.setOnRefreshListener(listener == null ? null : layout -> listener.onRefresh(this));
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        // Same translation as for the refresh listener.
        mKernel.setOnLoadMoreListener(listener == null ? null : layout -> listener.onLoadMore(this));
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        // null leaves the no-more-data flag as it is
        mKernel.finishRefresh(delayed, success, null);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        mKernel.finishLoadMore(delayed, success, noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mKernel.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public boolean isEnableLoadMore() {
        return mKernel.isEnableLoadMore();
    }

    @NonNull
    @Override
    public RefreshState getState() {
        // Mapped by enum name; a kernel state with no same-named constant here would throw
        // IllegalArgumentException.
        return RefreshState.valueOf(mKernel.getState().name());
    }

    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate) {
        // The trailing false is animationOnly, asking for a full refresh rather than the pull
        // animation alone.
        return mKernel.autoRefresh(delayed, duration, dragRate, false);
    }

    /**
     * The library layout that does the work.
     */
    protected class Kernel extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
        Kernel(Context context) {
            super(context);
        }

        void finishInflate() {
            // onFinishInflate is protected in the library class, so the outer layout reaches it
            // through this method.
            onFinishInflate();
        }

        boolean isEnableLoadMore() {
            // Exposes the library's protected flag for isEnableLoadMore.
            return mEnableLoadMore;
        }

        @Override
        protected void moveSpinnerInfinitely(float spinner) {
            // A negative spinner means the content is pulled up toward the footer. mDragRate is
            // swapped only for the super call and then restored, so with setDragRate(0.8) and the
            // default footer rate, upward drags use 0.5 and downward ones keep 0.8.
            if (spinner < 0) {
                float dragRate = mDragRate;
                mDragRate = mFooterDragRate;
                super.moveSpinnerInfinitely(spinner);
                mDragRate = dragRate;
            } else {
                super.moveSpinnerInfinitely(spinner);
            }
        }
    }

    /**
     * Hands the library's header callbacks on to a header of this package.
     */
    protected class HeaderWrapper implements com.scwang.smart.refresh.layout.api.RefreshHeader, RefreshKernel {
        /**
         * The header of this package that every callback is forwarded to.
         */
        final RefreshHeader mHeader;

        HeaderWrapper(RefreshHeader header) {
            mHeader = header;
        }

        @Override
        public RefreshLayout getRefreshLayout() {
            // Gives the header this outer layout, not the library one.
            return SmartRefreshLayout.this;
        }

        @NonNull
        @Override
        public View getView() {
            return mHeader.getView();
        }

        @NonNull
        @Override
        public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
            // Converted by ordinal through SpinnerStyle.kernelStyle.
            return mHeader.getSpinnerStyle().kernelStyle();
        }

        @Override
        public void setPrimaryColors(int... colors) {
            mHeader.setPrimaryColors(colors);
        }

        @Override
        public void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
            // The header gets this wrapper as its RefreshKernel; the library kernel is not passed
            // on.
            mHeader.onInitialized(this, height, maxDragHeight);
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            mHeader.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }

        @Override
        public void onReleased(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            // The library layout argument is replaced by the outer layout here and in the
            // callbacks below.
            mHeader.onReleased(SmartRefreshLayout.this, height, maxDragHeight);
        }

        @Override
        public void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            mHeader.onStartAnimator(SmartRefreshLayout.this, height, maxDragHeight);
        }

        @Override
        public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
            // The header's return value, a delay in ms, goes back to the library unchanged.
            return mHeader.onFinish(SmartRefreshLayout.this, success);
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
            mHeader.onHorizontalDrag(percentX, offsetX, offsetMax);
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return mHeader.isSupportHorizontalDrag();
        }

        @Override
        public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
            // Declines every request; this package's RefreshKernel has no counterpart for it.
            return false;
        }

        @Override
        public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                   @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                   @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
            // Both states are mapped by name, as in getState.
            mHeader.onStateChanged(SmartRefreshLayout.this, RefreshState.valueOf(oldState.name()), RefreshState.valueOf(newState.name()));
        }
    }
}
