/*
 * Drives the page's native bridge through a real WebActivity under Robolectric for location, map,
 * navigation, WeChat login and sharing, WeCom sharing and push. setUp starts the activity the way
 * the app does and takes the XWebJSInterface registered on its WebView. Each test posts a JSON
 * action to that interface, and once() catches the single reply the activity evaluates back into
 * the page. Shadows provide permissions, the location fix, installed packages and started intents.
 * The login test runs a local HttpServer whose address goes in the wechat.api system property, and
 * tearDown clears that property and stops the server.
 */
package com.cyredex.mall.assistant.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.databinding.DialogNavTypeBinding;
import com.cyredex.mall.assistant.third.wxapi.WXEntryActivity;
import com.cyredex.mall.assistant.utils.MediaConnector;
import com.cyredex.retail.media.MediaPlaybackService;
import com.cyredex.mall.assistant.web.bridge.XWebJSInterface;
import com.cyredex.mall.assistant.web.tools.map.MapActivity;
import com.cyredex.mall.assistant.web.tools.map.NavDialog;
import com.cyredex.mall.assistant.third.wwapi.WWContextApi;
import com.cyredex.mall.assistant.wxapi.WxContextApi;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.cyredex.retail.web.XWebView;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.InetSocketAddress;
import java.net.URLEncoder;

