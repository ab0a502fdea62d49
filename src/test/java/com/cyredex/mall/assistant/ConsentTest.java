/*
 * Drives a first run from the launcher to the privacy screen and checks both answers to it.
 * Agreeing stores the agree_privacy flag and opens the permission notes, whose disagree button
 * still leads on to login. Disagreeing brings up a confirm dialog twice, and the screen finishes
 * only after the second refusal, with the flag still unset.
 */
package com.cyredex.mall.assistant;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.cyredex.mall.assistant.ui.dialog.CommonDialog;
import com.cyredex.mall.assistant.ui.setting.PermissionDescActivity;
import com.cyredex.mall.assistant.ui.setting.PrivacyPolicyActivity;
import com.cyredex.mall.assistant.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Privacy consent and the permission notes, from the start of a first run. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private PrivacyPolicyActivity privacy() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // Moves the main looper clock by 1100 ms so that work the launcher posted with a delay
        // runs, and the next screen has been started before AppFlow.next reads it.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        return AppFlow.next(launcher, PrivacyPolicyActivity.class);
    }

    @Test
    public void agreeingStoresTheFlagAndLeadsThroughThePermissionNotesToLogin() {
        PrivacyPolicyActivity privacy = privacy();
        privacy.findViewById(R.id.tv_agree).performClick();
        assertTrue(EMartApp.getInstance().getSpUtils().getValue("agree_privacy", false));
        PermissionDescActivity permissions = AppFlow.next(privacy, PermissionDescActivity.class);
        permissions.findViewById(R.id.tv_disagree).performClick();
        AppFlow.next(permissions, LoginActivity.class);
    }

    @Test
    public void disagreeingTwiceClosesTheApp() {
        PrivacyPolicyActivity privacy = privacy();
        privacy.findViewById(R.id.tv_disagree).performClick();
        // Each pass idles the looper so the dialog opened by the previous click is shown, checks
        // the screen is still open, then taps the dialog's left button.
        for (int step = 0; step < 2; step++) {
            ShadowLooper.idleMainLooper();
            DialogFragment dialog = (DialogFragment) privacy.getSupportFragmentManager().findFragmentByTag(CommonDialog.class.getName());
            assertFalse(privacy.isFinishing());
            dialog.getDialog().findViewById(R.id.tv_left).performClick();
        }
        assertTrue(privacy.isFinishing());
        assertFalse(EMartApp.getInstance().getSpUtils().getValue("agree_privacy", false));
    }
}
