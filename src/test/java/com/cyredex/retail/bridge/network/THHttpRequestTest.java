/*
 * Checks how CommonRequest.encodeParameters builds the body. With the form content type, pairs are
 * URL-encoded in the map's order, which LinkedHashMap keeps as inserted. A map whose only key is
 * "json" yields that value unchanged as the body.
 */
package com.cyredex.retail.bridge.network;

import static org.junit.Assert.assertEquals;

import com.cyredex.mall.assistant.web.tools.request.CommonRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class THHttpRequestTest {

    /** form pairs are the body; a json entry alone is the whole body */
    @Test
    public void bodyIsTheFormPairsOrTheJson() throws Exception {
        CommonRequest request = new CommonRequest("{}", null);
        request.setContentType("application/x-www-form-urlencoded");
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("mobile", "138 0000");
        form.put("code", "1234");
        // The space in "138 0000" is encoded as '+', and the pairs are joined with '&' in
        // insertion order.
        assertEquals("mobile=138+0000&code=1234", new String(request.encodeParameters(form, "UTF-8"), "UTF-8"));

        Map<String, Object> json = new LinkedHashMap<>();
        json.put("json", "{\"a\":1}");
        assertEquals("{\"a\":1}", new String(request.encodeParameters(json, "UTF-8"), "UTF-8"));
    }
}
