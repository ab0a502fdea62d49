/*
 * Drives the app's web container end to end under Robolectric. Setup launches LauncherActivity
 * with privacy accepted and a saved token, follows it to WebActivity, takes the inner WebView and
 * its THJSBridge object, and starts a local HttpServer that logs each request and answers with
 * whatever the status and answer fields hold. Each test posts bridge messages through post, send
 * or download. These idle the main looper until the page's last evaluated script changes, then
 * unwrap the JSON handed to THJSBridge.receiveMessage. Tests change status and answer between
 * calls to steer the server, and teardown clears the system properties and stops both servers.
 */
package com.cyredex.mall.assistant.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.fenvonix.common.crypt.MD5;
import cn.fenvonix.downloader.core.DownloadManager;
import cn.fenvonix.downloader.service.DownloadService;

import com.cyredex.mall.assistant.AppFlow;
import com.cyredex.mall.assistant.EMartApp;
import com.cyredex.mall.assistant.LauncherActivity;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.entity.user.LoginEntity;
import com.cyredex.mall.assistant.model.user.LoginParamBean;
import com.cyredex.mall.assistant.ui.setting.SettingActivity;
import com.cyredex.mall.assistant.ui.user.LoginActivity;
import com.cyredex.mall.assistant.ui.user.mvvn.LoginViewModel;
import com.cyredex.mall.assistant.utils.FileUtils;
import com.cyredex.mall.assistant.web.bridge.XWebJSInterface;
import com.cyredex.mall.assistant.web.tools.web.UrlBannerActivity;
import com.cyredex.mall.server.MallServer;
import com.cyredex.retail.web.XWebView;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The H5 container as the app opens it after the update check: the page's script posts
 * {action, params, callbackId} to the THJSBridge object, and the bridge answers through the web
 * view with THJSBridge.receiveMessage(json), read here from the view.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * The mall backend from AppFlow.server(); its address() is the base of the contract URL
     * checked in the protocol test, and it is stopped after every test.
     */
    private MallServer mall;
    private HttpServer server;
    /**
     * Log of every request the local server got, one line each as "METHOD URI body"; it is guarded
     * by its own monitor because the handler runs on the server's thread while tests read it.
     */
    private final StringBuilder received = new StringBuilder();
    /**
     * Status code and body the local server sends for the next request; volatile because tests set
     * them on the test thread and the handler reads them on its own thread.
     */
    private volatile int status = 200;
    private volatile String answer = "{\"code\":200}";
    /**
     * The WebActivity reached from the launcher, its inner WebView, and the bridge object
     * registered as THJSBridge; replies are read from the WebView's last evaluated script.
     */
    private WebActivity web;
    private WebView page;
    private XWebJSInterface bridge;

    @Before
    public void openThePages() throws Exception {
        mall = AppFlow.server();
        EMartApp app = EMartApp.getInstance();
        // Set before the launcher is created: the privacy flag and a saved token, the state under
        // which this test expects the launcher to go on to WebActivity.
        app.getSpUtils().setValue("agree_privacy", true);
        app.setXmlValue("USER_TOKEN", "saved-token");
        File index = new File(FileUtils.getDstFolderPath(app.getFilesDir().getAbsolutePath()), "web/index.html");
        index.getParentFile().mkdirs();
        Files.write(index.toPath(), "<html></html>".getBytes(StandardCharsets.UTF_8));
        Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // The launcher finishes on its own after its startup work; await runs the main looper
        // until then, so the activity it started is in its queue.
        await(launcher::isFinishing);
        web = next(launcher, WebActivity.class);
        page = (WebView) ((XWebView) web.findViewById(R.id.xwb_web)).getView();
        assertEquals("file://" + index.getPath(), shadowOf(page).getLastLoadedUrl());
        // Tests call postMessage on this object directly, the same entry the page's script uses.
        bridge = (XWebJSInterface) shadowOf(page).getJavascriptInterface("THJSBridge");

        // Port 0 lets the system choose a free port; url() reads it back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is read before the lock is taken and appended under it, so a reader of
            // received only ever sees whole lines.
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (received) {
                received.append(exchange.getRequestMethod()).append(' ').append(exchange.getRequestURI())
                        .append(' ').append(new String(body, StandardCharsets.UTF_8)).append('\n');
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the exact byte count of answer, so the client gets a fixed-length
            // body; the status is whatever the field holds when the request arrives.
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServers() {
        // cosCallsUseThePageCredentials sets cos.endpoint; both properties are cleared so a value
        // set in one test does not reach later ones.
        System.clearProperty("cos.endpoint");
        System.clearProperty("mall.server");
        server.stop(0);
        mall.stop();
    }

    /** runs the main looper until the condition holds (10 s at most) */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms, and each pass runs the main looper's queued tasks so work posted back
        // from background threads can finish; stops when the condition holds or 10 000 ms have
        // passed.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a timeout surfaces as an AssertionError with "timed
        // out", which send catches to mean no reply.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** the screen the activity started last, created and resumed */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops the next intent from the activity's started-activity queue; if nothing was started,
        // the null intent fails at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the target from that intent and runs create, start and resume, so its views can
        // be looked up at once.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** posts as the page's script does and returns the JSON the page receives next (null if none) */
    private String post(String action, String params, String callbackId) throws Exception {
        JSONObject message = new JSONObject().put("action", action).put("callbackId", callbackId);
        // params goes in as a JSON string, not a nested object, so the bridge has to parse it a
        // second time; null leaves the key out.
        if (params != null) message.put("params", params);
        return send(message.toString());
    }

    private String send(String json) throws Exception {
        // A reply counts as arrived only when the script text differs from this one, so a reply
        // identical to the previous script is not seen and ends as a timeout.
        String before = shadowOf(page).getLastEvaluatedJavascript();
        bridge.postMessage(json);
        String[] now = new String[1];
        try {
            // now[0] carries the latest script out of the lambda.
            await(() -> (now[0] = shadowOf(page).getLastEvaluatedJavascript()) != null && !now[0].equals(before));
        } catch (AssertionError timedOut) {
            return null;
        }
        return message(now[0]);
    }

    /** the JSON argument of the page's THJSBridge.receiveMessage call */
    private static String message(String script) throws Exception {
        String head = "THJSBridge.receiveMessage(";
        assertTrue(script, script.startsWith(head) && script.endsWith(")"));
        // The argument is a JSON string literal, so nextValue unquotes and unescapes it;
        // THJSBridge.receiveMessage("{\"code\":200}") yields {"code":200}.
        return (String) new JSONTokener(script.substring(head.length(), script.length() - 1)).nextValue();
    }

    @Test
    public void infoCalls() throws Exception {
        // Replies are compared as text, so these checks depend on the bridge's exact spacing, such
        // as ", " between fields.
        assertTrue(post("getDeviceInfo", null, "d1").startsWith("{\"message\":{\"code\":200, \"infraRed\":0, \"camera\":"));
        assertTrue(post("getVersion", null, "v1").contains("\"callbackId\":\"v1\""));
        LoginEntity.DataBean login = new LoginEntity.DataBean();
        login.setToken("tk9");
        login.setId("u7");
        // What saveLoginInfo stores is what getLoginInfo reports; the employee code, never set
        // here, comes back as an empty string.
        EMartApp.getInstance().saveLoginInfo(login);
        assertTrue(post("getLoginInfo", null, "l1").contains("\"token\":\"tk9\", \"employeeCode\":\"\", \"id\":\"u7\""));
        assertTrue(post("getAppInfo", null, "a1").contains("\"wechat\":false"));
        assertTrue(post("statusBarHeight", null, "s1").contains("\"action\":\"statusBarHeight\""));
        assertTrue(post("getDeviceToolbar", null, "t1").contains("{\"height\":"));
        assertTrue(post("setStatusBarStyle", "{\"style\":1}", "c1").contains("\"callbackId\":\"c1\""));
    }

    @Test
    public void storage() throws Exception {
        post("setStorageItem", "{\"key\":\"shop\",\"value\":\"42\"}", "s1");
        // The value stored under "shop" is read back verbatim, in the full reply layout with
        // messageType 1.
        assertEquals("{\"message\":{\"result\":\"42\", \"platform\":\"android\"}, \"action\":\"\", \"callbackId\":\"g1\", "
                + "\"messageType\":1}", post("getStorageItem", "{\"key\":\"shop\"}", "g1"));
        // A key never stored gives an empty result, not an error.
        assertTrue(post("getStorageItem", "{\"key\":\"none\"}", "g2").contains("{\"result\":\"\""));
    }

    @Test
    public void navigation() throws Exception {
        // newWebPage replies at once and starts another WebActivity whose "url" extra is the path
        // exactly as the page gave it.
        assertTrue(post("newWebPage", "{\"path\":\"/web/list.html\",\"pop\":0}", "n1").contains("\"code\":200"));
        Intent second = shadowOf(web).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("/web/list.html", second.getStringExtra("url"));
        // Posted without waiting for a reply; this check only needs the started-activity queue.
        bridge.postMessage("{\"action\":\"openSettingPage\",\"callbackId\":\"o1\"}");
        assertEquals(SettingActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // quitAndCallBack both answers the page and finishes the activity.
        assertTrue(post("quitAndCallBack", "{}", "q1").contains("\"callbackId\":\"q1\""));
        assertTrue(web.isFinishing());
    }

    @Test
    public void protocolOpensTheContractPageMadeForTheSignedInUser() throws Exception {
        LoginParamBean params = new LoginParamBean();
        params.setMobile(AppFlow.MOBILE);
        // Signs in against the AppFlow mall server with its test mobile and the MD5 of its
        // password, then waits for the view model's LiveData to hold the result.
        params.setPassword(MD5.MD5(AppFlow.PASSWORD));
        LoginViewModel login = new LoginViewModel();
        login.pwdLogin(params);
        await(() -> login.getResultLogin().getValue() != null);
        EMartApp.getInstance().saveLoginInfo(login.getResultLogin().getValue().getData());
        assertTrue(post("openEworkProtocol", null, "p1").contains("\"code\":200"));
        UrlBannerActivity contract = next(web, UrlBannerActivity.class);
        // The contract URL depends on the signed-in user: "/contract/u" followed by the mobile
        // number, under the mall server's address.
        assertEquals(mall.address() + "/contract/u" + AppFlow.MOBILE + ".html",
                shadowOf((WebView) contract.findViewById(R.id.xwb_web)).getLastLoadedUrl());
    }

    @Test
    public void unknownAndRetiredActionsSayNoSuchInterface() throws Exception {
        // Each name is posted with itself as the callback id, and each reply must match the exact
        // 404 text.
        for (String action : new String[]{"openEworkVisa", "openEworkCertification", "openEworkPromote", "openEworkWallet",
                "bindEworkBankCard", "flyAway"}) {
            assertEquals("{\"message\":{\"code\":404, \"message\":\"无此接口\"}, \"action\":\"\", \"callbackId\":\"" + action
                    + "\", \"messageType\":1}", post(action, null, action));
        }
        // An empty message cannot be parsed, yet the bridge still answers, using callback id "-1".
        assertTrue(send("").contains("\"callbackId\":\"-1\""));
        // A message with a callback id but no action gets the 404 message under that id.
        String noAction = send("{\"callbackId\":\"n1\"}");
        assertTrue(noAction, noAction.contains("无此接口") && noAction.contains("\"callbackId\":\"n1\""));
    }

    @Test
    public void resultsOfOtherScreensReachThePage() throws Exception {
        bridge.postMessage("{\"action\":\"scanQrcode\",\"callbackId\":\"sc1\"}");
        Intent scan = shadowOf(web).getNextStartedActivityForResult().intent;
        // scanQrcode starts a screen for result; feeding back callId and scan_result sends the
        // scanned text to the page under that callback id, with no waiting needed.
        shadowOf(web).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("callId", "sc1").putExtra("scan_result", "6901"));
        assertTrue(message(shadowOf(page).getLastEvaluatedJavascript()).startsWith(
                "{\"message\":{\"result\":\"6901\", \"platform\":\"android\"}, \"action\":\"\", \"callbackId\":\"sc1\""));

        File doc = File.createTempFile("contract", ".pdf");
        Files.write(doc.toPath(), "pdf!".getBytes(StandardCharsets.UTF_8));
        // chooseFile limited to type "pdf" must ask the picker for application/pdf.
        bridge.postMessage("{\"action\":\"chooseFile\",\"callbackId\":\"cf1\",\"params\":\"{\\\"types\\\":[\\\"pdf\\\"],\\\"maxSize\\\":\\\"10\\\"}\"}");
        Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
        shadowOf(web).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(doc)));
        File copy = new File(web.getCacheDir(), doc.getName());
        // The chosen file is copied into the activity's cache dir under its own name and reported
        // with its suffix and size in bytes: 4 for "pdf!".
        assertEquals("{\"message\":{\"path\":\"" + copy.getPath() + "\", \"fileName\":\"" + doc.getName() + "\", \"suffixName\":\"pdf\","
                + "\"size\":\"4\"}, \"action\":\"\", \"callbackId\":\"cf1\", \"messageType\":1}", message(shadowOf(page).getLastEvaluatedJavascript()));

        // Permissions are granted first so takePicture opens the camera; RESULT_OK with no data
        // still yields a path to a numbered .jpeg under easyMartPhoto.
        shadowOf(web.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bridge.postMessage("{\"action\":\"takePicture\",\"callbackId\":\"tp1\"}");
        Intent camera = shadowOf(web).getNextStartedActivityForResult().intent;
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, null);
        String photo = message(shadowOf(page).getLastEvaluatedJavascript());
        assertTrue(photo, photo.matches("\\{\"message\":\\{\"path\":\".*/easyMartPhoto/\\d+\\.jpeg\"}, \"action\":\"\", \"callbackId\":\"tp1\".*"));
    }

    @Test
    public void httpRequestReachesTheServerAndCanBeCancelled() throws Exception {
        // The page's body object becomes the POST body, and the server's JSON is passed to the
        // page as the message.
        answer = "{\"code\":\"200\",\"data\":\"ok\"}";
        String out = post("httpRequest", "{\"url\":\"" + url("/api/echo") + "\",\"method\":\"post\",\"body\":{\"a\":\"1\"}}", "h1");
        assertTrue(out, out.startsWith("{\"message\":{\"code\":\"200\",\"data\":\"ok\"}"));
        assertTrue(received.toString(), received.toString().startsWith("POST /api/echo {\"a\":\"1\"}"));
        // cancelRequest looks the request up by the uuid given; "h1" was used above, while "nope"
        // gets 404.
        assertTrue(post("cancelRequest", "{\"uuid\":\"h1\"}", "c1").contains("\"code\":200"));
        assertTrue(post("cancelRequest", "{\"uuid\":\"nope\"}", "c2").contains("\"code\":404"));
        status = 500;
        // A 500 reply and an empty URL still produce an answer under their callback ids.
        assertTrue(post("httpRequest", "{\"url\":\"" + url("/api/echo") + "\"}", "h2").contains("\"callbackId\":\"h2\""));
        assertTrue(post("httpRequest", "{\"url\":\"\"}", "h3").contains("\"callbackId\":\"h3\""));
        status = 200;
        // A server code of "11005" makes the container open LoginActivity and finish itself; the
        // reply to h4 is not checked.
        answer = "{\"code\":\"11005\"}";
        post("httpRequest", "{\"url\":\"" + url("/api/echo") + "\"}", "h4");
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    @Test
    public void uploadFileSendsTheFiles() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "page-file".getBytes(StandardCharsets.UTF_8));
        answer = "{\"code\":200,\"url\":\"u\"}";
        String params = "{\"url\":\"" + url("/upload") + "\",\"fileList\":[{\"name\":\"img\",\"filePath\":\"" + file.getPath() + "\"}]}";
        assertTrue(post("uploadFile", params, "u1").contains("{\"code\":200,\"url\":\"u\"}"));
        File untyped = File.createTempFile("upload", ".xyz");
        String untypedParams = "{\"url\":\"" + url("/upload") + "\",\"fileList\":[{\"name\":\"doc\",\"filePath\":\"" + untyped.getPath() + "\"}]}";
        // A file with the unknown suffix ".xyz" is uploaded as well.
        assertTrue(post("uploadFile", untypedParams, "u3").contains("{\"code\":200,\"url\":\"u\"}"));
        // The multipart body must carry the part name "img" and the file's text.
        assertTrue(received.toString(), received.toString().contains("name=\"img\"") && received.toString().contains("page-file"));
        server.stop(0);
        // With the server stopped the upload fails, and the page gets code 404.
        assertTrue(post("uploadFile", params, "u2").contains("\"code\":404"));
    }

    @Test
    public void cosCallsUseThePageCredentials() throws Exception {
        // COS calls go to the local server, with the bucket as the first path segment: bucket "bk"
        // and key "a/b.jpg" become "/bk/a/b.jpg".
        System.setProperty("cos.endpoint", url(""));
        File file = File.createTempFile("cos", ".jpg");
        Files.write(file.toPath(), "img".getBytes(StandardCharsets.UTF_8));
        String params = "{\"key\":\"a/b.jpg\",\"path\":\"" + file.getPath() + "\",\"credential\":{\"bucket\":\"bk\",\"region\":\"r1\","
                + "\"startTime\":1,\"expiredTime\":2,\"credential\":{\"tmpSecretId\":\"id\",\"tmpSecretKey\":\"k\",\"sessionToken\":\"t\"}}}";
        String up = post("uploadToCos", params, "k1");
        assertTrue(up, up.contains("\"message\":\"a/b.jpg\", \"url\":\"" + url("/bk/a/b.jpg")));
        // The PUT body is the file's bytes, "img".
        assertTrue(received.toString(), received.toString().startsWith("PUT /bk/a/b.jpg img"));
        String link = post("getCosObjectUrl", params, "k2");
        // The signed link carries the page's tmpSecretId and a sign time of "start;end" built from
        // startTime 1 and expiredTime 2.
        assertTrue(link, link.contains(url("/bk/a/b.jpg") + "?q-sign-algorithm=sha1&q-ak=id&q-sign-time=1;2"));
        // The signature is 40 lowercase hex digits, the length of a SHA-1 hex digest, and is
        // followed by the session token.
        assertTrue(link, link.matches(".*q-signature=[0-9a-f]{40}&x-cos-security-token=t\"}.*"));
        status = 500;
        // A failed upload is reported to the page as 404.
        assertTrue(post("uploadToCos", params, "k3").contains("\"code\":404"));
    }

    @Test
    public void downloadFileFetchesTheUrl() throws Exception {
        // DownloadService is built by hand because Robolectric only records started services;
        // download hands each recorded intent to it.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        answer = "file-body";
        assertTrue(download(service, "f1", url("/files/a.pdf")).contains("{\"code\":200, \"message\":\"下载成功\"}"));
        assertTrue(received.toString(), received.toString().startsWith("GET /files/a.pdf"));
        // A localhost host and a path without a suffix download too.
        assertTrue(download(service, "f3", url("/files/report").replace("127.0.0.1", "localhost")).contains("{\"code\":200, \"message\":\"下载成功\"}"));
        status = 500;
        assertTrue(download(service, "f2", url("/files/b.pdf")).contains("{\"code\":404, \"message\":\"下载失败\"}"));
        java.lang.reflect.Field field = DownloadManager.class.getDeclaredField("downloadManager");
        field.setAccessible(true);
        // Sets DownloadManager's static downloadManager field back to null, so the instance held
        // there does not carry over into later tests in this JVM.
        field.set(null, null);
    }

    /** downloadFile's reply, handing the download intents the app starts to the service */
    private String download(DownloadService service, String callbackId, String url) throws Exception {
        String before = shadowOf(page).getLastEvaluatedJavascript();
        bridge.postMessage(new JSONObject().put("action", "downloadFile").put("callbackId", callbackId)
                .put("params", "{\"url\":\"" + url + "\"}").toString());
        String[] now = new String[1];
        await(() -> {
            Intent intent;
            // On every poll, all queued service intents are handled synchronously on the test
            // thread before the page's script is checked.
            while ((intent = shadowOf(web.getApplication()).getNextStartedService()) != null) {
                service.onHandleIntent(intent);
            }
            return (now[0] = shadowOf(page).getLastEvaluatedJavascript()) != null && !now[0].equals(before);
        });
        return message(now[0]);
    }
}
