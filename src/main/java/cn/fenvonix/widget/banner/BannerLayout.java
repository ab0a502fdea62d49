/*
 * Hosts a BannerViewPager that fills the frame and advances it one page every autoPlayTime
 * milliseconds. setData and addData fill bannerList or stringList, chosen by dataType, and refresh
 * the pager adapter that init built for that list. AutoSwitchTask is posted with postDelayed and
 * re-posts itself after each step. Touches, window attach and detach, and visibility changes stop
 * or restart that cycle. onPageScrolled records the scroll position and offset, which
 * handleAutoPlayActionUpOrCancel and resetLoopPosition use to settle the pager on a whole page.
 */
package cn.fenvonix.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.fenvonix.widget.R;
import cn.fenvonix.widget.banner.adapter.BannerPagerAdapter;
import cn.fenvonix.widget.banner.tools.IBanner;
import cn.fenvonix.widget.banner.tools.ILoadImage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 基于ViewPager实现的轮播图组件
 */
public class BannerLayout extends FrameLayout implements ViewPager.OnPageChangeListener, BannerViewPager.AutoPlayDelegate {

    /**
     * Index of the leftmost page in view, as last reported by onPageScrolled.
     */
    public int currentPosition;

    /**
     * Fraction from 0 up to 1 of the way from currentPosition to the next page; 0 means the pager
     * rests exactly on a page.
     */
    public float positionOffset;

    /**
     * 轮播间隔时间
     */
    public long autoPlayTime = 3000;

    /**
     * One instance is created in init and reused, because removeCallbacks only cancels the same
     * Runnable object that was posted.
     */
    public AutoSwitchTask autoSwitchTask;
    public boolean autoPlay = true;

    /**
     * Release velocity threshold; a fling faster than this decides the target page regardless of
     * the offset.
     */
    public static final int SWIPE_VELOCITY = 400;

    /**
     * Lets the first resetLoopPosition call skip the page realignment.
     */
    public boolean isFirst = true;

    public BannerViewPager viewPager;

    /**
     * 轮播页适配器
     */
    public BannerPagerAdapter pagerAdapter;
    /**
     * Only the list matching dataType is filled; the other stays empty.
     */
    public List<IBanner> bannerList = new ArrayList<>();

    public List<String> stringList = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    /**
     * Item layout and image view ids from XML, or -1 when the attribute is absent.
     */
    public int itemLayoutId = -1;


    public int imageId = -1;

    /**
     * Values 1 and 2; the type_data XML integer is compared against these.
     */
    public static final int DATA_TYPE_STRING = 1 << 0;
    public static final int DATA_TYPE_IBANNER = 1 << 1;

    public int dataType = DATA_TYPE_IBANNER;

