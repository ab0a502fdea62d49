/*
 * Runs the launcher against a local MallServer with privacy agreed and a saved token, and checks
 * where each version answer leads. A newer H5 bundle is downloaded, checked, unzipped under the
 * files folder and opened in WebActivity, while a corrupted one leaves the version and pages
 * untouched. An equal version or a declined app update goes straight to the local pages, and a
 * failed check or missing pages fall back to login. A forced app update ends in an install intent.
 */
package com.cyredex.mall.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.fenvonix.downloader.core.DownloadManager;
import cn.fenvonix.downloader.service.DownloadService;

import com.cyredex.mall.assistant.ui.update.UpdateActivity;
import com.cyredex.mall.assistant.ui.update.UpdatePromptDialog;
import com.cyredex.mall.assistant.utils.FileUtils;
import com.cyredex.mall.assistant.web.WebActivity;
import com.cyredex.mall.server.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** App and H5 update from the start with a saved login, against the update stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private MallServer server;
    private EMartApp app;
    /**
     * Built once per test and fed the app's started download intents by await, since Robolectric
     * only records startService calls.
     */
    private DownloadService service;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.server();
        app = EMartApp.getInstance();
        // Set before any launcher is built, so the first screen a test sees is already past
        // privacy consent and the app holds a login token.
        app.getSpUtils().setValue("agree_privacy", true);
        app.setXmlValue("USER_TOKEN", "saved-token");
        service = Robolectric.buildService(DownloadService.class).create().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // DownloadManager keeps its instance in a private static field; clearing it by reflection
        // keeps the next test from reusing this test's instance.
        Field field = DownloadManager.class.getDeclaredField("downloadManager");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Waits, handing the download intents the app starts to the download service. */
    private void await(BooleanSupplier condition) {
        // Before each check, every intent the app has started for a service is taken off the queue
        // and handled on the test thread until the queue is empty, so downloads run inside the
        // wait loop.
        AppFlow.await(() -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                service.onHandleIntent(intent);
            }
            return condition.getAsBoolean();
        });
    }

    private File h5Bundle(String page) throws Exception {
        File zip = new File(app.getCacheDir(), "h5.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("web/index.html"));
            out.write(page.getBytes(StandardCharsets.UTF_8));
        }
        return zip;
    }

    private File index() {
        return new File(FileUtils.getDstFolderPath(app.getFilesDir().getAbsolutePath()), "web/index.html");
    }

    private UpdateActivity updateScreen() {
        Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // The launcher finishes once it has started the next screen; AppFlow.next then asserts
        // that this screen is UpdateActivity.
        await(launcher::isFinishing);
        return AppFlow.next(launcher, UpdateActivity.class);
    }

    @Test
    public void newerH5BundleIsDownloadedCheckedUnzippedAndOpened() throws Exception {
        server.setVersion("spmAssistantH5", "2.0.0", "0", h5Bundle("<html>v2</html>"));
        UpdateActivity update = updateScreen();
        // The test reads the page right after the stored version changes, so it relies on the
        // version being saved only after the bundle is unzipped.
        await(() -> "2.0.0".equals(app.getXmlValue("H5_VERSION")));
        assertEquals("<html>v2</html>", new String(Files.readAllBytes(index().toPath()), StandardCharsets.UTF_8));
        Intent web = shadowOf(update).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("/web/index.html", web.getStringExtra("url"));
    }

    @Test
    public void bundleWithWrongMd5IsRefused() throws Exception {
        File zip = h5Bundle("<html>v2</html>");
        server.setVersion("spmAssistantH5", "2.0.0", "0", zip);
        // Appending one byte after setVersion makes the bundle the app downloads differ from the
        // one the server was given, so its MD5 check has to fail.
        Files.write(zip.toPath(), new byte[]{1}, java.nio.file.StandardOpenOption.APPEND);
        UpdateActivity update = updateScreen();
        // The progress dialog is looked up right after the update screen is set up, so it must
        // already be added during setup; the wait then polls until its reload button shows.
        DialogFragment progress = (DialogFragment) update.getSupportFragmentManager().findFragmentByTag("UpdateProgressDialog");
        await(() -> progress.getDialog() != null && progress.getDialog().findViewById(R.id.tv_reload).getVisibility() == View.VISIBLE);
        // A refused bundle leaves H5_VERSION at its empty default and no start page on disk.
        assertEquals("", app.getXmlValue("H5_VERSION"));
        assertFalse(index().exists());
    }

    @Test
    public void sameVersionGoesStraightToTheLocalPages() throws Exception {
        server.setVersion("spmAssistantH5", "2.0.0", "0", h5Bundle("<html>v2</html>"));
        // With the stored version equal to the server's and a start page already on disk, the
        // launcher goes straight to WebActivity without the update screen.
        app.setXmlValue("H5_VERSION", "2.0.0");
        index().getParentFile().mkdirs();
        Files.write(index().toPath(), "<html>local</html>".getBytes(StandardCharsets.UTF_8));
        Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
        await(launcher::isFinishing);
        Intent web = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void failedCheckFallsBackToLogin() {
        // Stopping the server before launch makes the version check fail; AppFlow.await is enough
        // here because no download is started.
        server.stop();
        Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
        AppFlow.await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(com.cyredex.mall.assistant.ui.user.LoginActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noLocalPagesFallsBackToLogin() {
        Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
        AppFlow.await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(com.cyredex.mall.assistant.ui.user.LoginActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declinedAppUpdateGoesOnToTheLocalPages() throws Exception {
        server.setVersion("spmAssistantAndroid", "9.9.9", "1", h5Bundle("<html>v2</html>"));
        index().getParentFile().mkdirs();
        Files.write(index().toPath(), "<html>local</html>".getBytes(StandardCharsets.UTF_8));
        androidx.fragment.app.FragmentActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // Waits through this class's await so download intents are still handed on while the
        // prompt appears; the dialog itself is created a moment later, hence the second wait.
        await(() -> launcher.getSupportFragmentManager().findFragmentByTag(UpdatePromptDialog.class.getName()) != null);
        DialogFragment prompt = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag(UpdatePromptDialog.class.getName());
        AppFlow.await(() -> prompt.getDialog() != null);
        assertEquals("立即更新", ((TextView) prompt.getDialog().findViewById(R.id.tv_confirm)).getText().toString());
        TextView cancel = prompt.getDialog().findViewById(R.id.tv_cancel);
        assertEquals("以后再说", cancel.getText().toString());
        // Declining, with a start page on disk, lets the launcher finish and open WebActivity.
        cancel.performClick();
        await(launcher::isFinishing);
        assertEquals(WebActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerAppIsPromptedDownloadedAndHandedToTheInstaller() throws Exception {
        File apk = new File(app.getCacheDir(), "mall.apk");
        Files.write(apk.toPath(), "apk bytes".getBytes(StandardCharsets.UTF_8));
        server.setVersion("spmAssistantAndroid", "9.9.9", "2", apk);
        Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
        await(() -> ((androidx.fragment.app.FragmentActivity) launcher).getSupportFragmentManager()
                .findFragmentByTag(UpdatePromptDialog.class.getName()) != null);
        DialogFragment prompt = (DialogFragment) ((androidx.fragment.app.FragmentActivity) launcher).getSupportFragmentManager()
                .findFragmentByTag(UpdatePromptDialog.class.getName());
        AppFlow.await(() -> prompt.getDialog() != null);
        assertEquals(View.GONE, prompt.getDialog().findViewById(R.id.tv_cancel).getVisibility()); // forced update
        // Confirming opens UpdateActivity from the launcher, which downloads the APK and then
        // starts a VIEW intent with the package archive MIME type and an .apk URI.
        prompt.getDialog().findViewById(R.id.tv_confirm).performClick();
        UpdateActivity update = AppFlow.next(launcher, UpdateActivity.class);
        await(() -> {
            Intent next = shadowOf(update).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith(".apk"));
    }
}
