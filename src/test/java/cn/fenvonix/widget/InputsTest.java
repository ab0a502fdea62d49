/*
 * Drives the slide captcha MySeekBar by synthetic touches and its back animation,
 * THTextInputLayout's clear button, and the dialog, progress dialog and toast widgets, each inside
 * a Robolectric activity. Robolectric runs posted work only when the main looper is idled, so each
 * check that follows a layout, focus change or animation idles it first.
 */
package cn.fenvonix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.fenvonix.widget.captcha.MySeekBar;
import cn.fenvonix.widget.dialog.AbstractDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputsTest {

    @Test
    public void captchaSlidesToTheEndAndShakesBack() throws InterruptedException {
        // setup() takes the activity through create, start and resume so views can be attached to
        // it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MySeekBar bar = new MySeekBar(activity);
        // A fixed 1000 by 100 size gives the bar a width for the touch coordinates below.
        activity.setContentView(bar, new ViewGroup.LayoutParams(1000, 100));
        shadowOf(Looper.getMainLooper()).idle();
        // Press near the left at x 60, drag to 990 by the right edge and release; the bar must
        // then sit at its max.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 60, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 990, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 990, 50, 0));
        assertEquals(bar.getMax(), bar.getProgress());

        // A one-element array lets the anonymous listener set a flag the test reads.
        final boolean[] complete = new boolean[1];
        bar.setOnBackAnimComplete(new MySeekBar.OnBackAnimComplete() {
            @Override
            public void Complete() {
                complete[0] = true;
            }
        });
        bar.setBackAnim();
        // Waits in real time, 50 ms then an idle, at most 100 rounds or about 5 s, until the
        // listener fires.
        for (int i = 0; i < 100 && !complete[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(complete[0]);
        // Once the animation has ended the progress is back at zero.
        assertEquals(0, bar.getProgress());
    }

    @Test
    public void clearButtonEmptiesTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout is built on a MaterialComponents theme wrapped around the activity.
        THTextInputLayout layout = new THTextInputLayout(new ContextThemeWrapper(activity,
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
        EditText edit = new EditText(layout.getContext());
        layout.addView(edit);
        // The field is added before the clear button is enabled; focus and text below are what
        // make the button show.
        layout.setClearVisiblityEnabled(true);
        activity.setContentView(layout);
        edit.requestFocus();
        edit.setText("abc");
        // Idling lets the pending focus and text handling run before the visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, layout.clearButton.getVisibility());

        // performClick runs the listener directly, with no touch events.
        layout.clearButton.performClick();
        assertEquals("", edit.getText().toString());
    }

    /**
     * Dialog for the test on the widget_toast layout; initData writes to the view initView found,
     * so the text assertion also shows initView ran first.
     */
    public static class NoticeDialog extends AbstractDialog {
        TextView text;

        @Override
        public int getContent() {
            return R.layout.widget_toast;
        }

        @Override
        public void initView() {
            text = contentView.findViewById(R.id.widget_toast_text);
        }

        @Override
        public void initListener() {
        }

        @Override
        public void initData() {
            text.setText("notice");
        }
    }

    @Test
    public void dialogsAndToastShow() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NoticeDialog dialog = new NoticeDialog();
        // Shown through the support fragment manager; the idle below lets the transaction commit.
        dialog.show(activity.getSupportFragmentManager(), "notice");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("notice", ((TextView) dialog.getView().findViewById(R.id.widget_toast_text)).getText().toString());

        THProgressDialog progress = new THProgressDialog(activity);
        progress.setMessage("loading");
        // Shown directly on the activity, with no idle needed before the check.
        progress.show();
        assertTrue(progress.isShowing());

        CustomToast.showToast(activity, "wrong code", CustomToast.WRONG);
        // ShadowToast keeps the latest toast, whose custom view holds the message in
        // widget_toast_text.
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("wrong code", ((TextView) toast.getView().findViewById(R.id.widget_toast_text)).getText().toString());
    }
}
