/*
 * Exercises the bridge's media actions end to end. Each test posts a JSON message straight to the
 * bridge object found on the WebActivity's web view, and reads the reply from the last script that
 * web view evaluated. Actions that open another screen are answered only after the test feeds back
 * a result. Playback actions run through a MediaPlaybackService bound to the app and are checked
 * on its player. Test data is made on the spot: one-colour PNGs, cache files, content URIs with
 * registered streams and a local HTTP server.
 */
package com.cyredex.mall.assistant.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;

import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.utils.MediaConnector;
import com.cyredex.mall.assistant.web.bridge.XWebJSInterface;
import com.cyredex.mall.assistant.web.tools.upload.FileUpLoad;
import com.cyredex.retail.media.MediaPlaybackService;
import com.cyredex.retail.media.MusicControl;
import com.cyredex.retail.photo.PhotoManager;
import com.cyredex.retail.photo.PhotoPreviewActivity;
import com.cyredex.retail.web.XWebView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The media calls of the bridge, each with a picture or sound the test makes: a WebActivity opened
 * the way the app opens it gets them as the page posts them (THJSBridge.postMessage) and answers
 * through its web view (THJSBridge.receiveMessage), after any screen it opened gives its result.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCallsTest {
    private Application app;
    private WebActivity host;
    private XWebView view;
    private XWebJSInterface bridge;
    private MediaPlaybackService player;
    private HttpServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A bare Activity only serves to call WebActivity.start, so the host is built from the
        // same intent the app itself would send.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(launcher, "about:blank");
        host = Robolectric.buildActivity(WebActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        view = host.findViewById(R.id.xwb_web);
        // The bridge is the object the web view registered under Constants.OBJECT_NAME; calling it
        // directly is what a page's THJSBridge.postMessage call reaches.
        bridge = (XWebJSInterface) shadowOf((WebView) view.getView()).getJavascriptInterface(Constants.OBJECT_NAME);
        // the host has no audio decoder: each source the player opens lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        player = Robolectric.buildService(MediaPlaybackService.class).create().get();
        // Registering the service's binder means any bindService to MediaPlaybackService from the
        // app connects to this instance, so the tests can inspect its player.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaPlaybackService.class), player.onBind(null));
        // A fresh MediaConnector replaces the static one, so no connection or player state carries
        // over between tests.
        MediaConnector.mMediaConnector = new MediaConnector();
    }

    @After
    public void tearDown() {
        // Only the imageToBase64 test starts a server.
        if (server != null) {
            server.stop(0);
        }
    }

    /** what the page's THJSBridge.receiveMessage gets after it posts the action */
    private String reply(String action, String callbackId, String params) throws Exception {
        return answer(() -> post(action, callbackId, params));
    }

    /** the page's THJSBridge.postMessage(json) */
    private void post(String action, String callbackId, String params) {
        // quote turns params text such as {} into the string literal "{}", so the bridge receives
        // params as a string to parse, not as a nested object.
        bridge.postMessage("{\"action\":\"" + action + "\",\"callbackId\":\"" + callbackId
                + "\",\"params\":" + org.json.JSONObject.quote(params) + "}");
    }

    private String answer(Runnable cause) throws Exception {
        WebView page = (WebView) view.getView();
        // The last script from before the call is kept so that an answer counts only when the last
        // script differs; each call uses its own callbackId, so answers differ.
        String before = shadowOf(page).getLastEvaluatedJavascript();
        cause.run();
        String now = before;
        // Up to 3000 rounds each idle the main looper and sleep 10 ms, about 30 s in all, giving
        // background threads time to post the answer.
        for (int i = 0; i < 3000 && (now == null || now.equals(before)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            now = shadowOf(page).getLastEvaluatedJavascript();
            if (now == null || now.equals(before)) Thread.sleep(10);
        }
        assertTrue("no answer", now != null && !now.equals(before));
        String head = "THJSBridge.receiveMessage(";
        assertTrue(now, now.startsWith(head) && now.endsWith(")"));
        // The argument of receiveMessage must be a single JSON string literal; JSONTokener
        // unquotes it and returns the JSON text inside, which callers search or parse.
        return (String) new org.json.JSONTokener(now.substring(head.length(), now.length() - 1)).nextValue();
    }

    private static byte[] png(int color) {
        // A 4 by 3 bitmap of one colour saved as lossless PNG, giving small exact bytes and pixels
        // to compare.
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        // try (in) closes the stream once it has been read to the end.
        try (in) {
            return in.readAllBytes();
        }
    }

    private File file(String name, byte[] bytes) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** posts the action, which opens a screen for a result and leaves the page waiting for it */
    private ShadowActivity.IntentForResult opened(String action, String callbackId, String params) {
        // After idling, the web view's last script must be unchanged, so the page gets no answer
        // before the result; the started-for-result intent is returned.
        String before = shadowOf((WebView) view.getView()).getLastEvaluatedJavascript();
        post(action, callbackId, params);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, shadowOf((WebView) view.getView()).getLastEvaluatedJavascript());
        return shadowOf(host).getNextStartedActivityForResult();
    }

    private String result(ShadowActivity.IntentForResult screen, Intent data) throws Exception {
        // Delivers RESULT_OK with the given data to the host for that intent, then waits for the
        // answer it causes.
        return answer(() -> shadowOf(host).receiveResult(screen.intent, Activity.RESULT_OK, data));
    }

    @Test
    public void chooseImageAnswersThePickedPicture() throws Exception {
        // Storage permissions are granted up front to keep a permission request out of the flow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the system chooser hands back content: the picture is read into a file the page can use
        byte[] picture = png(Color.RED);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        ShadowActivity.IntentForResult chooser = opened("chooseImage", "i1", "{}");
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        assertEquals(PhotoManager.REQUEST_CODE_SELECT, chooser.requestCode);
        String answer = result(chooser, new Intent().setData(picked));
        // message.path must name a file holding exactly the bytes served for the content URI, so
        // the picture was copied byte for byte.
        String path = new org.json.JSONObject(answer).getJSONObject("message").getString("path");
        assertTrue(answer, answer.contains("\"callbackId\":\"i1\""));
        assertArrayEquals(picture, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void chooseFileAnswersTheChosenFile() throws Exception {
        Uri chosen = Uri.parse("content://downloads/documents/order.pdf");
        shadowOf(app.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream("%PDF-1.4".getBytes()));
        ShadowActivity.IntentForResult chooser = opened("chooseFile", "f1", "{\"types\":[\"pdf\"],\"maxSize\":\"10\"}");
        assertEquals(FileUpLoad.FILEUPLOADCODE, chooser.requestCode);
        // The type pdf in params reaches the chooser as the MIME type application/pdf.
        assertArrayEquals(new String[]{"application/pdf"}, chooser.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        String answer = result(chooser, new Intent().setData(chosen));
        assertTrue(answer, answer.contains("\"callbackId\":\"f1\"") && answer.contains("order.pdf"));
    }

    @Test
    public void takePictureAnswersWhereThePhotoIs() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult camera = opened("takePicture", "t1", "{}");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera writes the photo where it was asked to
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(photo.toPath(), png(Color.BLUE));
        // The camera result carries no data, so the answer must name the EXTRA_OUTPUT path the
        // test wrote to.
        String answer = result(camera, null);
        assertTrue(answer, answer.contains("\"callbackId\":\"t1\"") && answer.contains("\"path\":\"" + photo.getPath() + "\""));
    }

    @Test
    public void base64ToAlbumSavesThePictureToPictures() throws Exception {
        byte[] picture = png(Color.BLUE);
        // A data URL: the prefix names the image type and the rest is the PNG in Base64 without
        // line breaks.
        String data = "data:image/png;base64," + Base64.encodeToString(picture, Base64.NO_WRAP);
        String answer = reply("base64ToAlbum", "a1",
                "{\"imageData\":\"" + data + "\",\"fileName\":\"shelf.png\"}");
        assertTrue(answer, answer.contains("\"callbackId\":\"a1\"") && answer.contains("\"code\":200"));
        // The file lands in the Pictures folder of external storage under the given fileName.
        File saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/shelf.png");
        assertArrayEquals(picture, Files.readAllBytes(saved.toPath()));
        // a name that climbs out of the folder is refused
        answer = reply("base64ToAlbum", "a2",
                "{\"imageData\":\"" + data + "\",\"fileName\":\"../out.png\"}");
        // A refused name answers without code 200 and writes nothing into the storage root.
        assertFalse(answer, answer.contains("\"code\":200"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "out.png").exists());
    }

    @Test
    public void imageToBase64AnswersThePictureItFetched() throws Exception {
        byte[] picture = png(Color.GREEN);
        // Port 0 on the loopback address takes any free port; the handler serves the picture only
        // at /goods.png and a 404 elsewhere, where length -1 means no body.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/goods.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? picture.length : -1);
            if (found) exchange.getResponseBody().write(picture);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String answer = reply("imageToBase64", "b1",
                "{\"imageUrl\":\"" + base + "/goods.png\",\"content\":\"c\",\"icon\":\"i\"}");
        // imageData must be the fetched bytes in Base64 without line breaks, so the picture is
        // passed on unchanged.
        assertTrue(answer, answer.contains("\"imageData\":\"" + Base64.encodeToString(picture, Base64.NO_WRAP) + "\""));
        // a local file reads the same way; a picture that isn't there answers the error
        answer = reply("imageToBase64", "b2",
                "{\"imageUrl\":\"" + file("local.png", picture).getPath() + "\"}");
        assertTrue(answer, answer.contains(Base64.encodeToString(picture, Base64.NO_WRAP)));
        // The server's 404 comes back as code 404 in the answer, still tagged with the call's
        // callbackId.
        answer = reply("imageToBase64", "b3", "{\"imageUrl\":\"" + base + "/gone.png\"}");
        assertTrue(answer, answer.contains("\"code\":404") && answer.contains("\"callbackId\":\"b3\""));
    }

    @Test
    public void viewGalleryShowsThePicturesFromTheFirst() throws Exception {
        String first = file("first.png", png(Color.RED)).getPath();
        String second = file("second.png", png(Color.BLUE)).getPath();
        String answer = reply("viewGallery", "g1",
                "{\"urls\":[\"" + first + "\",\"" + second + "\"]}");
        // viewGallery answers at once and starts PhotoPreviewActivity, which is built visible so
        // its pager lays out pages.
        assertTrue(answer, answer.contains("\"callbackId\":\"g1\""));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), next.getComponent().getClassName());
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, next).setup().visible().get();
        assertEquals(0, preview.pager.getCurrentItem());
        assertEquals(2, preview.pagerIndicator.getChildCount());
        Drawable shown = null;
        // The picture may load on another thread, so up to 200 rounds idle and sleep until the
        // page on screen shows a bitmap; that page is the one whose left edge matches the pager's
        // scroll position. Red proves it is the first URL.
        for (int i = 0; i < 200 && !(shown instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            for (int c = 0; c < preview.pager.getChildCount(); c++) {
                android.widget.ImageView page = (android.widget.ImageView) preview.pager.getChildAt(c);
                if (page.getLeft() == preview.pager.getScrollX()) shown = page.getDrawable();
            }
        }
        assertTrue(String.valueOf(shown), shown instanceof BitmapDrawable);
        assertEquals(Color.RED, ((BitmapDrawable) shown).getBitmap().getPixel(0, 0));
    }

    /**
     * Idling first lets work the service posted on the main looper run, so mMc reflects the latest
     * call.
     */
    private MusicControl played() {
        shadowOf(Looper.getMainLooper()).idle();
        return player.mMc;
    }

    @Test
    public void playAudioPlaysThePagesFile() throws Exception {
        // The bundled asset is copied into two cache files, so the two calls play different paths
        // that both hold real MP3 bytes.
        byte[] sound = readAll(app.getAssets().open("music/momo.mp3"));
        String first = file("first.mp3", sound).getPath();
        String second = file("second.mp3", sound).getPath();
        assertTrue(reply("playAudio", "p1", "{\"path\":\"" + first + "\"}").contains("\"p1\""));
        assertEquals(first, played().getCurMusic().musicName);
        assertTrue(played().mMediaPlayer.isPlaying());
        // The shadow player must have been given exactly the page's path as its source.
        assertEquals(DataSource.toDataSource(first), shadowOf(played().mMediaPlayer).getDataSource());
        // the next file takes the same place in the list and is the one played
        reply("playAudio", "p2", "{\"path\":\"" + second + "\"}");
        assertEquals(second, played().getCurMusic().musicName);
        assertTrue(played().mMediaPlayer.isPlaying());
    }

    @Test
    public void openRingingPlaysTheToneForTheOrder() throws Exception {
        // enterprise with picking plays music/tpick.mp3 and daojia with packing plays
        // music/package.mp3; a pair with no tone, such as store with picking, answers 404 and
        // leaves the current tone alone.
        String ok = reply("openRinging", "r1",
                "{\"businessType\":\"enterprise\",\"pickingType\":\"picking\"}");
        assertTrue(ok, ok.contains("\"code\":200"));
        assertEquals("music/tpick.mp3", played().getCurMusic().musicName);
        assertTrue(played().mMediaPlayer.isPlaying());
        reply("openRinging", "r2", "{\"businessType\":\"daojia\",\"pickingType\":\"packing\"}");
        assertEquals("music/package.mp3", played().getCurMusic().musicName);
        // the same tone again starts over
        played().mMediaPlayer.seekTo(500);
        reply("openRinging", "r3", "{\"businessType\":\"daojia\",\"pickingType\":\"packing\"}");
        assertEquals(0, played().mMediaPlayer.getCurrentPosition());
        assertTrue(played().mMediaPlayer.isPlaying());
        String error = reply("openRinging", "r4",
                "{\"businessType\":\"store\",\"pickingType\":\"picking\"}");
        assertTrue(error, error.contains("\"code\":404") && error.contains("\"r4\""));
        assertEquals("music/package.mp3", played().getCurMusic().musicName);
        // after the player is let go, the next order's tone plays again
        MediaConnector.getInstance().exit();
        reply("openRinging", "r5", "{\"businessType\":\"enterprise\",\"pickingType\":\"picking\"}");
        assertEquals("music/tpick.mp3", played().getCurMusic().musicName);
        assertTrue(played().mMediaPlayer.isPlaying());
    }
}
