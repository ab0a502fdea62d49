/*
 * DefaultHttpClient variant that overrides processBody to return the response body as an unread
 * InputStream instead of parsed data. Headers, the status code and the entity's content length are
 * copied from the Apache response.
 */
package cn.fenvonix.core.http;

import cn.fenvonix.core.ErrorException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.http.message.BasicHttpResponse;

/**
 * 返回inputstream
 * 
 *
 */
public class PureHttpClient extends DefaultHttpClient {

    @Override
    public HttpResponse processBody(HttpRequest<?> request, BasicHttpResponse httpResonse, Map<String, String> headerMap) throws IOException, ErrorException {
        return responseInputStream(httpResonse, headerMap);
    }
    
    public final HttpResponse responseInputStream(BasicHttpResponse httpResonse,
            Map<String, String> headerMap) throws IOException {
        // No raw bytes are passed; the entity's content stream becomes the response value.
        HttpResponse<InputStream> httpresponse = new HttpResponse<InputStream>(null, httpResonse
                .getEntity().getContent());
        httpresponse.addHeaders(headerMap);
        httpresponse.setStatusCode(httpResonse.getStatusLine().getStatusCode());
        httpresponse.setContentLength(httpResonse.getEntity().getContentLength());
        return httpresponse;
    }

}