/**
 * Location, map, navigation, WeChat and push for a page in the WebActivity the app opens, posted as the page
 * posts them (THJSBridge.postMessage) and answered through THJSBridge.receiveMessage
 * with what the host stand-ins (location fix, installed apps, WeChat, its token server) were given.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsPushTest {
    private Application app;
    private WebActivity host;
    private XWebView view;
    private XWebJSInterface bridge;
    /**
     * Only the WeChat login test creates this, so tearDown must null-check it before stopping.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // WebActivity.start only queues an intent on the launcher's shadow, so the next line
        // builds the real activity from that same intent.
        WebActivity.start(launcher, "about:blank");
        host = Robolectric.buildActivity(WebActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        view = host.findViewById(R.id.xwb_web);
        // The object registered under Constants.OBJECT_NAME is what the page calls as postMessage,
        // so tests drive the bridge directly without running any JavaScript.
        bridge = (XWebJSInterface) shadowOf((WebView) view.getView()).getJavascriptInterface(Constants.OBJECT_NAME);
    }

    @After
    public void tearDown() {
        // Cleared after every test so a later test never sends token requests to a server that has
        // already stopped.
        System.clearProperty("wechat.api");
        if (server != null) server.stop(0);
    }

    /** the page's one answer to the call: a second answer fails the test */
    private String reply(String action, String callbackId, String params) throws Exception {
        // params is quoted as a JSON string, so the bridge receives params as a string holding
        // JSON rather than a nested object; a null params becomes the literal null.
        return once(() -> bridge.postMessage("{\"action\":\"" + action + "\",\"callbackId\":\"" + callbackId
                + "\",\"params\":" + org.json.JSONObject.quote(params) + "}"));
    }

    private String once(Runnable post) throws Exception {
        WebView page = (WebView) view.getView();
        // Evaluating "mark" first makes it the last evaluated script, so any later value must be
        // the bridge's reply to this post.
        page.evaluateJavascript("mark", null);
        post.run();
        String now = "mark";
        // Polls at most 3000 times, sleeping 10 ms between misses, so a reply may take about 30
        // seconds of wall time; the looper is idled each time because the reply can be posted to
        // the main thread.
        for (int i = 0; i < 3000 && now.equals("mark"); i++) {
            idle();
            now = shadowOf(page).getLastEvaluatedJavascript();
            if (now.equals("mark")) Thread.sleep(10);
        }
        // Resets the marker after the first reply, then idles about 20 times 5 ms; any script
        // evaluated in that window replaces the marker and fails the assertion below.
        page.evaluateJavascript("mark", null);
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(5);
        }
        assertEquals("a second answer", "mark", shadowOf(page).getLastEvaluatedJavascript());
        // A null result means nothing came back, as when a permission dialog is still waiting for
        // its result.
        return now.equals("mark") ? null : message(now);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expects the script THJSBridge.receiveMessage("…"); the argument is a JSON string literal, so
     * JSONTokener unescapes it into the message text the page would get.
     */
    private static String message(String script) throws Exception {
        String head = "THJSBridge.receiveMessage(";
        assertTrue(script, script.startsWith(head) && script.endsWith(")"));
        return (String) new org.json.JSONTokener(script.substring(head.length(), script.length() - 1)).nextValue();
    }

    private void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // A current timestamp keeps the fix fresh in case the location code ignores old fixes.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /**
     * Signatures is optional; installWeChat passes the certificate the WeChat SDK checks, and
     * other callers pass none.
     */
    private void install(String pkg, Signature... signatures) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.signatures = signatures;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void gpsInfoAnswersTheFix() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        fix(31.23, 121.47);
        String answer = reply("gpsInfo", "g1", null);
        // The reply is matched as raw text, including the space after the comma, so it depends on
        // how the location handler formats lat and lng.
        assertTrue(answer, answer.contains("\"callbackId\":\"g1\"") && answer.contains("\"lat\":\"31.23\", \"lng\":\"121.47\""));
    }

    @Test
    public void gpsErrorsAnswerOnce() throws Exception {
        // no fix
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // With permissions granted but no simulated fix, the handler answers status 404 instead of
        // waiting.
        assertTrue(reply("gpsInfo", "n1", null).contains("\"status\":404"));
        // permission refused in the dialog
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        fix(31.23, 121.47);
        // With permissions denied, the request opens the permission dialog and nothing is answered
        // yet, so once() returns null.
        assertTrue(reply("gpsInfo", "d1", null) == null);
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        // The result intent copies the names the dialog asked for and marks every permission
        // denied, the way the system's permission activity reports a refusal.
        Intent refused = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Delivering the refusal is what produces the single 404 answer for callback d1.
        assertTrue(once(() -> shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, refused)).contains("\"status\":404"));
        // asked within two days: no dialog, an error at once
        String d2 = reply("gpsInfo", "d2", null);
        assertTrue(d2, d2.contains("\"status\":404"));
    }

    @Test
    public void openGpsSettingOpensTheLocationSettings() throws Exception {
        assertTrue(reply("openGpsSetting", "s1", null).contains("\"callbackId\":\"s1\""));
        // The reply comes first, then the location settings screen is opened as an ordinary
        // started activity.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());
    }

    @Test
    public void openMapShowsTheStore() throws Exception {
        String store = "{\"latitude\":\"31.2\",\"longitude\":\"121.4\",\"name\":\"Store 7\",\"address\":\"1 Main St\",\"tel\":\"021-555\"}";
        assertTrue(reply("openMap", "m1", store).contains("\"callbackId\":\"m1\""));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        fix(31.0, 121.0);
        // Permissions and the fix are set before the map activity is built, so its own-position
        // request can succeed during setup.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next).setup().get();
        assertEquals("Store 7", map.getViewBinding().tvName.getText().toString());
        assertEquals("1 Main St", map.getViewBinding().tvAddressValue.getText().toString());
        assertEquals("021-555", map.getViewBinding().tvTelValue.getText().toString());
        AMap aMap = map.getViewBinding().mapView.getMap();
        // The store's marker is the first on-screen marker, and its title is the store name
        // followed by " >".
        Marker marker = aMap.getMapScreenMarkers().get(0);
        assertEquals("Store 7 >", marker.getTitle());
        assertEquals(31.2, marker.getPosition().latitude, 1e-9);
        idle();
        // the own position arrived: the camera takes in the store and the fix
        assertEquals(31.1, aMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(121.2, aMap.getCameraPosition().target.longitude, 1e-9);
        assertEquals(17f, aMap.getCameraPosition().zoom, 0);
    }

    @Test
    public void openMapWithoutTheStoresPlaceKeepsItsCameraOnAFix() throws Exception {
        assertTrue(reply("openMap", "m2", "{\"name\":\"Store 7\",\"address\":\"1 Main St\"}").contains("\"callbackId\":\"m2\""));
        Intent next = shadowOf(host).getNextStartedActivity();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        fix(31.0, 121.0);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next).setup().get();
        idle();
        assertEquals("Store 7", map.getViewBinding().tvName.getText().toString());
        // Without latitude and longitude the store gets no place, and the camera target stays at
        // latitude 0 even after the fix arrives.
        assertEquals(0, map.getViewBinding().mapView.getMap().getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void mapNavigationHandsTheRouteToTheMapApp() throws Exception {
        String store = "{\"latitude\":\"31.2\",\"longitude\":\"121.4\",\"address\":\"1 Main St\"}";
        // no map app: a toast, no picker
        assertTrue(reply("mapNavigation", "n1", store).contains("\"callbackId\":\"n1\""));
        // With no map app installed the picker fragment is never added, yet the page still gets
        // its callback.
        assertNull(host.getSupportFragmentManager().findFragmentByTag(NavDialog.class.getName()));
        install("com.autonavi.minimap");
        assertTrue(reply("mapNavigation", "n2", store).contains("\"callbackId\":\"n2\""));
        NavDialog dialog = (NavDialog) host.getSupportFragmentManager().findFragmentByTag(NavDialog.class.getName());
        DialogNavTypeBinding picker = dialog.viewBinding;
        // The picker's first option label is compared as the exact text the dialog shows for that
        // map package.
        assertEquals("高德地图", picker.tvType1.getText().toString());
        picker.tvType1.performClick();
        Intent route = shadowOf(host).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The address fills both poiname and dname, and latitude and longitude become dlat and
        // dlon in the route URI.
        assertEquals("amapuri://route/plan/?sourceApplication=Mall Assistant&poiname=1 Main St&dlat=31.2&dlon=121.4"
                + "&dname=1 Main St&dev=0&style=2&t=0", route.getData().toString());
    }

    @Test
    public void wechatAuthAnswersTheCodeWeChatReturns() throws Exception {
        // WeChat missing
        assertTrue(reply("wechatAuth", "w0", null).contains("\"code\":404"));
        // Without the WeChat package the auth call answers code 404 and starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // WeChat installed, signed as WeChat is; its token server on this machine
        installWeChat();
        assertTrue(reply("getAppInfo", "a1", null).contains("\"wechat\":true"));
        StringBuilder asked = new StringBuilder();
        // Port 0 lets the system pick a free port, which is read back when building the wechat.api
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.append(exchange.getRequestURI());
            byte[] out = "{\"access_token\":\"tk\",\"openid\":\"o1\"}".getBytes();
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // The token request goes to this local server, as the check on the requested URI below
        // confirms.
        System.setProperty("wechat.api", "http://127.0.0.1:" + server.getAddress().getPort());
        assertTrue(reply("wechatAuth", "w1", null).contains("\"callbackId\":\"w1\""));
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The auth request is rebuilt from the extras of the intent sent to WeChat, so its state
        // can be checked and echoed in the response.
        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        assertEquals("login", req.state);
        // WeChat answers <package>.wxapi.WXEntryActivity with the auth code
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c0de";
        resp.state = req.state;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=wx";
        args.bundle = new android.os.Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // MMessageActV2.send turns the response into an intent for this app's wxapi entry
        // activity, which is the way WeChat delivers auth results.
        MMessageActV2.send(app, args);
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".wxapi.WXEntryActivity", back.getComponent().getClassName());
        // The class name resolves to WXEntryActivity in another package through the manifest's
        // targetActivity.
        assertEquals(WXEntryActivity.class.getName(),
                app.getPackageManager().resolveActivity(back, 0).activityInfo.targetActivity);
        // Building the entry activity handles the code, fetches the token from the local server
        // and then answers callback w1.
        String answer = once(() -> Robolectric.buildActivity(WXEntryActivity.class, back).setup());
        assertTrue(answer, answer.contains("{\"authCode\":\"c0de\"}") && answer.contains("\"callbackId\":\"w1\""));
        // The code from the response is passed to the token endpoint as the code query parameter.
        assertTrue(asked.toString(), asked.toString().startsWith("/sns/oauth2/access_token?") && asked.toString().contains("&code=c0de&"));
        // The token from the server's JSON is kept on the WxContextApi singleton.
        assertEquals("tk", WxContextApi.Companion.getInstance().getWechatLoginToken().getAccess_token());
        // token server gone: the page gets an error
        server.stop(0);
        // A new auth request is made for w2 so the entry activity's answer goes to that callback.
        assertTrue(reply("wechatAuth", "w2", null).contains("\"callbackId\":\"w2\""));
        // Takes the intent aimed at WeChat off the queue; only its side effect of starting the
        // request matters here.
        shadowOf(app).getNextStartedActivity();
        // The same code is delivered again, but the token server is stopped, so the request fails
        // and the page gets code 404.
        String failed = once(() -> Robolectric.buildActivity(WXEntryActivity.class, back).setup());
        assertTrue(failed, failed.contains("\"code\":404") && failed.contains("\"callbackId\":\"w2\""));
    }

    @Test
    public void shareSendsLinkOrMiniProgramToWeChat() throws Exception {
        installWeChat();
        // The icon is a real 8×8 PNG file because the share handler is given a file path for its
        // thumbnail.
        java.io.File icon = java.io.File.createTempFile("icon", ".png");
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(icon));
        // Type 0 asks for a plain link share, checked below as a webpage object carrying the url.
        String link = "{\"title\":\"T\",\"description\":\"D\",\"icon\":\"" + icon.getPath() + "\",\"url\":\"https://m.example/p\",\"type\":0}";
        assertTrue(reply("share", "s1", link).contains("\"callbackId\":\"s1\""));
        SendMessageToWX.Req sent = new SendMessageToWX.Req(shadowOf(app).getNextStartedActivity().getExtras());
        assertEquals("T", sent.message.title);
        assertEquals("https://m.example/p", ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        String mini = "{\"title\":\"M\",\"icon\":\"" + icon.getPath() + "\",\"url\":\"https://m.example/old\","
                + "\"pathUrl\":\"pages/a\",\"wxMinProgramID\":\"gh_1\",\"type\":1}";
        assertTrue(reply("share", "s2", mini).contains("\"callbackId\":\"s2\""));
        // the WeChat stand-in reports no mini-program support, so the SDK sends the fallback page
        SendMessageToWX.Req program = new SendMessageToWX.Req(shadowOf(app).getNextStartedActivity().getExtras());
        assertEquals("M", program.message.title);
        assertEquals("https://m.example/old", ((WXWebpageObject) program.message.mediaObject).webpageUrl);
    }

    @Test
    public void weComShareSendsTheLinkToWeCom() {
        // With WeCom not installed, sharing starts no activity and throws nothing.
        WWContextApi.Companion.getInstance().share2WeWork(host, "T", "D", "https://m.example/p", "https://m.example/i.png");
        assertNull(shadowOf(app).getNextStartedActivity());
        install("com.tencent.wework");
        WWContextApi.Companion.getInstance().share2WeWork(host, "T", "D", "https://m.example/p", "https://m.example/i.png");
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.wework", sent.getPackage());
        assertEquals("https://m.example/p", sent.getStringExtra("webpageUrl"));
        // appPkg carries this app's package name so WeCom knows which app shared the link.
        assertEquals(app.getPackageName(), sent.getStringExtra("appPkg"));
    }

    @Test
    public void pushPlaysItsSoundAndReachesThePage() throws Exception {
        // Every media source reports 1000 ms of duration and no preparation delay, so playback can
        // start as soon as the looper is idled.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlaybackService player = Robolectric.buildService(MediaPlaybackService.class).create().get();
        // Binding to MediaPlaybackService returns this service instance's binder, so the sound
        // plays on the player checked below.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaPlaybackService.class), player.onBind(null));
        // A fresh MediaConnector replaces the static one so it binds to the service wired above.
        MediaConnector.mMediaConnector = new MediaConnector();
        // The push message's data field is itself a JSON string carrying type t = "11"; the extra
        // is URL-encoded as the receiver expects.
        String message = "{\"data\":\"{\\\"t\\\":\\\"11\\\"}\"}";
        String page = once(() -> app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", URLEncoder.encode(message))));
        // The page is sent a THPush action whose result is the decoded message text.
        assertTrue(page, page.contains("\"action\":\"THPush\"") && page.contains("{\"result\":\"{\\\"data\\\":"));
        idle();
        // Type "11" selects the asset music/kucun.mp3, and the player is left playing it.
        assertEquals("music/kucun.mp3", player.mMc.getCurMusic().musicName);
        assertTrue(player.mMc.mMediaPlayer.isPlaying());
        // a notification carries its type in spw
        once(() -> app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", URLEncoder.encode("{\"spw\":\"{\\\"t\\\":\\\"4\\\"}\"}"))));
        idle();
        // For notifications the type is read from spw; type "4" selects music/tpick.mp3.
        assertEquals("music/tpick.mp3", player.mMc.getCurMusic().musicName);
    }

    private void installWeChat() throws Exception {
        // the WeChat SDK checks the installed app's signing certificate
        install("com.tencent.mm", new Signature((String) field(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE")));
    }

    /**
     * Reads a static field, since get(null) has no instance, and setAccessible lets it read a
     * private constant.
     */
    private static Object field(Class<?> c, String name) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}
