/*
 * Wraps one HTTP call whose details come either from a JSON request description or from a Flutter
 * call's URL and parameter map, and returns the raw response body as a String. Both constructors
 * attach the same token, device, push and channel headers, and both set isSecret from the stored
 * ServerSesameName value. For the JSON form, the description is parsed into req by getPostParams
 * or getServer, whichever first finds req null in its isSecret case. That parse sets the body, the
 * content type and any extra headers. getMethod and getServer then read the parsed req and fall
 * back to POST and an empty URL.
 */
package com.cyredex.mall.assistant.web.tools.request;

import android.text.TextUtils;

import cn.fenvonix.common.utils.AppUtils;
import cn.fenvonix.common.utils.SysUtils;
import cn.fenvonix.core.http.HttpCallback;
import cn.fenvonix.core.http.HttpMethod;
import cn.fenvonix.core.http.StringParser;

import com.google.gson.Gson;
import com.cyredex.mall.assistant.EMartApp;
import com.cyredex.mall.assistant.config.EasyMartSodiumConfig;
import com.cyredex.mall.assistant.third.jpush.JPush;
import com.cyredex.mall.assistant.utils.DevicesUtils;
import com.cyredex.retail.bridge.network.THHttpRequest;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public class CommonRequest extends THHttpRequest<String> {

    public String callId;
    /**
     * Parsed form of json; stays null until getPostParams or getServer parses it, and Flutter
     * requests never set it, so for them getMethod falls back to POST.
     */
    public CommonReq req;
    public boolean isFlutter = false;
    public String url;
    public int secret = 1;
    public Map<String, Object> param;

    /**
     * True when no ServerSesameName is stored; start clears it before calling super.start, which
     * decides which parse path getServer takes.
     */
    public boolean isSecret = true;

    public String json;

    public CommonRequest(String json, HttpCallback<CommonRequest, String> httpCallback) {
        setSodiumConfig(new EasyMartSodiumConfig());
        setParser(new StringParser());
        setContentType("application/json");

        addHeader("x-http-version", AppUtils.getAppVersionName(EMartApp.Companion.getInstance()));
        addHeader("x-http-devicetype", "android");
        // Concatenating with an empty string turns a missing token into the text null instead of
        // failing.
        addHeader("x-http-token", EMartApp.Companion.getInstance().getValue("userToken") + "");
        addHeader("x-http-deviceuid", SysUtils.getToken(EMartApp.Companion.getInstance()) + "");
        addHeader("j-http-devicetoken", JPush.getRid(EMartApp.Companion.getInstance()) + "");
        if (DevicesUtils.supportInfraRed() == 1) {
            // 支持红外的设备按终端渠道上报
            addHeader("x-http-channel", "terminal");
        } else {
            addHeader("x-http-channel", "app");
        }

        // A stored sesame name is forwarded as a header and switches the request to the non-secret
        // path.
        String username = EMartApp.Companion.getInstance().getXmlValue("ServerSesameName");
        if (!TextUtils.isEmpty(username)) {
            isSecret = false;
            addHeader("x-server-sesame", "" + username);
        } else {
            isSecret = true;
        }
        this.json = json;
        isFlutter = false;
        setCallback(httpCallback);
    }

    public CommonRequest(String url, Map<String, Object> param, int secret, HttpCallback<CommonRequest, String> httpCallback) {
        setSodiumConfig(new EasyMartSodiumConfig());
        setParser(new StringParser());
        isFlutter = true;
        this.url = url;
        this.param = param;

        addHeader("x-http-token", EMartApp.Companion.getInstance().getValue("userToken") + "");
        addHeader("x-http-deviceuid", SysUtils.getToken(EMartApp.Companion.getInstance()) + "");
        // The push registration id is read from the app's push map; when that map is absent the
        // header carries an empty string.
        String rid = "";
        if (EMartApp.Companion.getInstance().getPush() != null) {
            rid = (String) EMartApp.Companion.getInstance().getPush().get("jtoken");
        }
        addHeader("j-http-devicetoken", rid + "");
        if (DevicesUtils.supportInfraRed() == 1) {
            // 支持红外的设备按终端渠道上报
            addHeader("x-http-channel", "terminal");
        } else {
            addHeader("x-http-channel", "app");
        }

        // The Flutter parameter map becomes the JSON body right away, because getServer returns
        // url for this form without parsing anything.
        addJsonParam(this.param);
        this.secret = secret;

        String username = EMartApp.Companion.getInstance().getXmlValue("ServerSesameName");
        if (!TextUtils.isEmpty(username)) {
            isSecret = false;
            addHeader("x-server-sesame", "" + username);
        } else {
            isSecret = true;
        }
        setCallback(httpCallback);
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }

    @Override
    public Class<String> getClazz() {
        return String.class;
    }

    @Override
    public int getMethod() {
        // The method comparison ignores case, so Get and GET both map to GET; any other or missing
        // value becomes POST.
        if (req != null && !TextUtils.isEmpty(req.getMethod())) {
            if (req.getMethod().compareToIgnoreCase("post") == 0) {
                return HttpMethod.POST;
            } else if (req.getMethod().compareToIgnoreCase("get") == 0) {
                return HttpMethod.GET;
            }
        }
        return HttpMethod.POST;
    }

    @Override
    public byte[] encodeParameters(Map<String, Object> map, String s) {
        return super.encodeParameters(map, s);
    }


    @Override
    public boolean start() {
        // After this, isSecret is always false, so super.start always receives false and a later
        // getServer call takes its parsing branch.
        if (isSecret) {
            isSecret = false;
        }
        return super.start(isSecret);
    }

    @Override
    public Map<String, Object> getPostParams() {
        // Parses only once: a non-null req means the body and headers were already added.
        if (isSecret && req == null) {
            Gson gson = new Gson();
            req = gson.fromJson(json, CommonReq.class);
            if (req.getBody() != null) {
                // A _path entry turns the body into a multipart upload with the file at that path
                // under the key file, e.g. body {_path: /sdcard/a.jpg, name: x} sends the file
                // plus name=x.
                if (req.getBody().get("_path") != null) {
                    setContentType("multipart/form-data;");
                    String path = (String) req.getBody().get("_path");
                    File file = new File(path);
                    addPostParams("file", file);

                    Iterator entries = req.getBody().entrySet().iterator();
                    while (entries.hasNext()) {
                        Map.Entry entry = (Map.Entry) entries.next();
                        String key = (String) entry.getKey();
                        // Each remaining value is cast to String, so a number or nested object in
                        // the body throws ClassCastException.
                        String value = (String) entry.getValue();
                        // Content-Type and _path are skipped case-insensitively, so they never
                        // appear as form fields.
                        if ("Content-Type".compareToIgnoreCase(key) != 0 && "_path".compareToIgnoreCase(key) != 0) {
                            addPostParams(key, value);
                        }
                    }
                } else {
                    setContentType("application/json");
                    addJsonParam(req.getBody());
                }
            }
            // Headers from the description are added only for JSON or empty bodies, never for
            // multipart uploads.
            if ((req.getBody() == null || req.getBody().get("_path") == null) && req.getHeaders() != null) {
                addHeaders(req.getHeaders());
            }
        }
        return super.getPostParams();
    }

    @Override
    public String getServer() {
        // 判断FlutterCall
        if (isFlutter) {
            return url;
        }

        if (isSecret) {
        } else {
            // Same parse as in getPostParams, run here for non-secret requests so that the URL can
            // be read from req.
            if (req == null) {
                Gson gson = new Gson();
                req = gson.fromJson(json, CommonReq.class);
                if (req.getBody() != null) {
                    if (req.getBody().get("_path") != null) {
                        setContentType("multipart/form-data;");
                        String path = (String) req.getBody().get("_path");
                        File file = new File(path);
                        addPostParams("file", file);

                        Iterator entries = req.getBody().entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry entry = (Map.Entry) entries.next();
                            String key = (String) entry.getKey();
                            String value = (String) entry.getValue();
                            if ("Content-Type".compareToIgnoreCase(key) != 0 && "_path".compareToIgnoreCase(key) != 0) {
                                addPostParams(key, value);
                            }
                        }
                    } else {
                        setContentType("application/json");
                        addJsonParam(req.getBody());
                    }
                }
                if ((req.getBody() == null || req.getBody().get("_path") == null) && req.getHeaders() != null) {
                    addHeaders(req.getHeaders());
                }
            }
        }
        if (req != null) {
            return req.getUrl();
        }
        // Reached only while req is still null, which happens when isSecret is true and
        // getPostParams has not yet parsed json.
        return "";
    }

}
