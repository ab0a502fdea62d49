/*
 * Builds the JSON reply strings that native code hands back to the H5 (web page) side, all by
 * plain string concatenation. Values go in two ways: quoted slots wrap the argument in double
 * quotes, and raw slots insert it directly, so a raw argument must already be JSON text such as a
 * number, object, array or quoted string. The h5Result overloads wrap a payload with action,
 * callbackId and messageType. The other methods build small code/message objects, mostly with code
 * 200 for success and 404 for failure.
 */
package com.cyredex.mall.assistant.web.tools;

import android.text.TextUtils;

import cn.fenvonix.core.ErrorException;

import com.cyredex.mall.assistant.utils.EmLog;

public class JSONData {

    /**
     * 构建H5返回数据，headers为空时不输出headers字段
     */
    public static String h5Result(String action, String callbackId, String message, String messageType,
                                  String headers) {
        // Stays empty when headers is null or empty, so the headers field is left out entirely
        // instead of being written with no value.
        String headersFill = "";
        if (!TextUtils.isEmpty(headers)) {
            // headers is raw, so {"a":1} becomes , "headers":{"a":1}, placed right after message.
            headersFill = ", \"headers\":" + headers;
        }

        // message and messageType are raw and action and callbackId are quoted; h5Result("",
        // "cb1", "\"ok\"", "1") gives {"message":"ok", "action":"", "callbackId":"cb1",
        // "messageType":1}.
        String ret = "{\"message\":" + message + headersFill + ", \"action\":\"" + action + "\", \"callbackId\":\"" +
                callbackId + "\", \"messageType\":" + messageType + "}";

        // Every envelope is passed to EmLog.e under the tag H5 before it is returned.
        EmLog.e("H5", ret);
        return ret;
    }

    public static String h5Result(String action, String callbackId, String message, String messageType) {
        return h5Result(action, callbackId, message, messageType,"");
    }

    public static String h5Result(String callbackId, String message, String headers) {
        // Callback reply: action is empty and messageType is 1.
        return h5Result("", callbackId, message, "1", headers);
    }
    public static String h5Result(String callbackId, String message) {
        return h5Result("", callbackId, message, "1");
    }

    public static String postH5(String action, String message) {
        // Action-driven message: callbackId is empty and messageType is 2.
        return h5Result(action, "", message, "2");
    }


    /**
     * 根据错误状态返回错误原因
     *
     * @param error 请求错误，可为null
     * @return 错误原因
     */
    public static String errorReasonResult(ErrorException error) {
        // Null input keeps this default text, and so does any state other than 1, 6, 7, 9 or 10.
        String resRet = "网络请求出错";
        if (error != null) {
            switch (error.getState()) {
                case 1:
                    resRet = "网络响应异常"; // 响应异常
                    break;
                case 6:
                    resRet = "网络请求失败，请检查您的网络";
                    break;
                case 7:
                    resRet = "网络不给力";
                    break;
                case 9:
                // States 9 and 10 fall through to the same text.
                case 10:
                    resRet = "网络请求异常";
                    break;
                default:
                    resRet = "网络请求出错";
                    break;
            }
        }
        return resRet;
    }

    public static String successResult(String message, String jsonObject) {
        // jsonObject is raw, so "[]" gives "data":[], and a null argument becomes the bare token
        // null through string concatenation.
        return "{\"code\":200, \"message\":\"" + message + "\", \"data\":" + jsonObject + "}";
    }

    /**
     * 成功的返回数据
     */
    public static String successResult(String message) {
        return "{\"code\":200, \"message\":\"" + message + "\"}";
    }

    public static String successUrl(String url) {
        return "{\"url\":\"" + url + "\"}";
    }

    public static String successAuthCode(String code) {
        return "{\"authCode\":\"" + code + "\"}";
    }

    public static String successWechat(boolean wechat) {
        // A boolean prints unquoted as true or false.
        return "{\"wechat\":" + wechat + "}";
    }

    public static String successVersion(String version) {
        return "{\"version\":\"" + version + "\"}";
    }

    public static String successLocResult(String lat, String lng) {
        return "{\"code\":200, \"status\":200, \"lat\":\"" + lat + "\", \"lng\":\"" + lng + "\"}";
    }


    public static String successBtResult(String deviceName) {
        return "{\"code\":200, \"deviceName\":\"" + deviceName + "\"}";
    }

    /**
     * 状态条高度
     */
    public static String statusBarResult(float statusHeight) {
        // The float prints in Java's float form, so 24f appears as 24.0.
        return "{\"code\":200, \"statusBar\":" + statusHeight + "}";
    }


