package com.cyredex.mall.assistant.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.util.Base64;
import android.webkit.WebView;

import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.base.BaseLoadingActivity;
import com.cyredex.mall.assistant.utils.MediaConnector;
import com.cyredex.mall.assistant.web.bridge.XWebJSCall;
import com.cyredex.mall.assistant.web.call.AbstractCall;
import com.cyredex.mall.assistant.web.call.AudioPlayCall;
import com.cyredex.mall.assistant.web.call.Base64ToAlbumCall;
import com.cyredex.mall.assistant.web.call.ChooseFileCall;
import com.cyredex.mall.assistant.web.call.ChooseImageCall;
import com.cyredex.mall.assistant.web.call.GalleryViewCall;
import com.cyredex.mall.assistant.web.call.ImageToBase64Call;
import com.cyredex.mall.assistant.web.call.OpenRingingCall;
import com.cyredex.mall.assistant.web.tools.upload.FileUpLoad;
import com.cyredex.retail.media.MediaPlaybackService;
import com.cyredex.retail.media.MusicControl;
import com.cyredex.retail.photo.PhotoManager;
import com.cyredex.retail.photo.PhotoPreviewActivity;
import com.cyredex.retail.web.XWeb;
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
import java.util.List;

/**
 * The media calls of the bridge, each with a picture or sound the test makes, answered through the
 * X5 web view as THJSBridge.receiveMessage(json).
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCallsTest {
    public static class Host extends BaseLoadingActivity {
        @Override
        public int getContent() {
            return R.layout.activity_web;
        }
    }

    private Application app;
    private Host host;
    private XWebView view;
    private XWebJSCall jsCall;
    private MediaPlaybackService player;
    private HttpServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Host.class).setup().get();
        view = host.findViewById(R.id.xwb_web);
        jsCall = new XWebJSCall(XWeb.with(host).setWebView(view).build());
        // the host has no audio decoder: each source the player opens lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        player = Robolectric.buildService(MediaPlaybackService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaPlaybackService.class), player.onBind(null));
        MediaConnector.mMediaConnector = new MediaConnector();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private String reply(AbstractCall call, String callbackId, String action, String params) throws Exception {
        WebView page = (WebView) view.getView();
        String before = shadowOf(page).getLastEvaluatedJavascript();
        call.process(callbackId, action, params);
        String now = before;
        for (int i = 0; i < 500 && (now == null || now.equals(before)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            now = shadowOf(page).getLastEvaluatedJavascript();
            if (now == null || now.equals(before)) Thread.sleep(10);
        }
        assertTrue("no answer to " + action, now != null && !now.equals(before));
        String head = "THJSBridge.receiveMessage(";
        assertTrue(now, now.startsWith(head) && now.endsWith(")"));
        return (String) new org.json.JSONTokener(now.substring(head.length(), now.length() - 1)).nextValue();
    }

    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private File file(String name, byte[] bytes) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void chooseImageOpensTheChooserAndGivesThePickedPicture() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new ChooseImageCall(host, jsCall).process("i1", "chooseImage", "{}");
        ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        assertEquals(PhotoManager.REQUEST_CODE_SELECT, chooser.requestCode);
        // the chooser hands back content: the picture is read into a file the page can use
        byte[] picture = png(Color.RED);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        List<String> paths = PhotoManager.getInstance().onActivityResult(host, chooser.requestCode,
                Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, paths.size());
        assertArrayEquals(picture, Files.readAllBytes(new File(paths.get(0)).toPath()));
        assertNull(PhotoManager.getInstance().onActivityResult(host, chooser.requestCode, Activity.RESULT_CANCELED, null));
    }

    @Test
    public void chooseFileOpensTheDocumentChooserForTheTypes() throws Exception {
        new ChooseFileCall(host, jsCall).process("f1", "chooseFile", "{\"types\":[\"pdf\"],\"maxSize\":\"10\"}");
        ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FileUpLoad.FILEUPLOADCODE, chooser.requestCode);
        assertArrayEquals(new String[]{"application/pdf"}, chooser.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertEquals("f1", FileUpLoad.getInstance().getCallId());
    }

    @Test
    public void base64ToAlbumSavesThePictureToPictures() throws Exception {
        byte[] picture = png(Color.BLUE);
        String data = "data:image/png;base64," + Base64.encodeToString(picture, Base64.NO_WRAP);
        String answer = reply(new Base64ToAlbumCall(host, jsCall), "a1", "base64ToAlbum",
                "{\"imageData\":\"" + data + "\",\"fileName\":\"shelf.png\"}");
        assertTrue(answer, answer.contains("\"callbackId\":\"a1\"") && answer.contains("\"code\":200"));
        File saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/shelf.png");
        assertArrayEquals(picture, Files.readAllBytes(saved.toPath()));
        // a name that climbs out of the folder is refused
        answer = reply(new Base64ToAlbumCall(host, jsCall), "a2", "base64ToAlbum",
                "{\"imageData\":\"" + data + "\",\"fileName\":\"../out.png\"}");
        assertFalse(answer, answer.contains("\"code\":200"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "out.png").exists());
    }

    @Test
    public void imageToBase64AnswersThePictureItFetched() throws Exception {
        byte[] picture = png(Color.GREEN);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/goods.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? picture.length : -1);
            if (found) exchange.getResponseBody().write(picture);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String answer = reply(new ImageToBase64Call(host, jsCall), "b1", "imageToBase64",
                "{\"imageUrl\":\"" + base + "/goods.png\",\"content\":\"c\",\"icon\":\"i\"}");
        assertTrue(answer, answer.contains("\"imageData\":\"" + Base64.encodeToString(picture, Base64.NO_WRAP) + "\""));
        // a local file reads the same way; a picture that isn't there answers the error
        answer = reply(new ImageToBase64Call(host, jsCall), "b2", "imageToBase64",
                "{\"imageUrl\":\"" + file("local.png", picture).getPath() + "\"}");
        assertTrue(answer, answer.contains(Base64.encodeToString(picture, Base64.NO_WRAP)));
        answer = reply(new ImageToBase64Call(host, jsCall), "b3", "imageToBase64", "{\"imageUrl\":\"" + base + "/gone.png\"}");
        assertTrue(answer, answer.contains("\"code\":404") && answer.contains("\"callbackId\":\"b3\""));
    }

    @Test
    public void viewGalleryShowsThePicturesFromTheFirst() throws Exception {
        String first = file("first.png", png(Color.RED)).getPath();
        String second = file("second.png", png(Color.BLUE)).getPath();
        String answer = reply(new GalleryViewCall(host, jsCall), "g1", "viewGallery",
                "{\"urls\":[\"" + first + "\",\"" + second + "\"]}");
        assertTrue(answer, answer.contains("\"callbackId\":\"g1\""));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), next.getComponent().getClassName());
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, next).setup().visible().get();
        assertEquals(0, preview.pager.getCurrentItem());
        assertEquals(2, preview.pagerIndicator.getChildCount());
        Drawable shown = null;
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

    private MusicControl played() {
        shadowOf(Looper.getMainLooper()).idle();
        return player.mMc;
    }

    @Test
    public void playAudioPlaysThePagesFile() throws Exception {
        byte[] sound = Files.readAllBytes(new File("src/main/assets/music/momo.mp3").toPath());
        String first = file("first.mp3", sound).getPath();
        String second = file("second.mp3", sound).getPath();
        assertTrue(reply(new AudioPlayCall(host, jsCall), "p1", "playAudio", "{\"path\":\"" + first + "\"}").contains("\"p1\""));
        assertEquals(first, played().getCurMusic().musicName);
        assertTrue(played().mMediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(first), shadowOf(played().mMediaPlayer).getDataSource());
        // the next file takes the same place in the list and is the one played
        reply(new AudioPlayCall(host, jsCall), "p2", "playAudio", "{\"path\":\"" + second + "\"}");
        assertEquals(second, played().getCurMusic().musicName);
        assertTrue(played().mMediaPlayer.isPlaying());
    }

    @Test
    public void openRingingPlaysTheToneForTheOrder() throws Exception {
        String ok = reply(new OpenRingingCall(host, jsCall), "r1", "openRinging",
                "{\"businessType\":\"enterprise\",\"pickingType\":\"picking\"}");
        assertTrue(ok, ok.contains("\"code\":200"));
        assertEquals("music/tpick.mp3", played().getCurMusic().musicName);
        assertTrue(played().mMediaPlayer.isPlaying());
        reply(new OpenRingingCall(host, jsCall), "r2", "openRinging", "{\"businessType\":\"daojia\",\"pickingType\":\"packing\"}");
        assertEquals("music/package.mp3", played().getCurMusic().musicName);
        // the same tone again starts over
        played().mMediaPlayer.seekTo(500);
        reply(new OpenRingingCall(host, jsCall), "r3", "openRinging", "{\"businessType\":\"daojia\",\"pickingType\":\"packing\"}");
        assertEquals(0, played().mMediaPlayer.getCurrentPosition());
        assertTrue(played().mMediaPlayer.isPlaying());
        String error = reply(new OpenRingingCall(host, jsCall), "r4", "openRinging",
                "{\"businessType\":\"store\",\"pickingType\":\"picking\"}");
        assertTrue(error, error.contains("\"code\":404") && error.contains("\"r4\""));
        assertEquals("music/package.mp3", played().getCurMusic().musicName);
    }
}
