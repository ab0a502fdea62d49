/*
 * Builds a POST request to an OCR endpoint that carries image and sign form fields from an
 * OCRReqBen. The request is queued on the shared HttpQueue, and its response is parsed into
 * OCRRespBean by JsonParser. The body comes from encodeParameters: entries become key=value pairs
 * joined by '&', unless an entry has the key "json", in which case that entry's value, serialized
 * by Gson, becomes the whole body. An empty result is replaced by a placeholder chosen by content
 * type.
 */
package com.tallalix.zxing.ocr;

import android.text.TextUtils;

import cn.fenvonix.core.http.HttpMethod;
import cn.fenvonix.core.http.HttpRequest;

import com.tallalix.zxing.ocr.bean.OCRReqBen;
import com.tallalix.zxing.ocr.bean.OCRRespBean;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class OCRBaiduRequest extends HttpRequest<OCRRespBean> {

    public byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public Class<OCRRespBean> getClazz() {
        return OCRRespBean.class;
    }

    /**
     * Default endpoint, ending in '?'; setUrl replaces it, and getServer returns whichever URL is
     * current.
     */
    public  String mUrl= "https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic?";


    public OCRReqBen mReq;

    public void setUrl(String url) {
        mUrl = url;
    }

    public OCRBaiduRequest(OCRReqBen req){
        super();
        setParser(new JsonParser());
        // The image is concatenated with an empty string, so a null image is sent as the text
        // "null" rather than being left out.
        addPostParams("image",""+req.getImage());
        mReq=req;
        addPostParams("sign",req.getSign());
    }


    @Override
    public boolean start() {

        return HttpQueue.getInstance().enqueue(this, null);

    }

    @Override
    public int getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getServer() {
        return mUrl;
    }

    @Override
    public byte[] encodeParameters(Map<String, Object> params, String paramsEncoding) {
        try {


            StringBuilder encodedParams = null;
            StringBuilder encodedParams1 = new StringBuilder();
            if(params!=null) {
                // size and count decide whether a '&' follows a pair. For example, with params
                // image and sign, count is 1 after image, so '&' is added, and 2 after sign, so
                // none is.
                int size=params.size();
                int count=0;
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    count++;
                    final String key=entry.getKey();
                    // a "json" entry replaces all other parameters with its JSON body
                    if(!TextUtils.isEmpty(key) && key.compareToIgnoreCase("json")==0){
                        encodedParams=new StringBuilder();
                        Object object=entry.getValue();
                        Gson gson=new Gson();
                        String json=gson.toJson(object);
                        encodedParams.append(json);
                        break;
                    }
                    if(!TextUtils.isEmpty(key)) {
                        encodedParams1.append(URLEncoder.encode(key, "utf-8"));
                        encodedParams1.append('=');
                        Object obj = entry.getValue();
                        // Only non-empty String values are written; any other value type leaves
                        // just "key=" in the body.
                        if (obj instanceof String) {
                            String value = (String) entry.getValue();
                            if (!TextUtils.isEmpty(value)) {
                                encodedParams1.append(value);
                            }
                        }
                        if (count < size) {
                            encodedParams1.append('&');

                        }
                    }
                }
                // Without a json entry, the pair list becomes the body; with one, any pairs
                // collected before it are discarded.
                if(encodedParams==null) {
                    encodedParams=encodedParams1;
                }
            }
            if(encodedParams==null) {
                encodedParams = new StringBuilder();
            }
            // An empty body, from null or empty params, is replaced by a placeholder: JSON-style
            // when the content type mentions json, form-style otherwise.
            if (encodedParams.length() == 0) {
                if(getContentType() != null && getContentType().toLowerCase().contains("json")) {
                    encodedParams.append("{default:null}");
                }
                else{
                    encodedParams.append("default=null");
                }
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // An unknown charset name is rethrown as an unchecked exception, so callers need not
            // catch it.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }
}