    public static String successResult(String token, String employeeCode, String id, String env) {
        return "{\"code\":200, \"token\":\"" + token + "\", \"employeeCode\":\"" + employeeCode + "\", \"id\":" +
                "\"" + id + "\", \"env\":\"" + env + "\"}";
    }

    public static String successFileResult(String filePath, String fileName, String fileSuffix, String fileSize) {
        return "{\"path\":\"" + filePath + "\", \"fileName\":\"" + fileName + "\", " +
                "\"suffixName\":\"" + fileSuffix + "\",\"size\":\"" + fileSize + "\"}";
    }

    public static String successDeviceResult(String infraRed, String camera) {
        // Both values are raw, so callers must pass JSON literals such as true or 1.
        return "{\"code\":200, \"infraRed\":" + infraRed + ", \"camera\":" + camera + "}";
    }

    public static String successDownloadResult() {
        return "{\"code\":200, \"message\":\"下载成功\"}";
    }

    public static String errorDownloadResult() {
        return "{\"code\":404, \"message\":\"下载失败\"}";
    }

    public static String successImageBase64Result(String imageData) {
        return "{\"code\":200, \"imageData\":\"" + imageData + "\"}";
    }

    public static String scanResult(String result) {
        return "{\"result\":\"" + result + "\", \"platform\":\"android\"}";
    }

    public static String scanSeriesResult(String result) {
        // Unlike scanResult, result is raw here, so it must be JSON text such as an array.
        return "{\"result\":" + result + ", \"platform\":\"android\"}";
    }

    public static String electronicResult(int ret) {
        return "{\"result\":" + ret + ", \"platform\":\"android\"}";
    }

    public static String uploadCosErrorResult(String message) {
        return "{\"code\":404, \"message\":\"" + message + "\"}";
    }

    public static String uploadCosResult(String file, String url) {
        return "{\"code\":200, \"message\":\"" + file + "\", \"url\":\"" + url + "\"}";
    }

    public static String downloadFileResult(String filePath) {
        return "{\"code\":200, \"message\":\"" + filePath + "\"}";
    }

    public static String pushResult(String message) {
        // Returns message unchanged with no wrapping.
        return message;
    }

    public static String cropResult(String filePath, String fileName, String fileSuffix, String fileSize) {
        return "{\"path\":\"" + filePath + "\", \"fileName\":\"" + fileName + "\", \"suffixName\":\"" + fileSuffix +
                "\",\"size\":\"" + fileSize + "\"}";
    }

    public static String photoResult(String path) {
        return "{\"path\":\"" + path + "\"}";
    }

    public static String photoResult(String path, String imageData) {
        return "{\"path\":\"" + path + "\", \"imageData\":\"" + imageData + "\"}";
    }

    public static String photoResult(String path, String imageData, String suffix) {
        return "{\"path\":\"" + path + "\", \"imageData\":\"" + imageData + "\", \"suffixName\":\"" + suffix + "\"}";
    }

    public static String errorCommonResult() {
        return "{\"code\":404, \"message\":\"出错了\"}";
    }


    /**
     * Reports code 200 even though the name says error; the failure is carried in the raw status
     * value.
     */
    public static String errorGpsResult(String status) {
        return "{\"code\":200, \"status\":" + status + "}";
    }

    public static String errorGpsResult() {
        // The no-argument form fixes status at 502.
        return "{\"code\":200, \"status\":502}";
    }

    public static String errorResult() {
        return "{\"code\":404, \"message\":\"未连接\"}";
    }


    public static String errorUploadResult(String txt) {
        return "{\"code\":404, \"message\":\"" + txt + "\"}";
    }

    public static String noMethodResult() {
        return "{\"code\":404, \"message\":\"没有此方法\"}";
    }


    public static String errorPrintResult() {
        return "{\"code\":404, \"message\":\"打印出错\"}";
    }

    public static String errorAlbumResult() {
        return "{\"code\":404, \"message\":\"写文件出错\"}";
    }

    public static String getToolBarHeightResult(int height) {
        return "{\"height\":" + height + ", \"platform\":\"android\"}";
    }

    public static String getStorageItemResult(String result) {
        return "{\"result\":\"" + result + "\", \"platform\":\"android\"}";
    }


    public static String errorResult(ErrorException error) {
        String resRet = errorReasonResult(error);
        // The code is the error's own state, or 404 when error is null. For state 7 this gives
        // {"code":7, "message":"网络不给力"}, and state 3 gives code 3 with the default text.
        return "{\"code\":" + (error != null ? error.getState() : 404) + ", \"message\":\"" +
                resRet + "\"}";
    }

    public static String errorStrResult(String errorMsg) {
        return "{\"code\":404, \"message\":\"" + errorMsg + "\"}";
    }
}
