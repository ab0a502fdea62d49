/*
 * Runs as an AsyncRequest that reads a whole picture into memory and returns it base64 encoded in
 * an ImageBase64Bean, together with content and icon. run opens the source through open, copies
 * every byte, and encodes them on a single line. An empty imageUrl or any IOException gives null.
 * The constructor leaves callId unset, so setCallId fills it.
 */
package com.cyredex.mall.assistant.web.tools.img2base64;

import android.text.TextUtils;
import android.util.Base64;

import com.cyredex.retail.bridge.async.AsyncRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the picture at imageUrl (an http(s) address, a file Uri or a path) and answers its bytes
 * in base64; content and icon go back with it. A picture that can't be read answers null.
 */
public class ImageBase64Request extends AsyncRequest<ImageBase64Bean> {
    public String imageUrl;
    public String content;
    public String icon;
    public String callId;

    public ImageBase64Request(String imageUrl, String content, String icon) {
        this.imageUrl = imageUrl;
        this.content = content;
        this.icon = icon;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    @Override
    public Class<ImageBase64Bean> getClazz() {
        return ImageBase64Bean.class;
    }

    @Override
    public ImageBase64Bean run() {
        // A null or "" imageUrl answers null without opening anything.
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        ImageBase64Bean model = null;
        try (InputStream in = open(imageUrl)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            model = new ImageBase64Bean();
            model.setImageUrl(imageUrl);
            model.setContent(content);
            model.setIcon(icon);
            // With NO_WRAP the result is one unbroken line with no inserted newlines.
            model.setBase64(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return model;
    }

    private static InputStream open(String url) throws IOException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            return connection.getInputStream();
        }
        return new FileInputStream(url.startsWith("file://") ? url.substring("file://".length()) : url);
    }
}
