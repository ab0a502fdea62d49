/*
 * Runs the banner carousel and the ad flipper on Robolectric's paused main looper, moving its
 * clock forward to fire their timed steps. The banner test feeds three items, records each image
 * the loader is asked to show and each click, and checks that paging goes on past the end and that
 * a click reports the item's real index. The flipper tests bind items through
 * SimpleRecyclerListAdapter, then check the current position as ticks pass, including the pause
 * while the view is detached. They also check that a tick brings the next item to the top of the
 * list.
 */
package cn.fenvonix.widget.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.fenvonix.widget.R;
import cn.fenvonix.widget.adFlipper.AdFlipperView;
import cn.fenvonix.widget.adFlipper.SimpleRecyclerListAdapter;
import cn.fenvonix.widget.banner.tools.IBanner;
import cn.fenvonix.widget.banner.tools.ILoadImage;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerLayoutTest {

    /** Frame times carry over from earlier tests; an hour on, a smooth scroll can't jump the clock to them. */
    @Before
    public void pastEarlierFrames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
    }

    /**
     * Minimal IBanner; its url is what the image loader records, so the test can tell which item a
     * page shows.
     */
    static class Banner implements IBanner {
        final String url;

        Banner(String url) {
            this.url = url;
        }

        @Override
        public String getCover_url() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the url is written, matching the one field the class holds.
            dest.writeString(url);
        }
    }

    @Test
    public void bannerLoopsAndClickGivesTheRealPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerLayout banner = new BannerLayout(activity);
        final List<String> shown = new ArrayList<>();
        banner.setImageLoader(new ILoadImage() {
            @Override
            public void display(int position, View containView, Object object) {
                shown.add(position + ":" + ((IBanner) object).getCover_url());
            }
        });
        final List<Integer> clicked = new ArrayList<>();
        banner.setOnItemClickListener(new BannerLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked.add(position);
            }
        });
        activity.setContentView(banner, new ViewGroup.LayoutParams(480, 200));
        // The data is set after the view is attached with a fixed 480 by 200 size, and the looper
        // is idled so the first page is built.
        banner.setData(Arrays.asList(new Banner("a"), new Banner("b"), new Banner("c")));
        shadowOf(Looper.getMainLooper()).idle();
        // The pager reports Integer.MAX_VALUE pages rather than three, so it can keep turning
        // forward without an end.
        assertEquals(Integer.MAX_VALUE, banner.pagerAdapter.getCount());
        assertEquals("0:a", shown.get(0));

        // auto play turns a page every three seconds, past the last item back to the first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * 3000 + 500));
        // Three ticks at 3000, 6000 and 9000 ms fall inside the 9500 ms, so pager item 3 is
        // showing; with three banners, that is "a" again.
        assertEquals(3, banner.viewPager.getCurrentItem());

        // Builds the page for pager item 4 directly. 4 mod 3 is 1, so the click must report banner
        // 1, not the pager position.
        View page = (View) banner.pagerAdapter.instantiateItem(banner.viewPager, 4);
        page.performClick();
        assertEquals(Arrays.asList(1), clicked);
    }

    static class Ad {
        /**
         * The field is bound by name: "ad" in the from array maps to widget_toast_text at the same
         * index.
         */
        final String ad;

        Ad(String ad) {
            this.ad = ad;
        }
    }

    @Test
    public void flipperStepsThroughItsItemsAndWraps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdFlipperView flipper = new AdFlipperView(activity);
        flipper.setAdapter(new SimpleRecyclerListAdapter<>(activity, Arrays.asList(new Ad("a"), new Ad("b")),
                R.layout.widget_toast, new String[]{"ad"}, new int[]{R.id.widget_toast_text}));
        activity.setContentView(flipper, new ViewGroup.LayoutParams(480, 60));
        // One tick per 1000 ms; the first tick lands within the 1100 ms idled next.
        flipper.setMillisTime(1000);
        flipper.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(1, flipper.currentPosition);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // A second tick past the last of two items wraps back to 0.
        assertEquals(0, flipper.currentPosition);

        // detaching pauses the loop, attaching again resumes it
        activity.setContentView(new View(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // While detached, a full interval passes with no tick.
        assertEquals(0, flipper.currentPosition);
        activity.setContentView(flipper, new ViewGroup.LayoutParams(480, 60));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After the view is attached again, ticks resume: one more within 1100 ms moves it from 0
        // to 1.
        assertEquals(1, flipper.currentPosition);
    }

    @Test
    public void flipperScrollsTheNextItemToTheTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdFlipperView flipper = new AdFlipperView(activity);
        flipper.setAdapter(new SimpleRecyclerListAdapter<>(activity, Arrays.asList(new Ad("a"), new Ad("b"), new Ad("c"), new Ad("d")),
                R.layout.widget_toast, new String[]{"ad"}, new int[]{R.id.widget_toast_text}));
        // two items fit, so the second one is already in view before the first tick
        activity.setContentView(flipper, new ViewGroup.LayoutParams(480, 140));
        flipper.setMillisTime(1000);
        flipper.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After one tick at 1000 ms, item 1 must be the first visible row, not just come into
        // view.
        assertEquals(1, flipper.layoutManager.findFirstVisibleItemPosition());
    }
}
