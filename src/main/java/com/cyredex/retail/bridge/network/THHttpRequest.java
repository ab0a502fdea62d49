/*
 * Base for typed HTTP requests whose replies are parsed as JSON with Gson by default. start sends
 * them through SodiumInterceptor so the body is encrypted, and start(false) uses
 * DefaultInterceptor instead. In both cases the caller's own interceptor is wrapped by the
 * built-in one. Callers add form parameters, or one JSON or XML payload under the reserved keys,
 * and encodeParameters turns them into the body bytes. App headers from getAppHttpHeaders are
 * merged once, on the first getHeaders call.
 */
package com.cyredex.retail.bridge.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.fenvonix.core.Interceptor;
import cn.fenvonix.core.http.HttpRequest;

import com.google.gson.Gson;
import com.cyredex.retail.bridge.sodium.DefaultSodiumConfig;
import com.cyredex.retail.bridge.sodium.ISodiumConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class THHttpRequest<T> extends HttpRequest<T> {

    /**
     * 为Json参数约定定义格式
     */
    public final static String JSON_TOKEN = "JSON";
    /**
     * 为Xml参数约定定义格式
     */
    public final static String XML_TOKEN = "XML";
    /**
     * 网络拦截器
     */
    public Interceptor mInterceptor;
    /**
     * 当前的请求，是否带上默认的App的头部信息
     */
    public volatile boolean isHasAppHttpHeader = false;

    /**
     * 安全屏障
     */
    public ISodiumConfig mSodiumConfig = new DefaultSodiumConfig();

    public THHttpRequest(Context context) {
        super();
        // JSON parsing is the default; a subclass can call setParser with THXMLParser for XML
        // replies.
        setParser(new THJsonParser());
    }

    public THHttpRequest() {
        this(null);
    }

    /**
     * 当前拦截器
     *
     * @return 返回当前拦截器
     */
    public Interceptor getInterceptor() {
        return mInterceptor;
    }

    /**
     * 设置网络拦截器,拦截器可以在网络请求前或者后对An的调用方式进行拦截
     *
     * @param interceptor 拦截器
     */
    public THHttpRequest setInterceptor(Interceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    /**
     * 设置安全屏障
     *
     * @param sodiumConfig 网络安全屏障
     * @return this
     */
    public THHttpRequest setSodiumConfig(ISodiumConfig sodiumConfig) {
        mSodiumConfig = sodiumConfig;
        return this;
    }

    public ISodiumConfig getSodiumConfig() {
        return mSodiumConfig;
    }

    /**
     * 添加请求的JSON字符串参数
     */
    public void addJsonParam(Object jsonParam) {
        addPostParams(JSON_TOKEN, jsonParam);
    }

    /**
     * 添加的xml参数
     */
    public void addXMLParam(Object xmlParam) {
        addPostParams(XML_TOKEN, xmlParam);
    }

    /**
     * 获取AppHttp头部的属性
     */
    public Map<String, String> getAppHttpHeaders() {
        // Returns null here, so no app headers are added unless a subclass overrides this.
        return null;
    }

    /**
     * 启动请求
     *
     * @return 是否成功加入请求
     */
    @Override
    public boolean start() {
        // Encryption is on by default.
        return start(true);
    }

    /**
     * A new interceptor is built around mInterceptor on each call, so setInterceptor and
     * setSodiumConfig must come before start to take effect.
     */
    public boolean start(boolean isSecret) {
        if (isSecret) { //默认是添加加密盾操作的
            return THHttpCall.getInstance().enqueue(this, new SodiumInterceptor(mInterceptor, getSodiumConfig()));
        }
        return THHttpCall.getInstance().enqueue(this, new DefaultInterceptor(mInterceptor));
    }

    /**
     * 获取Http头部需要携带的参数
     *
     * @return 返回需要添加的头部参数
     */
    @Override
    public Map<String, String> getHeaders() {
        //在获取头部信息的时候，对当前需要的an的头部信息信息进行添加
        if (!isHasAppHttpHeader) {
            // The flag is set before fetching, so a null result from getAppHttpHeaders is not
            // retried on later calls.
            isHasAppHttpHeader = true;
            Map<String, String> headers = getAppHttpHeaders();
            if (headers != null) {
                addHeaders(headers);
            }
        }
        return super.getHeaders();
    }

    @Override
    public byte[] encodeParameters(Map<String, Object> params, String paramsEncoding) {
        // Holds the JSON or XML payload once one is found, while params2 collects form pairs as
        // the fallback body.
        StringBuilder encodedParams = new StringBuilder();

        try {
            StringBuilder params2 = new StringBuilder();
            if (params != null) {
                // The '&' decision uses each entry's position in the whole map. For {a:"x y", b:5}
                // in UTF-8 this gives "a=x+y&b=", because a value that is not a String is written
                // as nothing.
                int size = params.size();
                int nIndex = 0;
                // The JSON or XML entry stops the loop and is the whole body; otherwise the form
                // pairs are.
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    ++nIndex;
                    String key = entry.getKey();
                    // Matched ignoring case, so a "json" key counts too; a String value is used as
                    // it is, anything else is serialized with Gson, and form pairs collected so
                    // far are dropped.
                    if (!TextUtils.isEmpty(key) && (key.compareToIgnoreCase(JSON_TOKEN) == 0)) {
                        encodedParams = new StringBuilder();
                        Object value = entry.getValue();
                        if (value instanceof String) {
                            encodedParams.append(value);
                            break; //我们认定一次的请求只能带一个json字符串的请求
                        } else {
                            Gson gson = new Gson();
                            encodedParams.append(gson.toJson(value));
                            break; //我们认定一次的请求只能带一个json字符串的请求
                        }
                    }

                    // Same rule for XML: a String is used as it is, and any other object is
                    // converted by JaxbUtil using its own class.
                    if (!TextUtils.isEmpty(key) && (key.compareToIgnoreCase(XML_TOKEN) == 0)) {
                        encodedParams = new StringBuilder();
                        Object value = entry.getValue();
                        if (value instanceof String) {
                            encodedParams.append(value);
                            break; //我们认定一次的请求只能带一个xml字符串的请求
                        } else {
                            encodedParams.append(JaxbUtil.convertTomXml(value, value.getClass()));
                            break; //我们认定一次的请求只能带一个xml字符串的请求
                        }
                    }

                    // Keys are URL-encoded; only non-empty String values are written after '='.
                    if (!TextUtils.isEmpty(key)) {
                        params2.append(URLEncoder.encode(key, paramsEncoding));
                        params2.append('=');
                        Object value = entry.getValue();
                        if (value instanceof String) {
                            String sValue = (String) entry.getValue();
                            if (!TextUtils.isEmpty(sValue)) {
                                params2.append(URLEncoder.encode(sValue, paramsEncoding));
                            }
                        }
                        if (nIndex < size) {
                            params2.append('&');
                        }
                    }
                }
            }

            // The form string is used only when no JSON or XML payload produced text; for example
            // {a:"1", b:"2"} gives "a=1&b=2".
            if (encodedParams.length() == 0) {
                encodedParams.append(params2);
            }
            // An empty body gets a placeholder chosen by content type.
            if (encodedParams.length() == 0) {
                // For an empty result a JSON content type gets "{default:null}", an XML type stays
                // empty and any other type gets "default=null".
                if (getContentType() != null && getContentType().toLowerCase().contains("json")) {
                    encodedParams.append("{default:null}");
                } else if (getContentType() != null && getContentType().toLowerCase().contains("xml")) {
                    encodedParams.append("");
                } else {
                    encodedParams.append("default=null");
                }
            }
            // 只记录长度，避免请求体明文写入日志
            Log.e("THHttpRequest", "encodedParams length:" + encodedParams.length());
            // An unknown encoding name, here or in URLEncoder above, is turned into the
            // RuntimeException below.
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }
}
