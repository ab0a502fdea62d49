/*
 * Checks PagerLayout paging, ScrollAbleLayout handing canScrollVertically to its
 * IVerticalScrollAble, SlideListView swiping a row away and CubicTouchView following drags and
 * taps, all with synthetic MotionEvents in Robolectric activities. frames() moves the main looper
 * clock forward in 16 ms steps and calls computeScroll at each, so scroller-driven movement can
 * reach its end within a test.
 */
package cn.fenvonix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.fenvonix.widget.nightSky.CubicTouchView;
import cn.fenvonix.widget.pagerLayout.PagerLayout;
import cn.fenvonix.widget.pagerLayout.tools.IVerticalScrollAble;
import cn.fenvonix.widget.pagerLayout.tools.ScrollAbleLayout;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    static void touch(View view, int action, float x, float y) {
        // Every event uses time 0 for both down and event time, with the given action and point
        // and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Robolectric draws no frames: runs a second of them, scrolling the view on each. */
    static void frames(View view) {
        // 60 steps of 16 ms advance the clock 960 ms, each followed by a computeScroll.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.computeScroll();
        }
    }

    @Test
    public void pagerLayoutTurnsPagesAndScrollAbleLayoutAsksItsOwner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PagerLayout pager = new PagerLayout(activity);
        for (int i = 0; i < 3; i++) {
            // Three pages; -1 is MATCH_PARENT, so each is as tall as the pager.
            pager.addView(new View(activity), new ViewGroup.LayoutParams(-1, -1));
        }
        // 800 px tall, so one page turn moves scrollY by 800.
        activity.setContentView(pager, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
        pager.nextPage();
        frames(pager);
        assertEquals(1, pager.currentPage);
        assertEquals(800, pager.getScrollY());
        pager.prePage();
        frames(pager);
        assertEquals(0, pager.currentPage);
        assertEquals(0, pager.getScrollY());

        ScrollAbleLayout layout = new ScrollAbleLayout(activity);
        layout.setScrollView(new ScrollView(activity));
        layout.setOnVertialScrollAble(new IVerticalScrollAble() {
            @Override
            public boolean canScrollUp(View view) {
                return true;
            }

            @Override
            public boolean canScrollDown(View view) {
                return false;
            }
        });
        assertTrue(layout.canScrollVertically(1));
        // With canScrollUp true and canScrollDown false, the asserts show direction 1 answered by
        // canScrollUp and -1 by canScrollDown.
        assertEquals(false, layout.canScrollVertically(-1));
    }

    @Test
    public void slideListViewSlidesARowAwayAndRemovesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideListView list = new SlideListView(activity);
        list.enableSlide(true);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        final List<Integer> removed = new ArrayList<>();
        list.setOnRemoveItemListener(new SlideListView.OnRemoveItemListener() {
            @Override
            public void removeItem(View view, int position) {
                removed.add(position);
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
        // 5 px inside the second row, so the swipe targets position 1.
        float y = list.getChildAt(1).getTop() + 5;
        touch(list, MotionEvent.ACTION_DOWN, 400, y);
        // Moves from 360 down to 120 in 40 px steps, seven moves, ending 280 px left of the 400
        // press.
        for (int x = 360; x >= 120; x -= 40) {
            touch(list, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(list, MotionEvent.ACTION_UP, 120, y);
        // The row's removal runs on the frames, after which the listener must have fired once.
        frames(list);
        assertEquals(1, removed.size());
        assertEquals(1, (int) removed.get(0));
    }

    @Test
    public void cubicFollowsADragAndMovesToATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CubicTouchView view = new CubicTouchView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(1000, 1000));
        shadowOf(Looper.getMainLooper()).idle();
        // Lays the cubic out at 300 by 300 from the origin so the press at 100,100 lands on it.
        view.cubic.layout(0, 0, 300, 300);

        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 200, 150);
        touch(view, MotionEvent.ACTION_UP, 200, 150);
        // Dragging from 100,100 to 200,150 moves it by the delta, 100 across and 50 down.
        assertEquals(100f, view.cubic.getTranslationX(), 0f);
        assertEquals(50f, view.cubic.getTranslationY(), 0f);

        // a tap outside moves it, a step at a time, to a third of its size above the tap
        touch(view, MotionEvent.ACTION_DOWN, 800, 900);
        // With the cubic at 300 by 300 the target is 800 - 100 = 700 across and 900 - 100 = 800
        // down, reached within the second idled below.
        touch(view, MotionEvent.ACTION_UP, 800, 900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(700f, view.cubic.getTranslationX(), 0.5f);
        assertEquals(800f, view.cubic.getTranslationY(), 0.5f);
    }
}
