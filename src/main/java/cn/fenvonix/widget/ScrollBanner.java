/*
 * Shows a vertically rolling notice bar built from two stacked rows that take turns: on each tick
 * one row slides up out of view while the other slides in from below. The row that just left is
 * then refilled with the next item, so it is ready for the following turn. A Handler reposts the
 * same Runnable every five seconds. currentIndex tracks the next item to load and selectedIndex
 * the item on screen, which row clicks report through the callback. Callers set the list and the
 * callback, call startShow to fill both rows with the first item, then startScroll; stopScroll
 * cancels the loop.
 */
package cn.fenvonix.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 上下滚动的通告栏
 */

public class ScrollBanner extends LinearLayout {

    /**
     * Dereferenced on every click of the more label or either row, so it has to be set before
     * those views can be tapped.
     */
    private onClickCallback callback;
    private ImageView titleImage;
    /**
     * Held by reference: setList stores the caller's list and getList returns that same list, so
     * changes the caller makes show up on later ticks.
     */
    private List<ScrollBannerData> dataList;
    private TextView moreText;
    /**
     * Index of the next item to load into the hidden row; it runs one ahead of the item on screen
     * and wraps to 0 once it passes the last item.
     */
    private int currentIndex = 0;
    private Handler handler;
    private Runnable scrollRunnable;
    /**
     * Item reported to onPosition by either row's click; it is set when each tick's animation
     * starts.
     */
    private int selectedIndex;
    private RelativeLayout layoutBanner1;
    private RelativeLayout layoutBanner2;
    private TextView textBanner1;
    private ImageView imageBanner1;
    private TextView textBanner2;
    private ImageView imageBanner2;
    /**
     * Pixels a row travels per tick: a leaving row ends at -scrollDistance and an entering row
     * starts at +scrollDistance, both resting at 0 on screen.
     */
    private int scrollDistance = 100;
    /**
     * Flips on every tick and picks which row leaves: true moves row 1 out and row 2 in, false the
     * reverse; it starts false, so the first tick after construction is forward.
     */
    private boolean forward;
    private int fromY;
    private int toY;
    private int resetY;
    private int resetedY;

    public ScrollBanner(Context context) {
        this(context, null);
    }

    public ScrollBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root attaches the layout's views as children, so the lookups
        // below search this banner's own tree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_scroll_banner, this);
        textBanner1 = rootView.findViewById(R.id.tv_banner1);
        textBanner2 = rootView.findViewById(R.id.tv_banner2);
        titleImage = rootView.findViewById(R.id.iv_title);
        imageBanner1 = rootView.findViewById(R.id.iv_banner1);
        imageBanner2 = rootView.findViewById(R.id.iv_banner2);
        layoutBanner1 = rootView.findViewById(R.id.ll_bannerl1);
        layoutBanner2 = rootView.findViewById(R.id.ll_bannerl2);
        moreText = rootView.findViewById(R.id.tv_more);

