/*
 * Walks the app's sign-in screens against a local MallServer holding one account, starting from
 * the launcher each time. Each test opens the login screen, ticks the agreement, then signs in by
 * password or by SMS code behind a slider captcha, resets or changes the password, or logs out. It
 * checks the saved token, the next screen started and the dialogs shown. AppFlow waits on the main
 * looper while the app talks to the server, gives the next started screen, solves the slider from
 * the gap the server drew, and types into fields key by key. Three tests close the captcha at
 * different moments and check that it stays closed.
 */
package com.cyredex.mall.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.cyredex.mall.assistant.ui.dialog.CommonDialog;
import com.cyredex.mall.assistant.ui.setting.SettingActivity;
import com.cyredex.mall.assistant.ui.user.CaptchaDialog;
import com.cyredex.mall.assistant.ui.user.ForgetPwdCheckPhoneActivity;
import com.cyredex.mall.assistant.ui.user.LoginActivity;
import com.cyredex.mall.assistant.ui.user.ModifyPwdActivity;
import com.cyredex.mall.assistant.ui.user.VerifyCodeActivity;
import com.cyredex.mall.assistant.utils.FileUtils;
import com.cyredex.mall.assistant.web.WebActivity;
import com.cyredex.mall.assistant.widget.PasswordView;
import com.cyredex.mall.server.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Sign-in against the account stand-in, from the start with privacy agreed, no saved login and local pages in place. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * A new server per test, stopped in tearDown, so each test starts with the account's original
     * password.
     */
    private MallServer server;
    private EMartApp app;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.server();
        app = EMartApp.getInstance();
        app.getSpUtils().setValue("agree_privacy", true);
        File page = new File(FileUtils.getDstFolderPath(app.getFilesDir().getAbsolutePath()), "web/index.html");
        // The parent folders must exist first, or createNewFile throws an IOException.
        page.getParentFile().mkdirs();
        page.createNewFile();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginActivity login() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // 2.1 s of looper time lets the launcher move on; next then checks that it started
        // LoginActivity.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        LoginActivity login = AppFlow.next(launcher, LoginActivity.class);
        // The agreement tick is clicked on each login screen before anything is submitted.
        login.findViewById(R.id.iv_agreement).performClick();
        return login;
    }

    private static void submit(LoginActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.et_login_account)).setText(mobile);
        // The password goes through the PasswordView's inner field one key at a time, while the
        // account field is set all at once.
        AppFlow.type(((PasswordView) login.findViewById(R.id.et_login_pwd)).getEtPassword(), password);
        login.findViewById(R.id.tv_next).performClick();
    }

    @Test
    public void passwordLoginSavesTheLoginAndGoesOnToTheUpdateCheck() {
        LoginActivity login = login();
        submit(login, AppFlow.MOBILE, AppFlow.PASSWORD);
        AppFlow.await(login::isFinishing);
        String token = app.getXmlValue("USER_TOKEN");
        assertFalse(token.isEmpty());
        // The token is stored under two keys and the test checks they hold the same value, along
        // with the saved account.
        assertEquals(token, app.getValue("userToken"));
        assertEquals(AppFlow.MOBILE, app.getXmlValue("USER_ACCOUNT"));
    }

    @Test
    public void smsLoginAfterTheSliderCaptcha() {
        LoginActivity login = login();
        smsCaptcha(login);
        AppFlow.slide(login, server);
        // Slide waits until a screen has been started, so the verify screen is ready here.
        VerifyCodeActivity verify = AppFlow.next(login, VerifyCodeActivity.class);
        // The code comes from the server for this mobile; login finishing marks success.
        AppFlow.type(verify.findViewById(R.id.et_verify_code), server.smsCode(AppFlow.MOBILE));
        AppFlow.await(verify::isFinishing);
        assertFalse(app.getXmlValue("USER_TOKEN").isEmpty());
    }

    /** Switches to SMS login and asks for the code: the slider captcha opens. */
    private static CaptchaDialog smsCaptcha(LoginActivity login) {
        // Switches the login screen to SMS mode before the account is entered and the code
        // requested.
        login.findViewById(R.id.tv_login_type).performClick();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(AppFlow.MOBILE);
        login.findViewById(R.id.tv_next).performClick();
        return AppFlow.captcha(login);
    }

    @Test
    public void captchaClosedBeforeItsImagesArriveStaysClosed() throws Exception {
        LoginActivity login = login();
        CaptchaDialog captcha = smsCaptcha(login);
        captcha.dismiss();
        // Runs the dismiss at once, then waits a second of real time so a captcha response sent
        // earlier can arrive before idling the looper runs its callback.
        login.getSupportFragmentManager().executePendingTransactions();
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertFalse(captcha.isAdded());
    }

    @Test
    public void captchaClosedWhileARefreshIsOnItsWayStaysClosed() throws Exception {
        CaptchaDialog captcha = smsCaptcha(login());
        AppFlow.await(() -> captcha.mCaptchaView != null && captcha.mCaptchaView.mCaptchaBitmap != null);
        // A refresh is requested and the dialog closed right after, so the refresh answer arrives
        // after the dismiss.
        captcha.getDialog().findViewById(R.id.ib_refresh).performClick();
        captcha.dismiss();
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertFalse(captcha.isAdded());
    }

    @Test
    public void captchaClosedAfterAMissStaysClosed() {
        LoginActivity login = login();
        CaptchaDialog captcha = smsCaptcha(login);
        AppFlow.await(() -> captcha.mCaptchaView != null && captcha.mCaptchaView.mCaptchaBitmap != null);
        captcha.onStopTrackingTouch(captcha.mSeekBar); // the piece left at the start
        // Waits until the miss message is shown in the error tips before closing.
        AppFlow.await(() -> "对准拼图，再来一次".contentEquals(captcha.mTvErrorTips.getText()));
        captcha.getDialog().findViewById(R.id.ib_close).performClick();
        // One second of looper time lets any delayed reset after the miss run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(captcha.isAdded());
    }

    @Test
    public void wechatRegisterCodeLeavesNoSpinner() {
        android.app.Activity from = Robolectric.setupActivity(android.app.Activity.class);
        // Starts the WeChat registration code screen directly from a bare activity, passing null
        // as the last argument.
        VerifyCodeActivity.Companion.startWxRegister(from, AppFlow.MOBILE, null);
        VerifyCodeActivity verify = AppFlow.next(from, VerifyCodeActivity.class);
        AppFlow.type(verify.findViewById(R.id.et_verify_code), "1234");
        // Typing four digits must not leave the screen's loading dialog showing.
        assertFalse(verify.getDialog().isShowing());
    }

    @Test
    public void forgottenPasswordIsResetThroughTheSmsCode() {
        LoginActivity login = login();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPwdCheckPhoneActivity forget = AppFlow.next(login, ForgetPwdCheckPhoneActivity.class);
        ((EditText) forget.findViewById(R.id.et_phone)).setText(AppFlow.MOBILE);
        forget.findViewById(R.id.tv_next).performClick();
        AppFlow.slide(forget, server);
        VerifyCodeActivity verify = AppFlow.next(forget, VerifyCodeActivity.class);
        AppFlow.type(verify.findViewById(R.id.et_verify_code), server.smsCode(AppFlow.MOBILE));
        // A correct code starts the next screen, which must be ModifyPwdActivity.
        AppFlow.await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        ModifyPwdActivity modify = AppFlow.next(verify, ModifyPwdActivity.class);
        AppFlow.type(((PasswordView) modify.findViewById(R.id.et_pwd_1)).getEtPassword(), "newpass99");
        // Both fields take the same new password.
        AppFlow.type(((PasswordView) modify.findViewById(R.id.et_pwd_2)).getEtPassword(), "newpass99");
        modify.findViewById(R.id.tv_next).performClick();
        AppFlow.await(() -> shadowOf(modify).peekNextStartedActivity() != null);
        LoginActivity again = AppFlow.next(modify, LoginActivity.class);
        again.findViewById(R.id.iv_agreement).performClick();
        submit(again, AppFlow.MOBILE, "newpass99");
        // Signing in with the new password proves the reset took effect.
        AppFlow.await(again::isFinishing);
    }

    private SettingActivity settingsAfterLogin() {
        LoginActivity login = login();
        submit(login, AppFlow.MOBILE, AppFlow.PASSWORD);
        AppFlow.await(login::isFinishing);
        // A finished login must have started WebActivity; the settings screen is then opened
        // directly.
        assertEquals(WebActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        return Robolectric.setupActivity(SettingActivity.class);
    }

    @Test
    public void settingsChangeThePasswordWithTheSmsCode() {
        SettingActivity settings = settingsAfterLogin();
        settings.findViewById(R.id.tv_modify_password).performClick();
        AppFlow.slide(settings, server);
        VerifyCodeActivity verify = AppFlow.next(settings, VerifyCodeActivity.class);
        AppFlow.type(verify.findViewById(R.id.et_verify_code), server.smsCode(AppFlow.MOBILE));
        AppFlow.await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        ModifyPwdActivity modify = AppFlow.next(verify, ModifyPwdActivity.class);
        // Here the first field takes the current password, and the next two take the new one
        // twice.
        AppFlow.type(((PasswordView) modify.findViewById(R.id.et_pwd_1)).getEtPassword(), AppFlow.PASSWORD);
        AppFlow.type(((PasswordView) modify.findViewById(R.id.et_pwd_2)).getEtPassword(), "changed99");
        AppFlow.type(((PasswordView) modify.findViewById(R.id.et_pwd_3)).getEtPassword(), "changed99");
        modify.findViewById(R.id.tv_next).performClick();
        AppFlow.await(() -> shadowOf(modify).peekNextStartedActivity() != null);
        LoginActivity again = AppFlow.next(modify, LoginActivity.class);
        again.findViewById(R.id.iv_agreement).performClick();
        submit(again, AppFlow.MOBILE, "changed99");
        AppFlow.await(again::isFinishing);
    }

    @Test
    public void settingsLogOutBackToLogin() {
        SettingActivity settings = settingsAfterLogin();
        settings.findViewById(R.id.tv_logout).performClick();
        ShadowLooper.idleMainLooper();
        // The confirm dialog is tagged with CommonDialog's class name; tv_right confirms the
        // logout.
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(CommonDialog.class.getName());
        dialog.getDialog().findViewById(R.id.tv_right).performClick();
        AppFlow.next(settings, LoginActivity.class);
        // Logging out clears the saved token and finishes the settings screen.
        assertTrue(app.getXmlValue("USER_TOKEN").isEmpty());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreShown() throws Exception {
        LoginActivity login = login();
        submit(login, AppFlow.MOBILE, "");
        // An empty password is stopped on the screen with a toast, before any request is sent.
        assertEquals("请输入密码", AppFlow.toast());

        Thread.sleep(1000); // the button takes one tap a second
        submit(login, AppFlow.MOBILE, "wrong123");
        AppFlow.await(() -> login.getSupportFragmentManager().findFragmentByTag("LoginDialog") != null);
        CommonDialog dialog = (CommonDialog) login.getSupportFragmentManager().findFragmentByTag("LoginDialog");
        // A wrong password shows the LoginDialog with this title; no token is saved and the login
        // screen stays open.
        assertEquals("账号或密码错误", String.valueOf(dialog.getTitle()));
        assertTrue(app.getXmlValue("USER_TOKEN").isEmpty());
        assertFalse(login.isFinishing());
    }
}
