package cn.fenvonix.widget;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The library's example: the demo screen shows its views, and each picker it opens returns the
 * picked value to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetDemoTest {

    /**
     * Opens a picker and presses finish without turning a wheel, so the screen receives the
     * picker's default value.
     */
    private static String pick(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        // The latest dialog is the one the click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tx_finish).performClick();
        return activity.resultView.getText().toString();
    }

    @Test
    public void demoScreenShowsItsViewsAndReturnsPickedValues() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs six seconds of posted main-looper work before the views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(40, activity.arcProgress.progress);
        assertEquals(3, activity.fanChart.data.size());
        // the banner scrolls through the months and a click on it gives the one shown
        assertEquals(12, activity.scrollBanner.getList().size());
        TextView banner = activity.findViewById(R.id.tv_banner1);
        assertEquals("一月", banner.getText().toString());
        banner.performClick();
        // Clicking the banner copies the item currently shown into resultView.
        assertEquals("一月", activity.resultView.getText().toString());

        assertEquals("1990-01-01", pick(activity, R.id.widget_demo_date));
        assertEquals("12:30", pick(activity, R.id.widget_demo_time));
        assertEquals("二月", pick(activity, R.id.widget_demo_list));
    }
}