    public BannerLayout(Context context) {
        super(context);
        init(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Holds the layout only weakly, so a task waiting in the message queue does not by itself keep
     * the layout reachable.
     */
    public static class AutoSwitchTask implements Runnable {

        public final WeakReference<BannerLayout> layoutRef;

        private AutoSwitchTask(BannerLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void run() {
            BannerLayout layout = layoutRef.get();
            if (layout != null) {
                if (layout.viewPager != null) {
                    // Steps one item forward, for example from 4 to 5, with the pager's default
                    // animation.
                    int currentItem = layout.viewPager.getCurrentItem();
                    currentItem++;
                    layout.viewPager.setCurrentItem(currentItem);
                }
                // Re-posts itself, which turns a single delayed post into a repeating timer.
                layout.restartAutoPlay();
            }
        }
    }

    /**
     * 设置广告数据
     *
     * @param data             IBanner或String集合，取决于数据类型
     */
    public void setData(List<?> data) {
        // getData returns the list for the current dataType, so only that list is emptied.
        getData().clear();
        if(pagerAdapter != null){
            pagerAdapter.clear();
        }
        if(data != null){
            // The casts are unchecked, so the elements of data must match dataType.
            if(dataType == DATA_TYPE_IBANNER){
                bannerList.addAll((List<IBanner>) data);
            }else{
                stringList.addAll((List<String>)data);
            }
        }

        // Jumps back to item 0 without animation and restarts the timer, so the first switch comes
        // a full interval after the new data.
        if(autoPlay){
            viewPager.setAutoPlayDelegate(this);
            viewPager.setCurrentItem(0, false);
            restartAutoPlay();
        }

        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void addData(List<?> data){
        if(data != null){
            if(dataType == DATA_TYPE_IBANNER){
                bannerList.addAll((List<IBanner>) data);
            }else{
                stringList.addAll((List<String>)data);
            }
        }

        isSingleImage(getData());
        if(pagerAdapter != null){
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新数据
     */
    public void notifyDataSetChanged() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private List<?> getData() {
        if (dataType == DATA_TYPE_IBANNER) {
            return bannerList;
        }

        return stringList;
    }

    /**
     * Runs from every constructor, so the adapter and pager exist before any setter is called.
     */
    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerLayout, 0, 0);
            itemLayoutId = ta.getResourceId(R.styleable.BannerLayout_layout_item, -1);
            imageId = ta.getResourceId(R.styleable.BannerLayout_image_id, -1);
            dataType = ta.getInteger(R.styleable.BannerLayout_type_data, DATA_TYPE_IBANNER);
            // A TypedArray must be recycled once its values are read.
            ta.recycle();
        }

        autoSwitchTask = new AutoSwitchTask(this);

        // The adapter type is fixed here by dataType; changing dataType later does not replace the
        // adapter.
        if (dataType == DATA_TYPE_IBANNER) {
            pagerAdapter = new BannerPagerAdapter(context, bannerList, true, itemLayoutId, imageId);
        } else {
            pagerAdapter = new BannerPagerAdapter(context, stringList, true, itemLayoutId, imageId, true) ;
        }

        // The pager receives the same AttributeSet as this layout.
        BannerViewPager viewPagerTemp = new BannerViewPager(context, attrs);
        viewPager = viewPagerTemp;
        // Registering this listener is what keeps currentPosition and positionOffset up to date.
        viewPagerTemp.addOnPageChangeListener(this);
        viewPagerTemp.setAdapter(pagerAdapter);
        addView(viewPagerTemp, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setLoop(boolean isLoop) {
        if (pagerAdapter != null) {
            pagerAdapter.setLoop(isLoop);
        }
    }

    public final boolean isSingleImage(List<?> list){
        if(pagerAdapter != null){
            return pagerAdapter.isOneImg(list);
        }

        return false;
    }

    /**
     * Only stores the flag; stopAutoPlay and restartAutoPlay read it on their next call.
     */
    public void setAutoPlay(boolean autoPlay){
        this.autoPlay = autoPlay;
        if(pagerAdapter != null){
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The new interval applies from the next postDelayed; a task already posted keeps its old
     * delay.
     */
    public void setAutoPlayTime(long autoPlayTime){
        this.autoPlayTime = autoPlayTime;
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setImageLoader(ILoadImage loadImage) {

        if (pagerAdapter != null) {
            pagerAdapter.setImageLoader(loadImage);
        }

        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (pagerAdapter != null) {
            pagerAdapter.setOnItemClickListener(onItemClickListener);
        }

    }


    public void setIsAllowUserScroll(boolean isAllowUserScroll) {
        if (viewPager != null) {
            viewPager.setIsAllowUserScroll(isAllowUserScroll);
        }
    }

    public final void stopAutoPlay() {
        if (autoPlay) {
            removeCallbacks(autoSwitchTask);
        }
    }

    public final void restartAutoPlay() {
        // Removing the task before posting keeps at most one task pending; without it, each
        // restart would add another post and pages would advance faster.
        stopAutoPlay();
        if (autoPlay) {
            postDelayed(autoSwitchTask, autoPlayTime);
        }
    }

    /**
     * 停止自动播放，并在页面停在两页之间时先后退再前进一页以复位当前页
     */
    public final void resetLoopPosition() {
        stopAutoPlay();
        // The pager must rest between two pages. Stepping back one item and then forward one item
        // without animation returns to the same index, for example 5 to 4 to 5, and settles the
        // scroll there.
        if (!isFirst && autoPlay && viewPager != null && pagerAdapter.getRealCount() > 0 && positionOffset != 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
        }
        isFirst = false;
    }

    /**
     * 设置越界滚动模式
     */
    public void setSlideScrollMode(int mode) {
        // Takes one of the View.OVER_SCROLL_* constants.
        viewPager.setOverScrollMode(mode);
    }

    /**
     * 设置页面切换一页所用的时间（ms）
     */
    public void setPageChangeDuration(int during) {
        if (viewPager != null) {
            viewPager.setScrollDuration(during);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer on detach and empties the adapter.
        resetLoopPosition();
        if (pagerAdapter != null) {
            pagerAdapter.clear();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            restartAutoPlay();
        } else if (GONE == visibility || INVISIBLE == visibility) {
            // Any state other than VISIBLE stops the timer.
            resetLoopPosition();
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Scroll checks go to the pager, so parent scrolling containers can see whether the banner
        // can still move.
        return ViewCompat.canScrollHorizontally(viewPager, direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return ViewCompat.canScrollVertically(viewPager, direction);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.positionOffset = positionOffset;
        this.currentPosition = position;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void handleAutoPlayActionUpOrCancel(float xVelocity) {
        // When currentPosition is below the current item, the user is dragging back toward the
        // previous page. Example: current item 5, currentPosition 4, offset 0.6 and velocity 0
        // gives page 4; offset 0.8 gives page 5. Otherwise the user is dragging forward: offset
        // 0.35 and velocity 0 moves to the next page. In both directions, dragging 30% of a page
        // is enough to switch.
        if (viewPager != null) {
            // 根据松手时的速度和页面偏移量决定停在当前页还是切换到下一页
            if (currentPosition < viewPager.getCurrentItem()) {
                if (xVelocity > SWIPE_VELOCITY || (positionOffset < 0.7f && xVelocity > -SWIPE_VELOCITY)) {
                    viewPager.setBannerCurrentItemInternal(currentPosition, true);
                } else {
                    viewPager.setBannerCurrentItemInternal(currentPosition + 1, true);
                }
            } else {
                if (xVelocity < -SWIPE_VELOCITY || (positionOffset > 0.3f && xVelocity < SWIPE_VELOCITY)) {
                    viewPager.setBannerCurrentItemInternal(currentPosition + 1, true);
                } else {
                    viewPager.setBannerCurrentItemInternal(currentPosition, true);
                }
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The timer is only paused while a finger is down when auto play is on and there is more
        // than one image.
        if (autoPlay && pagerAdapter != null && !pagerAdapter.isOneImg()) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    restartAutoPlay();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                default:

                    break;
            }
        }
        // The event is always passed on, so the pager still receives every touch.
        return super.dispatchTouchEvent(ev);
    }
}
