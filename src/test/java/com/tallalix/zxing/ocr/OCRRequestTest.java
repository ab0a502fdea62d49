/*
 * Sends an OCR request to a local JDK HttpServer and checks both the form body it posts and the
 * words it parses from the JSON reply. The server records the request body and always answers with
 * the same JSON. The test waits for the request's callback by polling, idling the main looper each
 * round, and any failure callback throws so the test fails. A second test expects
 * OCRIDInitRequest.run to return null here.
 */
package com.tallalix.zxing.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.fenvonix.core.Callback;
import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.Response;
import cn.fenvonix.core.http.HttpResponse;

import com.sun.net.httpserver.HttpServer;
import com.tallalix.zxing.ocr.bean.OCRReqBen;
import com.tallalix.zxing.ocr.bean.OCRRespBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OCRRequestTest {

    @Test
    public void postsImageAndParsesRecognisedWords() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        // Port 0 makes the system pick a free port, read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ocr", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                // Reads the whole body so the form sent can be compared exactly.
                in.transferTo(buf);
                body.set(buf.toString("UTF-8"));
            }
            byte[] reply = "{\"log_id\":42,\"words_result_num\":2,\"words_result\":[{\"words\":\"Coffee\"},{\"words\":\"12.00\"}]}"
                    .getBytes(StandardCharsets.UTF_8);
            // The declared length matches the reply bytes, so the client reads a complete body.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            OCRReqBen req = new OCRReqBen();
            req.setImage("aW1n");
            req.setSign("s1");
            OCRBaiduRequest request = new OCRBaiduRequest(req);
            request.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/ocr?");
            AtomicReference<OCRRespBean> result = new AtomicReference<>();
            request.setCallback(new Callback<OCRBaiduRequest, Response<OCRRespBean>>() {
                @Override
                public void onResponse(OCRBaiduRequest r, Response<OCRRespBean> response) {
                    // The cast is needed because getEntity comes from HttpResponse.
                    result.set(((HttpResponse<OCRRespBean>) response).getEntity());
                }

                @Override
                public void onFailure(OCRBaiduRequest r, ErrorException e) {
                    // Throwing here fails the test at once on any transport or parse error.
                    throw new AssertionError(e);
                }
            });
            request.start();
            // Polls until the callback has stored a result or the round limit is hit; idling lets
            // any callback posted to the main looper run.
            for (int i = 0; i < 3000 && result.get() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Fields are form-encoded, image first and then sign.
            assertEquals("image=aW1n&sign=s1", body.get());
            assertEquals(42, result.get().getLog_id());
            // Index 1 is the second recognised entry in the reply.
            assertEquals("12.00", result.get().getWords_result().get(1).getWords());
        } finally {
            // Runs even when an assertion fails, so the port is released.
            server.stop(0);
        }
    }

    @Test
    public void idCardModelNeedsTheVendorLicence() {
        assertNull(new OCRIDInitRequest(RuntimeEnvironment.getApplication(), "token").run());
    }
}
