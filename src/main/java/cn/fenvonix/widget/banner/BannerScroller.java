package cn.fenvonix.widget.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that makes every scroll use one fixed duration, so page changes take the same time
 * however they are started.
 */
public class BannerScroller extends Scroller {

    /**
     * Milliseconds; 800 unless set through the constructor or directly.
     */
    public int duration = 800;

    public BannerScroller(Context context) {
        super(context);
    }

    public BannerScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    public BannerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public BannerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    /**
     * Start scrolling with the configured fixed duration.
     *
     * @param startX Starting point of the scroll (X)
     * @param startY Starting point of the scroll (Y)
     * @param dx     Change in x
     * @param dy     Change in y
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * Start scrolling with the configured fixed duration; the given duration is ignored.
     *
     * @param startX   Starting point of the scroll (X)
     * @param startY   Starting point of the scroll (Y)
     * @param dx       Change in x
     * @param dy       Change in y
     * @param duration Ignored
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is replaced so that calls passing their own duration still use the
        // configured one.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
