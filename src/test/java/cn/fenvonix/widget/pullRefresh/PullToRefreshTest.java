/*
 * Pulls PullToRefreshListView and PullToRefresh down to refresh and up to load with synthetic
 * drags, checking the header and footer states, the scroll or padding that shows them, and that
 * the refresh and load listeners each fire once in that order. drag() sends a full gesture and
 * then runs frames so any scroll-back settles before the asserts.
 */
package cn.fenvonix.widget.pullRefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshTest {

    static void drag(View view, float fromY, float toY) {
        // Event times start at the current uptime and run 10 ms apart, the release 120 ms after
        // the press.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps: from 50 to 600 each move adds 55 px.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        frames(view);
    }

    /** Robolectric draws no frames: runs two seconds of them, scrolling the view on each. */
    static void frames(View view) {
        // 120 steps of 16 ms advance the clock 1920 ms, each followed by a computeScroll.
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.computeScroll();
        }
    }

    @Test
    public void listPullsToRefreshPushesToLoadAndEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView ptr = new PullToRefreshListView(activity);
        // Rows go on the inner list, reached through getPullView.
        ptr.getPullView().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        activity.setContentView(ptr, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
        final List<String> calls = new ArrayList<>();
        ptr.setOnRefreshListener(new IRefresh.OnRefreshListener<android.widget.ListView>() {
            @Override
            public void onRefresh(IRefresh<android.widget.ListView> view) {
                calls.add("refresh");
            }
        });
        ptr.setOnLoadListener(new ILoad.OnLoadListener<android.widget.ListView>() {
            @Override
            public void onLoad(ILoad<android.widget.ListView> view) {
                calls.add("load");
            }
        });

        // A 550 px pull down from near the top must leave the header refreshing.
        drag(ptr, 50, 600);
        assertEquals(ILayout.State.REFRESHING, ptr.getRefreshingLayout().getState());
        ptr.onRefreshComplete();
        // Frames let the header scroll back, after which it is RESET with scrollY at 0.
        frames(ptr);
        assertEquals(ILayout.State.RESET, ptr.getRefreshingLayout().getState());
        assertEquals(0, ptr.getScrollY());

        // A 550 px push up must leave the footer loading.
        drag(ptr, 600, 50);
        assertEquals(ILayout.State.REFRESHING, ptr.getLoadingLayout().getState());
        ptr.onEndComplete();
        // onEndComplete puts the footer in END and shows endView.
        assertEquals(ILayout.State.END, ptr.getLoadingLayout().getState());
        assertEquals(View.VISIBLE, ptr.endView.getVisibility());
        // Refresh and load each fired once, in the order of the drags.
        assertEquals(Arrays.asList("refresh", "load"), calls);
    }

    @Test
    public void pullToRefreshLayoutRefreshesLoadsAndEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefresh ptr = new PullToRefresh(activity);
        activity.setContentView(ptr, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
        final List<String> calls = new ArrayList<>();
        ptr.setOnRefreshListener(new IRefresh.OnRefreshListener<View>() {
            @Override
            public void onRefresh(IRefresh<View> view) {
                calls.add("refresh");
            }
        });
        ptr.setOnLoadListener(new ILoad.OnLoadListener<View>() {
            @Override
            public void onLoad(ILoad<View> view) {
                calls.add("load");
            }
        });

        drag(ptr, 50, 600);
        assertEquals(ILayout.State.REFRESHING, ptr.getRefreshingLayout().getState());
        // This layout shows its header through padding, not scroll: top padding is 0 while
        // refreshing.
        assertEquals(0, ptr.getPaddingTop());
        ptr.onRefreshComplete();
        // After completion the top padding is minus the header's load height, which hides it above
        // the top.
        assertEquals(-ptr.getRefreshingLayout().getLoadHeight(), ptr.getPaddingTop());

        drag(ptr, 600, 50);
        assertEquals(ILayout.State.REFRESHING, ptr.getLoadingLayout().getState());
        ptr.onEndComplete();
        assertEquals(ILayout.State.END, ptr.getLoadingLayout().getState());
        // Each listener fired once, refresh before load.
        assertEquals(Arrays.asList("refresh", "load"), calls);
    }
}
