package com.cyredex.mall.assistant.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.fenvonix.downloader.core.DownloadManager;
import cn.fenvonix.downloader.service.DownloadService;
import com.cyredex.mall.assistant.EMartApp;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.entity.user.LoginEntity;
import com.cyredex.mall.assistant.base.BaseLoadingActivity;
import com.cyredex.mall.assistant.web.bridge.XWebJSCall;
import com.cyredex.mall.assistant.web.call.AbstractCall;
import com.cyredex.mall.assistant.web.call.CancelRequestCall;
import com.cyredex.mall.assistant.web.call.DeviceInfoCall;
import com.cyredex.mall.assistant.web.call.DownloadFileCall;
import com.cyredex.mall.assistant.web.call.GetAppInfoCall;
import com.cyredex.mall.assistant.web.call.GetCosObjectUrlCall;
import com.cyredex.mall.assistant.web.call.GetOpenProtocol;
import com.cyredex.mall.assistant.web.call.GetStorageValueCall;
import com.cyredex.mall.assistant.web.call.GetToolbarHeightCall;
import com.cyredex.mall.assistant.web.call.GetVersionCall;
import com.cyredex.mall.assistant.web.call.LoginInfoCall;
import com.cyredex.mall.assistant.web.call.QuitAndCallbackCall;
import com.cyredex.mall.assistant.web.call.QuitCall;
import com.cyredex.mall.assistant.web.call.SetStatusBarStyleCall;
import com.cyredex.mall.assistant.web.call.SetStorageValueCall;
import com.cyredex.mall.assistant.web.call.StatusBarHeightCall;
import com.cyredex.mall.assistant.web.call.UploadFileCall;
import com.cyredex.mall.assistant.web.call.UploadToCosCall;
import com.cyredex.mall.assistant.web.tools.request.CommonRequest;
import com.cyredex.mall.assistant.web.tools.web.UrlBannerActivity;
import com.cyredex.retail.web.XWeb;
import com.cyredex.retail.web.XWebView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Bridge calls answered through the X5 web view as THJSBridge.receiveMessage(json), read from the
 * view the way the page would receive them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    public static class Host extends BaseLoadingActivity {
        @Override
        public int getContent() {
            return R.layout.activity_web;
        }
    }

    private Host host;
    private XWebView view;
    private XWebJSCall jsCall;
    private HttpServer server;
    private final StringBuilder received = new StringBuilder();
    private int status = 200;
    private String answer = "{\"code\":200}";

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(Host.class).setup().get();
        view = host.findViewById(R.id.xwb_web);
        jsCall = new XWebJSCall(XWeb.with(host).setWebView(view).build());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (received) {
                received.append(exchange.getRequestMethod()).append(' ').append(exchange.getRequestURI())
                        .append(' ').append(new String(body)).append('\n');
            }
            byte[] out = answer.getBytes();
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("cos.endpoint");
        System.clearProperty("mall.server");
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** the last script the bridge ran in the page, after the main thread and any request settle */
    private String reply(AbstractCall call, String callbackId, String action, String params) throws Exception {
        return reply(() -> call.process(callbackId, action, params));
    }

    private String reply(Runnable post) throws Exception {
        WebView page = (WebView) view.getView();
        String before = shadowOf(page).getLastEvaluatedJavascript();
        post.run();
        String now = before;
        for (int i = 0; i < 500 && (now == null || now.equals(before)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            now = shadowOf(page).getLastEvaluatedJavascript();
            if (now == null || now.equals(before)) Thread.sleep(10);
        }
        return now == null || now.equals(before) ? null : message(now);
    }

    /** the JSON the page's THJSBridge.receiveMessage gets */
    private static String message(String script) throws Exception {
        String head = "THJSBridge.receiveMessage(";
        assertTrue(script, script.startsWith(head) && script.endsWith(")"));
        return (String) new org.json.JSONTokener(script.substring(head.length(), script.length() - 1)).nextValue();
    }

    @Test
    public void infoCallsAnswerWithTheirCallbackId() throws Exception {
        assertTrue(reply(new DeviceInfoCall(host, jsCall), "d1", "getDeviceInfo", null)
                .contains("\"infraRed\":0, \"camera\":"));
        assertTrue(reply(new GetVersionCall(host, jsCall), "v1", "getVersion", null)
                .contains("\"callbackId\":\"v1\""));
        LoginEntity.DataBean login = new LoginEntity.DataBean();
        login.setToken("tk9");
        login.setId("u7");
        EMartApp.getInstance().saveLoginInfo(login);
        assertTrue(reply(new LoginInfoCall(host, jsCall), "l1", "getLoginInfo", null)
                .contains("{\"code\":200, \"token\":\"tk9\", \"employeeCode\":\"\", \"id\":\"u7\""));
        // WeChat is not installed on the host
        assertTrue(reply(new GetAppInfoCall(host, jsCall), "a1", "getAppInfo", null).contains("\"wechat\":false"));
        assertTrue(reply(new StatusBarHeightCall(host, jsCall), "s1", "statusBarHeight", null)
                .contains("\"action\":\"statusBarHeight\""));
        assertTrue(reply(new GetToolbarHeightCall(host, jsCall), "t1", "getDeviceToolbar", null).contains("\"height\":"));
        assertTrue(reply(new SetStatusBarStyleCall(host, jsCall), "c1", "setStatusBarStyle", "{\"style\":1}")
                .contains("\"callbackId\":\"c1\""));
    }

    @Test
    public void storageKeepsWhatThePageSets() throws Exception {
        reply(new SetStorageValueCall(host, jsCall), "s1", "setStorageItem", "{\"key\":\"shop\",\"value\":\"42\"}");
        assertEquals("{\"message\":{\"result\":\"42\", \"platform\":\"android\"}, \"action\":\"\", "
                        + "\"callbackId\":\"g1\", \"messageType\":1}",
                reply(new GetStorageValueCall(host, jsCall), "g1", "getStorageItem", "{\"key\":\"shop\"}"));
        assertTrue(reply(new GetStorageValueCall(host, jsCall), "g2", "getStorageItem", "{\"key\":\"none\"}")
                .contains("{\"result\":\"\""));
    }

    @Test
    public void quitCallsCloseThePage() throws Exception {
        assertTrue(reply(new QuitAndCallbackCall(host, jsCall), "q1", "quitAndCallBack", "{}").contains("\"q1\""));
        assertTrue(host.isFinishing());
        Host other = Robolectric.buildActivity(Host.class).setup().get();
        new QuitCall(other, jsCall).process("q2", "quit", null);
        assertTrue(other.isFinishing());
    }

    @Test
    public void protocolOpensTheContractPage() throws Exception {
        System.setProperty("mall.server", url(""));
        answer = "{\"code\":200,\"data\":\"" + url("/contract.html") + "\"}";
        assertTrue(reply(new GetOpenProtocol(host, jsCall), "p1", "openEworkProtocol", null).contains("\"code\":200"));
        assertTrue(received.toString(), received.toString().startsWith("POST /api/v1/ework-employee-api/common/get-contract-url"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(UrlBannerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url("/contract.html"), next.getStringExtra("PARAM_URL"));
        UrlBannerActivity page = Robolectric.buildActivity(UrlBannerActivity.class, next).setup().get();
        assertEquals(url("/contract.html"), shadowOf((WebView) page.findViewById(R.id.xwb_web)).getLastLoadedUrl());
    }

    @Test
    public void uploadFileSendsTheFiles() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "page-file".getBytes());
        answer = "{\"code\":200,\"url\":\"u\"}";
        String params = "{\"url\":\"" + url("/upload") + "\",\"fileList\":[{\"name\":\"img\",\"filePath\":\"" + file.getPath() + "\"}]}";
        assertTrue(reply(new UploadFileCall(host, jsCall), "u1", "uploadFile", params).contains("\"url\":\"u\""));
        assertTrue(received.toString(), received.toString().contains("name=\"img\"") && received.toString().contains("page-file"));
        server.stop(0);
        assertTrue(reply(new UploadFileCall(host, jsCall), "u2", "uploadFile", params).contains("\"code\":404"));
    }

    @Test
    public void cosCallsUseThePageCredentials() throws Exception {
        System.setProperty("cos.endpoint", url(""));
        File file = File.createTempFile("cos", ".jpg");
        Files.write(file.toPath(), "img".getBytes());
        String params = "{\"key\":\"a/b.jpg\",\"path\":\"" + file.getPath() + "\",\"credential\":{\"bucket\":\"bk\",\"region\":\"r1\","
                + "\"startTime\":1,\"expiredTime\":2,\"credential\":{\"tmpSecretId\":\"id\",\"tmpSecretKey\":\"k\",\"sessionToken\":\"t\"}}}";
        String up = reply(new UploadToCosCall(host, jsCall), "k1", "uploadToCos", params);
        assertTrue(up, up.contains("\"message\":\"a/b.jpg\", \"url\":\"" + url("/bk/a/b.jpg")));
        assertTrue(received.toString(), received.toString().startsWith("PUT /bk/a/b.jpg img"));
        String link = reply(new GetCosObjectUrlCall(host, jsCall), "k2", "getCosObjectUrl", params);
        assertTrue(link, link.contains(url("/bk/a/b.jpg") + "?q-sign-algorithm=sha1&q-ak=id&q-sign-time=1;2"));
        assertTrue(link, link.matches(".*q-signature=[0-9a-f]{40}&x-cos-security-token=t\"}.*"));
        status = 500;
        assertTrue(reply(new UploadToCosCall(host, jsCall), "k3", "uploadToCos", params).contains("\"code\":404"));
    }

    @Test
    public void downloadFileFetchesTheUrl() throws Exception {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        answer = "file-body";
        String ok = replyDownload(service, "f1", url("/files/a.pdf"));
        assertTrue(ok, ok.contains("{\"code\":200, \"message\":\"下载成功\"}"));
        assertTrue(received.toString(), received.toString().startsWith("GET /files/a.pdf"));
        status = 500;
        assertTrue(replyDownload(service, "f2", url("/files/b.pdf")).contains("{\"code\":404, \"message\":\"下载失败\"}"));
        java.lang.reflect.Field field = DownloadManager.class.getDeclaredField("downloadManager");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** the reply of a downloadFile call, handing the download intents the app starts to the service */
    private String replyDownload(DownloadService service, String callbackId, String url) throws Exception {
        WebView page = (WebView) view.getView();
        String before = shadowOf(page).getLastEvaluatedJavascript();
        new DownloadFileCall(host, jsCall).process(callbackId, "downloadFile", "{\"url\":\"" + url + "\"}");
        String now = before;
        for (int i = 0; i < 500 && (now == null || now.equals(before)); i++) {
            Intent intent;
            while ((intent = shadowOf(host.getApplication()).getNextStartedService()) != null) {
                service.onHandleIntent(intent);
            }
            shadowOf(Looper.getMainLooper()).idle();
            now = shadowOf(page).getLastEvaluatedJavascript();
            if (now == null || now.equals(before)) Thread.sleep(10);
        }
        return message(now);
    }
}