        // A Handler built without a Looper binds to the constructing thread's looper, so every
        // tick and its animations run on that thread.
        handler = new Handler();

        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onMore();
            }
        });

        textBanner1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPosition(selectedIndex);
            }
        });

        textBanner2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPosition(selectedIndex);
            }
        });

        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                forward = !forward;
                // The item on screen is the one loaded before the current index; the first tick
                // still shows item 0 from startShow, which is also where a list that shrank is capped.
                final int shownIndex = currentIndex > 0 ? Math.min(currentIndex, dataList.size()) - 1 : 0;
                // The wrap happens after shownIndex is taken: with 3 items, a tick that starts
                // with currentIndex 3 shows item 2 and then reloads from item 0.
                if (currentIndex > dataList.size() - 1) {
                    currentIndex = 0;
                }
                // Row 1 on a forward tick slides from rest up out of view (0 to -100); otherwise
                // it comes back in from below (100 to 0).
                fromY = forward ? 0 : scrollDistance;
                toY = forward ? -scrollDistance : 0;

                ObjectAnimator set1Animator = ObjectAnimator.ofFloat(layoutBanner1, "translationY", fromY, toY);
                //设置动画监听加载图片
                set1Animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Clicks report the item on screen, taken before the index wrapped.
                        selectedIndex = shownIndex;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Guards against a list that shrank since the wrap check; when it fails
                        // nothing is loaded and currentIndex stays put, so the next tick resets it
                        // to 0.
                        if (currentIndex < dataList.size()) {
                            String text = dataList.get(currentIndex).bannerText;
                            Drawable img = dataList.get(currentIndex).bannerImg;
                            currentIndex++;
                            // Only the row now out of view is refilled: row 1 after a forward
                            // tick, row 2 otherwise, so the visible row never changes text.
                            if (forward) {
                                textBanner1.setText(text);
                                // A null image returns early and leaves that row's previous
                                // picture in place.
                                if (img == null) {
                                    return;
                                }
                                imageBanner1.setImageDrawable(img);
                            } else {
                                textBanner2.setText(text);
                                if (img == null) {
                                    return;
                                }
                                imageBanner2.setImageDrawable(img);
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                // Both rows animate together for 300 ms, but only row 1 carries the listener, so
                // exactly one item is loaded per tick, when row 1's animation ends.
                set1Animator.setDuration(300).start();

                // Row 2 mirrors row 1: on a forward tick it rises from below (100 to 0), otherwise
                // it leaves upward (0 to -100).
                resetY = forward ? scrollDistance : 0;
                resetedY = forward ? 0 : -scrollDistance;
                ObjectAnimator set2Animator = ObjectAnimator.ofFloat(layoutBanner2, "translationY", resetY, resetedY);
                set2Animator.setDuration(300).start();

                // Reposting from inside run keeps the loop going until removeCallbacks; the 5 s
                // delay counts from the tick's start, so each row rests about 4.7 s after its 300
                // ms slide.
                handler.postDelayed(scrollRunnable, 5000);
            }
        };
    }

    public onClickCallback getCallback() {
        return callback;
    }

    public ImageView getIv_title() {
        return titleImage;
    }

    public List<ScrollBannerData> getList() {
        return dataList;
    }

    public TextView getTv_more() {
        return moreText;
    }

    /**
     * 点击事件回调
     */
    public interface onClickCallback {
        /**
         * 响应更多事件的点击
         */
        void onMore();

        /**
         * 响应item点击事件
         */
        void onPosition(int position);
    }

    public void setCallback(onClickCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置数据
     */
    public void setList(List<ScrollBannerData> datas) {
        this.dataList = datas;
    }

    /**
     * 开始自动滚动
     */
    public void startScroll() {
        // Any pending tick is cleared first so repeated calls never run two loops, and the handler
        // is rebuilt if stopScroll dropped it.
        if (handler != null) {
            handler.removeCallbacks(scrollRunnable);
        }
        if (handler == null) {
            handler = new Handler();
        }
        // The loop starts only for a non-empty list, and the first tick is posted at once; forward
        // keeps its last value, so a restart may begin in either direction.
        if (dataList != null && dataList.size() > 0) {
            currentIndex = 0;
            handler.post(scrollRunnable);
        }
    }

    /**
     * 停止自动滚动
     */
    public void stopScroll() {
        // Nulling the handler makes the next startScroll build a fresh one.
        if (handler != null) {
            handler.removeCallbacks(scrollRunnable);
            handler = null;
        }
    }

    /**
     * 首次显示内容
     */
    public void startShow() {
        // Item 0 goes into both rows so that whichever row slides in on the first tick already
        // shows it, matching the index 0 that tick reports.
        if (dataList != null && dataList.size() > 0) {
            textBanner1.setText(dataList.get(0).bannerText);
            textBanner2.setText(dataList.get(0).bannerText);
        }
    }

    /**
     * 滚动的Data
     */
    public class ScrollBannerData {
        public String bannerText;
        public Drawable bannerImg;
    }
}
