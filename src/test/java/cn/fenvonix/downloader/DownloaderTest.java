/*
 * Runs Downloader against a local com.sun HttpServer, handing the queued service intents to
 * DownloadService by hand because Robolectric only records started services. The server sends the
 * file in 4096-byte chunks with a 10 ms pause after each, so a pause can land mid-transfer, and
 * records every Range header so the test can prove the resume continued from where it stopped and
 * the finished file was not fetched again. The registered listener fills statuses and last, which
 * await polls while idling the main looper. The DownloadManager singleton is cleared before and
 * after each test.
 */
package cn.fenvonix.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cn.fenvonix.downloader.core.DownloadManager;
import cn.fenvonix.downloader.entity.DownloadEntity;
import cn.fenvonix.downloader.entity.DownloadStatus;
import cn.fenvonix.downloader.service.DownloadService;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Downloads from a small HTTP server on 127.0.0.1 that sends its file slowly and honours Range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloaderTest {
    /**
     * 200 KiB; setUp fills it with a repeating pattern so a misplaced byte fails the final array
     * comparison.
     */
    private static final byte[] DATA = new byte[200 * 1024];
    /**
     * These may be written from server or download threads and read from the test thread, hence
     * copy-on-write lists and a volatile field.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private final List<Integer> statuses = new CopyOnWriteArrayList<>();
    private volatile DownloadEntity last;
    private HttpServer server;
    private Application app;
    private DownloadService service;

    @Before
    public void setUp() throws Exception {
        // Cleared before use as well as in tearDown, so a manager left by a failed earlier test
        // can't carry over.
        forgetDownloadManager();
        for (int i = 0; i < DATA.length; i++) {
            // i * 31 cut to a byte: i = 9 gives 279, stored as 23.
            DATA[i] = (byte) (i * 31);
        }
        // Port 0 lets the system pick a free port; the tests read it back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Any other path gets a 404 with a 7-byte body, which is what the error test requests.
            if (!ex.getRequestURI().getPath().equals("/file.bin")) {
                ex.sendResponseHeaders(404, 7);
                ex.getResponseBody().write("missing".getBytes());
                ex.close();
                return;
            }
            String range = ex.getRequestHeaders().getFirst("Range");
            // String.valueOf records a missing header as the text null, which the test asserts for
            // the first request.
            ranges.add(String.valueOf(range));
            // Keeps only the digits, so a single start offset such as bytes=81920- becomes 81920.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("[^0-9]", ""));
            // 206 for a range request, else 200, with the remaining length: starting at 81920
            // sends 204800 - 81920 = 122880 bytes.
            ex.sendResponseHeaders(range == null ? 200 : 206, DATA.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = from; i < DATA.length; i += 4096) {
                    out.write(DATA, i, Math.min(4096, DATA.length - i));
                    out.flush();
                    // 50 chunks of 4096 at 10 ms each take about half a second in all, leaving
                    // time to pause mid-file.
                    Thread.sleep(10);
                }
            } catch (Exception closedByClient) {
                // A write fails once the client stops reading; the exchange is closed and the
                // error dropped.
                ex.close();
            }
        });
        // A cached pool lets the ranged request be served while an earlier response is still
        // winding down.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        app = RuntimeEnvironment.getApplication();
        // Built once here so await can call onHandleIntent on it directly.
        service = Robolectric.buildService(DownloadService.class).create().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        forgetDownloadManager();
    }

    /** The manager is a process-wide singleton bound to one test's database. */
    private static void forgetDownloadManager() throws Exception {
        Field field = DownloadManager.class.getDeclaredField("downloadManager");
        field.setAccessible(true);
        // The field is static, so the target object passed is null.
        field.set(null, null);
    }

    /** Hands the started service intents to the service, then waits (10 s at most) for the condition. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        Intent intent;
        // Drains every start intent queued since the last call, in order, on the test thread.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.onHandleIntent(intent);
        }
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs tasks posted to the main looper between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Checked again after the deadline, so a timeout fails with the statuses seen so far.
        assertTrue("timed out; statuses " + statuses, condition.getAsBoolean());
    }

    private boolean hasStatus(int status) {
        return last != null && last.getDownloadStatus() == status;
    }

    @Test
    public void downloadsPausesResumesCancelsAndKeepsFinishedFile() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin";
        File file = new File(app.getFilesDir(), "dl/file.bin");
        Downloader downloader = new Downloader();
        downloader.register(app, "test", entity -> {
            statuses.add(entity.getDownloadStatus());
            last = entity;
        });

        assertTrue(downloader.start(app, url, file.getAbsolutePath(), null));
        // Waiting for some bytes beyond zero makes the pause below land inside the transfer.
        await(() -> hasStatus(DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING) && last.getCompletedSize() > 0);
        // The total comes from the server's length header: 204800.
        assertEquals(DATA.length, last.getTotalSize().longValue());
        downloader.pause(app, url, null);
        await(() -> hasStatus(DownloadStatus.DOWNLOAD_STATUS_PAUSE));
        // A partial file shows the pause stopped the transfer early.
        assertTrue(file.length() < DATA.length);

        downloader.resume(app, url, null);
        await(() -> hasStatus(DownloadStatus.DOWNLOAD_STATUS_COMPLETED));
        assertArrayEquals(DATA, Files.readAllBytes(file.toPath()));
        // The first request had no Range; the second carried the offset where the pause left off,
        // strictly inside the file.
        assertEquals("null", ranges.get(0));
        long resumedAt = Long.parseLong(ranges.get(1).replaceAll("[^0-9]", ""));
        assertTrue(resumedAt > 0 && resumedAt < DATA.length);

        // a finished file is not fetched again
        last = null;
        downloader.start(app, url, file.getAbsolutePath(), null);
        await(() -> hasStatus(DownloadStatus.DOWNLOAD_STATUS_COMPLETED));
        // Still two requests: the finished file was reported complete without a third fetch.
        assertEquals(2, ranges.size());

        downloader.cancel(app, url, null);
        await(() -> hasStatus(DownloadStatus.DOWNLOAD_STATUS_CANCEL));
        // Cancel deletes the downloaded file.
        assertFalse(file.exists());
    }

    @Test
    public void missingFileEndsInError() throws Exception {
        Downloader downloader = new Downloader();
        downloader.register(app, "test", entity -> last = entity);
        // Starts without a target path; the 404 must end in the error status.
        downloader.start(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/missing.bin", null);
        await(() -> hasStatus(DownloadStatus.DOWNLOAD_STATUS_ERROR));
    }
}
