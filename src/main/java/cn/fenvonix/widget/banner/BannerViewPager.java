/*
 * Extends the pager with two switches. The constructor uses reflection to swap ViewPager's private
 * scroller field for a BannerScroller, so that setScrollDuration reaches the scroller that drives
 * page changes; if reflection fails, the stack trace is printed and the pager keeps its own
 * scroller. While a delegate is set, each gesture's velocity is tracked, and the end of the
 * gesture goes to the delegate instead of the pager.
 */
package cn.fenvonix.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * The banner's ViewPager: page changes take BannerScroller's fixed duration, user scrolling can be
 * switched off, and while auto play runs the page a drag settles on is left to the delegate.
 */
public class BannerViewPager extends ViewPager {

    public interface AutoPlayDelegate {
        void handleAutoPlayActionUpOrCancel(float xVelocity);
    }

    public boolean allowUserScroll = true;
    public AutoPlayDelegate autoPlayDelegate;
    public BannerScroller scroller;
    public VelocityTracker velocityTracker;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new BannerScroller(context);
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAutoPlayDelegate(AutoPlayDelegate autoPlayDelegate) {
        this.autoPlayDelegate = autoPlayDelegate;
    }

    public void setIsAllowUserScroll(boolean allowUserScroll) {
        this.allowUserScroll = allowUserScroll;
    }

    public void setScrollDuration(int duration) {
        scroller.duration = duration;
    }

    public void setBannerCurrentItemInternal(int position, boolean smoothScroll) {
        setCurrentItem(position, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When user scrolling is off, the pager never intercepts, so children keep the touch, and
        // onTouchEvent returns false.
        return allowUserScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!allowUserScroll) {
            return false;
        }
        if (autoPlayDelegate == null) {
            return super.onTouchEvent(ev);
        }
        if (velocityTracker == null) {
            // The tracker is created on a gesture's first event and recycled at its end, so each
            // gesture's velocity is measured from scratch.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int action = ev.getActionMasked();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return super.onTouchEvent(ev);
        }
        // Units of 1000 give the velocity in pixels per second.
        velocityTracker.computeCurrentVelocity(1000);
        float xVelocity = velocityTracker.getXVelocity();
        velocityTracker.recycle();
        velocityTracker = null;
        // the pager ends the drag as cancelled, then the delegate picks the page
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        // The copy came from the event pool and goes back to it once the pager has seen it.
        cancel.recycle();
        autoPlayDelegate.handleAutoPlayActionUpOrCancel(xVelocity);
        return true;
    }
}
