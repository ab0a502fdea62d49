package com.cyredex.mall.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyredex.mall.assistant.ui.user.CaptchaDialog;
import com.cyredex.mall.assistant.widget.CaptchaView;
import com.cyredex.mall.server.MallServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/** Test helpers: the stand-in server the app is pointed at, waiting on the main looper, the next screen. */
public final class AppFlow {
    public static final String MOBILE = "13800138000";
    public static final String PASSWORD = "secret123";

    private AppFlow() {
    }

    /** A stand-in with one account, the app pointed at it (stops by itself after 2 minutes). */
    public static MallServer server() throws Exception {
        MallServer server = new MallServer(Collections.singletonMap(MOBILE, PASSWORD), 120);
        System.setProperty("mall.server", server.address());
        return server;
    }

    /** Runs the main looper, its clock moving with the real one, until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The screen the activity started last, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the slider captcha dialog on the screen. */
    public static CaptchaDialog captcha(FragmentActivity screen) {
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("CaptchaDialog") != null);
        return (CaptchaDialog) screen.getSupportFragmentManager().findFragmentByTag("CaptchaDialog");
    }

    /** Waits for the slider captcha on the screen and drags the piece onto the gap the server drew. */
    public static void slide(FragmentActivity screen, MallServer server) {
        CaptchaDialog captcha = captcha(screen);
        await(() -> captcha.mCaptchaView != null && captcha.mCaptchaView.mCaptchaBitmap != null);
        CaptchaView view = captcha.mCaptchaView;
        int progress = Math.round(server.captchaFit() * view.getWidth() * 100f / (view.getWidth() - view.mCaptchaBitmap.getWidth()));
        captcha.onProgressChanged(captcha.mSeekBar, progress, true);
        captcha.onStopTrackingTouch(captcha.mSeekBar);
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
    }

    /** Types into a field one key at a time, as a user does (the password field takes single keys). */
    public static void type(EditText field, String text) {
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** The text of the last toast the app showed. */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString();
    }
}
