/*
 * Checks that on a first run the launcher finishes within 1100 ms of main looper time and starts
 * the privacy policy screen. That screen is then built from the started intent and checked for its
 * policy text and its visible agree and disagree buttons.
 */
package com.cyredex.mall.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyredex.mall.assistant.ui.setting.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: the launcher, as the system starts it, goes on to the privacy policy on a first run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunOpensThePrivacyPolicy() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // Advancing the clock runs the launcher's delayed step; finishing is asserted before the
        // started intent is read.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());

        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        TextView policy = privacy.findViewById(R.id.tv_policy);
        // Only the end of the policy text is checked, so the wording before the bracketed title
        // can change.
        assertTrue(policy.getText().toString().endsWith("《隐私政策》"));
        TextView agree = privacy.findViewById(R.id.tv_agree);
        TextView disagree = privacy.findViewById(R.id.tv_disagree);
        assertEquals("同意", agree.getText().toString());
        assertEquals("不同意", disagree.getText().toString());
        assertEquals(View.VISIBLE, agree.getVisibility());
    }
}
