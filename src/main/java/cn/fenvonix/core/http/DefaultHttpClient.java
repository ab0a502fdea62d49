/*
 * Sends an HttpRequest over HttpURLConnection and turns the answer into an HttpResponse. For POST,
 * PUT and PATCH, openConnection writes the whole body before performRequest asks for the status.
 * performRequest then collects the headers, picks the body stream and passes everything to
 * processBody. processBody reads the body into memory and response() builds the result. I/O
 * failures on this path become an ErrorException in the perform-error state.
 */
package cn.fenvonix.core.http;

import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.Log;
import cn.fenvonix.core.utils.MultiPartUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;

/**
 * http网络实现 (HttpURLConnection)
 * <p>
 * performRequest sends the request, wraps the answer in a BasicHttpResponse and hands it to
 * processBody; the default reads the whole body and builds the HttpResponse through response(), parsed by the request.
 */
public class DefaultHttpClient implements HttpClient {

    /**
     * Indexed by request.getMethod(), so a method code must lie in 0..7, with GET at 0 and PATCH
     * at 7.
     */
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    @Override
    public HttpResponse performRequest(HttpRequest<?> request) throws ErrorException {
        try {
            HttpURLConnection connection = openConnection(request);
            int code = connection.getResponseCode();
            Map<String, String> headerMap = new HashMap<String, String>();
            // Only the first value of a repeated header is kept; the null key, which
            // HttpURLConnection uses for the status line, is skipped.
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headerMap.put(header.getKey(), header.getValue().get(0));
                }
            }
            BasicHttpResponse httpResponse = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, connection.getResponseMessage());
            BasicHttpEntity entity = new BasicHttpEntity();
            // From status 400 up, the body comes from the error stream, so error pages still reach
            // the response.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // an error with no body has no stream: the response then carries no data
            entity.setContent(in != null ? in : new java.io.ByteArrayInputStream(new byte[0]));
            // This is -1 when the server sends no length.
            entity.setContentLength(connection.getContentLengthLong());
            httpResponse.setEntity(entity);
            return processBody(request, httpResponse, headerMap);
        } catch (IOException e) {
            Log.d(getClass().getName(), "performRequest " + e);
            ErrorException error = new ErrorException(e.getMessage(), e);
            error.wrapException(e);
            error.setState(ErrorException.STATE_PERFORM_ERROR);
            throw error;
        }
    }

    public HttpURLConnection openConnection(HttpRequest<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getServer()).openConnection();
        connection.setConnectTimeout(request.getConnectTimeout());
        connection.setReadTimeout(request.getReadTimeout());
        connection.setRequestMethod(METHODS[request.getMethod()]);
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
        }
        int method = request.getMethod();
        // Only these methods send a body. It is built in memory and written here, so the request
        // goes out when performRequest reads the response code.
        if (method == HttpMethod.POST || method == HttpMethod.PUT || method == HttpMethod.PATCH) {
            connection.setDoOutput(true);
            byte[] body;
            // An explicit body takes precedence; multipart is used only when there is none and at
            // least one post param holds a File.
            if (request.body == null && MultiPartUtil.isMultiPart(request.getPostParams())) {
                // The boundary comes from the nanosecond clock in hex, so it varies from one
                // request to the next.
                String boundary = "----" + Long.toHexString(System.nanoTime());
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                body = multiPart(request.getPostParams(), boundary, request.getEncoding());
            } else {
                connection.setRequestProperty("Content-Type", request.getContentType());
                body = request.getBody();
            }
            // Fixed-length streaming sends the exact byte count as Content-Length instead of
            // buffering inside the connection, so body must be non-null here.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
        }
        return connection;
    }

    /**
     * One form part per param; a File goes as a file part with its content.
     */
    public byte[] multiPart(Map<String, Object> params, String boundary, String encoding) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            Object value = param.getValue();
            out.write(("--" + boundary + "\r\n").getBytes(encoding));
            // For a param photo holding a.jpg this writes the boundary line, a disposition with
            // name "photo" and filename "a.jpg", an octet-stream type, a blank line, the file
            // bytes and a CRLF. A null value becomes an empty text part.
            if (value instanceof File) {
                File file = (File) value;
                out.write(("Content-Disposition: form-data; name=\"" + param.getKey() + "\"; filename=\"" + file.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(encoding));
                FileInputStream in = new FileInputStream(file);
                copy(in, out);
                in.close();
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n\r\n"
                        + (value == null ? "" : value)).getBytes(encoding));
            }
            out.write("\r\n".getBytes(encoding));
        }
        // The closing delimiter is the boundary with two trailing dashes and ends the form.
        out.write(("--" + boundary + "--\r\n").getBytes(encoding));
        return bytes.toByteArray();
    }

    public HttpResponse processBody(HttpRequest<?> request, BasicHttpResponse httpResonse, Map<String, String> headerMap) throws IOException, ErrorException {
        // When called from performRequest the stream is never null, so an empty body gives an
        // empty array rather than null.
        byte[] data = null;
        InputStream in = httpResonse.getEntity().getContent();
        if (in != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            in.close();
            data = out.toByteArray();
        }
        return response(request, httpResonse.getStatusLine().getStatusCode(), httpResonse.getEntity().getContentLength(), headerMap, data);
    }

    public HttpResponse response(HttpRequest req, int code, long contentLength, Map<String, String> headers, byte[] data) throws ErrorException {
        // the body goes through the request's own parser, so a caller without an interceptor gets its entity
        HttpResponse response = code < 400 && data != null ? req.parseResponse(data) : HttpResponse.response(data, null);
        // Headers, status and length are applied to whichever response was built, parsed or not.
        response.addHeaders(headers);
        response.setStatusCode(code);
        response.setContentLength(contentLength);
        return response;
    }

    /**
     * Copies in 8 KB chunks until end of stream. It closes neither stream, so callers must close
     * them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
