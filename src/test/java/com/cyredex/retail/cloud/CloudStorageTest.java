package com.cyredex.retail.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Upload and signed link through CloudStorage against an object store on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class) @org.robolectric.annotation.Config(application = android.app.Application.class)
public class CloudStorageTest {
    private HttpServer server;
    private final List<String> seen = new ArrayList<>();
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Authorization") + " "
                    + exchange.getRequestHeaders().getFirst("x-cos-security-token") + " " + new String(body));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("cos.endpoint", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("cos.endpoint");
        server.stop(0);
    }

    private String[] upload(CloudStorage storage, Context context, File file) throws Exception {
        final String[] out = new String[1];
        storage.upload(context, "bucket-1", "shop/a.txt", file.getPath(), new CloudStorage.StatusListener() {
            @Override public void onSuccess(int code, String url, String message) { out[0] = code + " " + url; }
            @Override public void onFail(String state) { out[0] = state; }
            @Override public void onStatus(boolean isFinish, long loaded, long target) { }
        });
        for (int i = 0; i < 500 && out[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return out;
    }

    @Test
    public void uploadsWithSessionKeyAndSignsLinks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = File.createTempFile("cos", ".txt");
        Files.write(file.toPath(), "hello".getBytes());
        CloudStorage storage = new CloudStorage();
        storage.init(context, "ap-shanghai", "AKID1", "secret", "tok", 2000000000L, 1700000000L);

        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/bucket-1/shop/a.txt";
        assertEquals("200 " + base, upload(storage, context, file)[0]);
        String request = seen.get(0);
        assertTrue(request, request.startsWith("PUT /bucket-1/shop/a.txt q-sign-algorithm=sha1&q-ak=AKID1&q-sign-time=1700000000;2000000000"));
        assertTrue(request, request.endsWith(" tok hello"));

        String url = storage.getPreSignUrl(context, "bucket-1", "shop/a.txt");
        assertTrue(url, url.startsWith(base + "?q-sign-algorithm=sha1&q-ak=AKID1&"));
        assertTrue(url, url.matches(".*q-signature=[0-9a-f]{40}&x-cos-security-token=tok"));

        status = 403;
        assertEquals("FAILED", upload(storage, context, file)[0]);
    }
}
