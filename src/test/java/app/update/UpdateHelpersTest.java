/*
 * Tests the app-store update helper and the master-control update helper against services bound
 * through Robolectric. Each listener callback is recorded as a text event, so one assertion checks
 * the whole order of states, progress and messages. The run helper runs each call and then the
 * main looper, so that connection callbacks and posted results arrive before the assertions.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dorsaza.appstore.AppStoreUpdateService;
import com.dorsaza.tss.mastercontrol.MasterUpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The app-store helper (app.update) and the master-control helper (app.ralronix) against their hosts' stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateHelpersTest {
    private final List<String> events = new ArrayList<>();
    private Application app;

    private final UpdateListener listener = new UpdateListener() {
        @Override
        public void onCheckUpdateResult(int state, AppInfo info) {
            events.add("check " + state + " " + info.versionName);
        }

        @Override
        public void onProgress(int progress) {
            events.add("progress " + progress);
        }

        @Override
        public void onStateChanged(int state) {
            events.add("state " + state);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Binding the store's update action reaches this service instance, and every test needs
        // that binding.
        Intent store = new Intent("com.dorsaza.appstore.action.OPEN_API_UPDATE").setPackage("com.dorsaza.appstore");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(store,
                new ComponentName("com.dorsaza.appstore", "AppStoreUpdateService"), new AppStoreUpdateService());
    }

    @After
    public void tearDown() {
        // offeredUpdate is static, so a value set in one test is cleared before the next one
        // starts.
        AppStoreUpdateService.offeredUpdate = null;
    }

    private void run(Runnable call) {
        call.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStoreUpdateIsCheckedDownloadedAndInstalled() {
        // With an update on offer, the check reports state 1 with the version. The download
        // reports state 2, progress 100 and state 5, and the install reports state 11.
        AppStoreUpdateService.offeredUpdate = "{\"packName\":\"com.cyredex.mall.assistant\",\"versionName\":\"1.1.0\"}";
        run(() -> UpdateHelper.checkUpdate(app, "mall", listener));
        run(() -> UpdateHelper.download(app, "A1", "1.1.0", false, listener));
        run(() -> UpdateHelper.install(app, "A1", "1.1.0", listener));
        assertEquals("[check 1 1.1.0, state 2, progress 100, state 5, state 11]", events.toString());
    }

    @Test
    public void unpaidAppStoreAnswersNotAvailable() {
        run(() -> UpdateHelper.checkUpdate(app, "mall", listener));
        run(() -> UpdateHelper.download(app, "A1", "1.1.0", false, listener));
        // With no update on offer, the check gives -3 with an info whose versionName is null; a
        // null info would throw inside the listener. The download gives state 6.
        assertEquals("[check -3 null, state 6]", events.toString());
    }

    @Test
    public void masterControlUpdateReportsStartAndEnd() {
        Intent master = new Intent("com.dorsaza.tss.mastercontrol.do_update").setPackage("com.dorsaza.tss.mastercontrol");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(master,
                new ComponentName("com.dorsaza.tss.mastercontrol", "MasterUpdateService"), new MasterUpdateService());
        run(() -> new app.ralronix.UpdateHelper().update(app, new app.ralronix.UpdateListener() {
            @Override
            public void onState(int state, String message) {
                events.add(state + " " + message);
            }
        }));
        // A successful binding reports state 3 and then state 4, each with its message.
        assertEquals("[3 开始更新, 4 更新完成]", events.toString());

        events.clear();
        // After this, binding the master-control action fails, so the helper reports only -1 with
        // its message.
        shadowOf(app).declareActionUnbindable("com.dorsaza.tss.mastercontrol.do_update");
        run(() -> new app.ralronix.UpdateHelper().update(app, new app.ralronix.UpdateListener() {
            @Override
            public void onState(int state, String message) {
                events.add(state + " " + message);
            }
        }));
        assertEquals("[-1 服务连接失败!]", events.toString());
    }
}
