/*
 * Bridges page JavaScript to native features. postMessage receives a JSON message, parses it into
 * a MsgBean and moves to the UI thread, where process matches the action name without regard to
 * case and calls one handler. Most handlers build a fresh AbstractCall subclass with the activity
 * and the shared XWebJSCall and let it run. A few answer with the "无此接口" error themselves, and
 * settingPage only opens SettingActivity. httpRequest and cancelRequest both receive the one
 * requestParam map, and replies carry the message's callbackId so the page can match them.
 */
package com.cyredex.mall.assistant.web.bridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.cyredex.mall.assistant.base.BaseLoadingActivity;
import com.cyredex.mall.assistant.ui.setting.SettingActivity;
import com.cyredex.mall.assistant.utils.EmLog;
import com.cyredex.mall.assistant.web.bean.MsgBean;
import com.cyredex.mall.assistant.web.call.AbstractCall;
import com.cyredex.mall.assistant.web.call.AudioPlayCall;
import com.cyredex.mall.assistant.web.call.Base64ToAlbumCall;
import com.cyredex.mall.assistant.web.call.BluetoothStatusCall;
import com.cyredex.mall.assistant.web.call.CancelRequestCall;
import com.cyredex.mall.assistant.web.call.ChooseFileCall;
import com.cyredex.mall.assistant.web.call.ChooseImageCall;
import com.cyredex.mall.assistant.web.call.DeviceInfoCall;
import com.cyredex.mall.assistant.web.call.DownloadFileCall;
import com.cyredex.mall.assistant.web.call.GalleryViewCall;
import com.cyredex.mall.assistant.web.call.GetAppInfoCall;
import com.cyredex.mall.assistant.web.call.GetCosObjectUrlCall;
import com.cyredex.mall.assistant.web.call.GetOpenProtocol;
import com.cyredex.mall.assistant.web.call.GetStorageValueCall;
import com.cyredex.mall.assistant.web.call.GetToolbarHeightCall;
import com.cyredex.mall.assistant.web.call.GetVersionCall;
import com.cyredex.mall.assistant.web.call.GpsInfoCall;
import com.cyredex.mall.assistant.web.call.HttpRequestCall;
import com.cyredex.mall.assistant.web.call.ImageToBase64Call;
import com.cyredex.mall.assistant.web.call.LoginInfoCall;
import com.cyredex.mall.assistant.web.call.OpenBluetoothListCall;
import com.cyredex.mall.assistant.web.call.OpenFileCall;
import com.cyredex.mall.assistant.web.call.OpenGpsSettingCall;
import com.cyredex.mall.assistant.web.call.OpenMapCall;
import com.cyredex.mall.assistant.web.call.OpenNavMapCall;
import com.cyredex.mall.assistant.web.call.OpenRingingCall;
import com.cyredex.mall.assistant.web.call.PrintTicketCall;
import com.cyredex.mall.assistant.web.call.QuitAndCallbackCall;
import com.cyredex.mall.assistant.web.call.QuitCall;
import com.cyredex.mall.assistant.web.call.ScanCodeCall;
import com.cyredex.mall.assistant.web.call.ScanSeriesCall;
import com.cyredex.mall.assistant.web.call.SetStatusBarStyleCall;
import com.cyredex.mall.assistant.web.call.SetStorageValueCall;
import com.cyredex.mall.assistant.web.call.ShareCall;
import com.cyredex.mall.assistant.web.call.StatusBarHeightCall;
import com.cyredex.mall.assistant.web.call.SwitchClientCall;
import com.cyredex.mall.assistant.web.call.TakePictureCall;
import com.cyredex.mall.assistant.web.call.UploadFileCall;
import com.cyredex.mall.assistant.web.call.UploadToCosCall;
import com.cyredex.mall.assistant.web.call.WechatAuthCall;
import com.cyredex.mall.assistant.web.tools.JSONData;
import com.cyredex.mall.assistant.web.tools.request.CommonRequest;
import com.cyredex.retail.permission.PermChecker;
import com.cyredex.retail.web.XWeb;

import java.util.WeakHashMap;

/**
 * @Description: JS向安卓传参类，安卓向JS传值类
 */
public class XWebJSInterface implements IJSBridgeNative {

    public static final String TAG = "XWebJSInterface";

    /**
     * Activity given to every call object; its runOnUiThread moves dispatch off the bridge thread
     * in postMessage.
     */
    private BaseLoadingActivity context;

    /**
     * WebView wrapper; in this class it is used only to build jsCall.
     */
    private XWeb web;

    /**
     * One map for this interface's lifetime, handed to both HttpRequestCall and CancelRequestCall.
     * As a WeakHashMap it holds keys weakly, so an entry disappears once nothing else strongly
     * references its key string.
     */
    private WeakHashMap<String, CommonRequest> requestParam = new WeakHashMap<>();

    /**
     * Single reply channel shared by every call object and by the error replies written in this
     * class.
     */
    private XWebJSCall jsCall;

    private PermChecker mPermChecker;

    private String callbackId;

    /**
     * jsCall is created once here from webView, so every reply from this interface goes to that
     * same XWeb.
     */
    public XWebJSInterface(BaseLoadingActivity context, XWeb webView) {
        this.context = context;
        this.web = webView;
        this.jsCall = new XWebJSCall(this.web);
    }

    /**
     * The WebView calls JavascriptInterface methods on its own background thread, not the main
     * thread, which is why dispatch is posted to the UI thread below. The page sends a JSON object
     * whose action, params and callbackId fields fill the MsgBean.
     */
    @Override
    @JavascriptInterface
    public void postMessage(@Nullable String json) {
        EmLog.v(TAG, "postMessage:" + json);
        // With no message there is no callbackId to echo, so the error reply uses "-1" as its
        // callback id.
        if (TextUtils.isEmpty(json)) {
            jsCall.receiveMessage(JSONData.h5Result("-1", JSONData.errorResult()));
            return;
        }

        MsgBean bean = null;
        // Malformed JSON is only logged via printStackTrace. bean stays null and the method
        // returns below without replying, so the page gets no message for that request.
        try {
            bean = JSON.parseObject(json, MsgBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            return;
        }
        // A missing action becomes an empty string because "x".compareToIgnoreCase(null) would
        // throw in process. An empty action matches no branch and gets the unknown-interface
        // error.
        final String action = bean.getAction() == null ? "" : bean.getAction();
        final String params = bean.getParams();
        // Values go into final locals for the anonymous Runnable, which runs later. Passing
        // messageCallbackId rather than reading the callbackId field keeps this message's id even
        // if another message overwrites the field before the Runnable runs.
        final String messageCallbackId = bean.getCallbackId();
        callbackId = messageCallbackId;
        // Runs process on the main thread, where Activity work such as SettingActivity.start
        // belongs. From the bridge thread this posts the Runnable, so postMessage returns before
        // the handler runs.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                process(messageCallbackId, action, params);
            }
        });
    }

    /**
     * compareToIgnoreCase(...) == 0 gives a case-insensitive full-string match. For example
     * "GETVERSION" reaches getVersion, and "scanQrcodeSeries" does not stop at the "scanQrcode"
     * branch. Several action names differ from handler names: scanQrcode goes to scanCode,
     * newWebPage to switchClient, getDeviceToolbar to getToolbarHeight and mapNavigation to
     * navMap. A new action needs both a branch here and a handler method.
     */
    private void process(String callbackId, String action, String params) {
        if ("chooseImage".compareToIgnoreCase(action) == 0) {
            chooseImage(callbackId, action, params);
        } else if ("chooseFile".compareToIgnoreCase(action) == 0) {
            chooseFile(callbackId, action, params);
        } else if ("openFile".compareToIgnoreCase(action) == 0) {
            openFile(callbackId, action, params);
        } else if ("uploadToCos".compareToIgnoreCase(action) == 0) {
            uploadToCos(callbackId, action, params);
        } else if ("gpsInfo".compareToIgnoreCase(action) == 0) {
            gpsInfo(callbackId, action, params);
        } else if ("openGpsSetting".compareToIgnoreCase(action) == 0) {
            openGpsSetting(callbackId, action, params);
        } else if ("wechatAuth".compareToIgnoreCase(action) == 0) {
            wechatAuth(callbackId, action, params);
        } else if ("base64ToAlbum".compareToIgnoreCase(action) == 0) {
            base64ToAlbum(callbackId, action, params);
        } else if ("printTicket".compareToIgnoreCase(action) == 0) {
            printTicket(callbackId, action, params);
        } else if ("httpRequest".compareToIgnoreCase(action) == 0) {
            httpRequest(callbackId, action, params);
        } else if ("cancelRequest".compareToIgnoreCase(action) == 0) {
            cancelRequest(callbackId, action, params);
        } else if ("downloadFile".compareToIgnoreCase(action) == 0) {
            downloadFile(callbackId, action, params);
        } else if ("takePicture".compareToIgnoreCase(action) == 0) {
            takePicture(callbackId, action, params);
        } else if ("scanQrcode".compareToIgnoreCase(action) == 0) {
            scanCode(callbackId, action, params);
        } else if ("getLoginInfo".compareToIgnoreCase(action) == 0) {
            loginInfo(callbackId, action, params);
        } else if ("getDeviceInfo".compareToIgnoreCase(action) == 0) {
            deviceInfo(callbackId, action, params);
        } else if ("viewGallery".compareToIgnoreCase(action) == 0) {
            galleryView(callbackId, action, params);
        } else if ("playAudio".compareToIgnoreCase(action) == 0) {
            audioPlay(callbackId, action, params);
        } else if ("quit".compareToIgnoreCase(action) == 0) {
            quit(callbackId, action, params);
        } else if ("quitAndCallBack".compareToIgnoreCase(action) == 0) {
            quitAndCallback(callbackId, action, params);
        } else if ("imageToBase64".compareToIgnoreCase(action) == 0) {
            imageToBase64(callbackId, action, params);
        } else if ("openMessage".compareToIgnoreCase(action) == 0) {
            openMessage(callbackId, action, params);
        } else if ("statusBarHeight".compareToIgnoreCase(action) == 0) {
            statusBarHeight(callbackId, action, params);
        } else if ("openBluetoothList".compareToIgnoreCase(action) == 0) {
            openBlueToothList(callbackId, action, params);
        } else if ("bluetoothStatus".compareToIgnoreCase(action) == 0) {
            bluetoothStatus(callbackId, action, params);
        } else if ("setStatusBarStyle".compareToIgnoreCase(action) == 0) {
            setStatusBarStyle(callbackId, action, params);
        } else if ("getCosObjectUrl".compareToIgnoreCase(action) == 0) {
            getCosObjectUrl(callbackId, action, params);
        } else if ("scanQrcodeSeries".compareToIgnoreCase(action) == 0) {
            scanSeries(callbackId, action, params);
        } else if ("getAppInfo".compareToIgnoreCase(action) == 0) {
            getAppInfo(callbackId, action, params);
        } else if ("getVersion".compareToIgnoreCase(action) == 0) {
            getVersion(callbackId, action, params);
        } else if ("newWebPage".equalsIgnoreCase(action)) { //打开新h5
            switchClient(callbackId, action, params);
        } else if ("openSettingPage".equalsIgnoreCase(action)) { //打开设置页面
            settingPage(callbackId, action, params);
        } else if ("setStorageItem".equalsIgnoreCase(action)) { //H5设置存储
            setStorageValue(callbackId, action, params);
        } else if ("getStorageItem".equalsIgnoreCase(action)) { //H5获取存储
            getStorageValue(callbackId, action, params);
        } else if ("getDeviceToolbar".equalsIgnoreCase(action)) { //H5获取标题栏高度
            getToolbarHeight(callbackId, action, params);
        } else if ("openRinging".equalsIgnoreCase(action)) { //打开铃声
            openRinging(callbackId, action, params);
        } else if ("openEworkCertification".equalsIgnoreCase(action)) { //实名认证
            getOpenRealIdentify(callbackId, action, params);
        } else if ("openEworkVisa".equalsIgnoreCase(action)) { //电子签署
            getSignElectronic(callbackId, action, params);
        } else if ("openEworkProtocol".equalsIgnoreCase(action)) { //打开协议
            getOpenProtocol(callbackId, action, params);
        } else if ("openEworkPromote".equalsIgnoreCase(action)) { //佣金提现
            openPromote(callbackId, action, params);
        } else if ("openEworkWallet".equalsIgnoreCase(action)) { //钱包页面
            openWallet(callbackId, action, params);
        } else if ("bindEworkBankCard".equalsIgnoreCase(action)) { //绑定银行卡
            bindBankCard(callbackId, action, params);
        } else if ("openMap".equalsIgnoreCase(action)) { //打开地图
            openMap(callbackId, action, params);
        } else if ("share".equalsIgnoreCase(action)) { //分享
            share(callbackId, action, params);
        } else if ("uploadFile".equalsIgnoreCase(action)) { //上传文件
            uploadFile(callbackId, action, params);
        } else if ("mapNavigation".equalsIgnoreCase(action)) { //地图导航
            navMap(callbackId, action, params);
        } else {
            jsCall.receiveMessage(JSONData.h5Result(callbackId, JSONData.errorStrResult("无此接口")));
        }
    }

    /**
     * Each handler builds a new call object per message, so nothing held by one call object
     * carries over to the next message with the same action. The call receives jsCall for any
     * reply it sends.
     */
    private void openRinging(String callbackId, String action, String params) {
        AbstractCall openRingingCall = new OpenRingingCall(context, jsCall);
        openRingingCall.process(callbackId, action, params);
    }

    private void uploadFile(String callbackId, String action, String params) {
        AbstractCall uploadFileCall = new UploadFileCall(context, jsCall);
        uploadFileCall.process(callbackId, action, params);
    }

    private void share(String callbackId, String action, String params) {
        AbstractCall shareCall = new ShareCall(context, jsCall);
        shareCall.process(callbackId, action, params);
    }

    private void openMap(String callbackId, String action, String params) {
        AbstractCall openMapCall = new OpenMapCall(context, jsCall);
        openMapCall.process(callbackId, action, params);
    }

    private void navMap(String callbackId, String action, String params) {
        AbstractCall openNavMapCall = new OpenNavMapCall(context, jsCall);
        openNavMapCall.process(callbackId, action, params);
    }

    /**
     * Recognised in process but answered with the same "无此接口" error as an unknown action; action
     * and params are ignored.
     */
    private void bindBankCard(String callbackId, String action, String params) {
        jsCall.receiveMessage(JSONData.h5Result(callbackId, JSONData.errorStrResult("无此接口")));
    }

    private void openWallet(String callbackId, String action, String params) {
        jsCall.receiveMessage(JSONData.h5Result(callbackId, JSONData.errorStrResult("无此接口")));
    }

    private void openPromote(String callbackId, String action, String params) {
        jsCall.receiveMessage(JSONData.h5Result(callbackId, JSONData.errorStrResult("无此接口")));
    }

    /**
     * Handles openEworkProtocol. Unlike the neighbouring Ework actions, it is passed to a call
     * object instead of answered with an error.
     */
    private void getOpenProtocol(String callbackId, String action, String params) {
        AbstractCall openProtocolCall = new GetOpenProtocol(context, jsCall);
        openProtocolCall.process(callbackId, action, params);
    }

    /**
     * Same error-only reply as bindBankCard, so the page receives a response tied to callbackId
     * rather than nothing.
     */
    private void getSignElectronic(String callbackId, String action, String params) {
        jsCall.receiveMessage(JSONData.h5Result(callbackId, JSONData.errorStrResult("无此接口")));
    }

    private void getOpenRealIdentify(String callbackId, String action, String params) {
        jsCall.receiveMessage(JSONData.h5Result(callbackId, JSONData.errorStrResult("无此接口")));
    }

    /**
     * Reached through the getDeviceToolbar action name.
     */
    private void getToolbarHeight(String callbackId, String action, String params) {
        AbstractCall getToolbarHeightCall = new GetToolbarHeightCall(context, jsCall);
        getToolbarHeightCall.process(callbackId, action, params);
    }

    /**
     * getStorageItem and setStorageItem each get their own new call object; any value shared
     * between them is kept outside this class.
     */
    private void getStorageValue(String callbackId, String action, String params) {
        AbstractCall getStorageValueCall = new GetStorageValueCall(context, jsCall);
        getStorageValueCall.process(callbackId, action, params);
    }

    private void setStorageValue(String callbackId, String action, String params) {
        AbstractCall setStorageValueCall = new SetStorageValueCall(context, jsCall);
        setStorageValueCall.process(callbackId, action, params);
    }

    /**
     * Opens SettingActivity directly and sends no reply. callbackId, action and params are
     * ignored, and the page receives no message for this request.
     */
    private void settingPage(String callbackId, String action, String params) {
        SettingActivity.start(context);
    }

    /**
     * Reached through the newWebPage action name.
     */
    private void switchClient(String callbackId, String action, String params) {
        AbstractCall switchClientCall = new SwitchClientCall(context, jsCall);
        switchClientCall.process(callbackId, action, params);
    }

    private void getVersion(String callbackId, String action, String params) {
        AbstractCall getVersionCall = new GetVersionCall(context, jsCall);
        getVersionCall.process(callbackId, action, params);
    }

    private void getAppInfo(String callbackId, String action, String params) {
        AbstractCall getAppInfoCall = new GetAppInfoCall(context, jsCall);
        getAppInfoCall.process(callbackId, action, params);
    }

    /**
     * Serves scanQrcodeSeries; single scans (scanQrcode) go to scanCode and a different call
     * class.
     */
    private void scanSeries(String callbackId, String action, String params) {
        AbstractCall scanSeriesCall = new ScanSeriesCall(context, jsCall);
        scanSeriesCall.process(callbackId, action, params);
    }

    private void getCosObjectUrl(String callbackId, String action, String params) {
        AbstractCall getCosObjectUrlCall = new GetCosObjectUrlCall(context, jsCall);
        getCosObjectUrlCall.process(callbackId, action, params);
    }

    private void setStatusBarStyle(String callbackId, String action, String params) {
        AbstractCall setStatusBarStyleCall = new SetStatusBarStyleCall(context, jsCall);
        setStatusBarStyleCall.process(callbackId, action, params);
    }

    private void bluetoothStatus(String callbackId, String action, String params) {
        AbstractCall bluetoothStatusCall = new BluetoothStatusCall(context, jsCall);
        bluetoothStatusCall.process(callbackId, action, params);
    }

    private void openBlueToothList(String callbackId, String action, String params) {
        AbstractCall openBluetoothListCall = new OpenBluetoothListCall(context, jsCall);
        openBluetoothListCall.process(callbackId, action, params);
    }

    private void statusBarHeight(String callbackId, String action, String params) {
        AbstractCall statusBarHeightCall = new StatusBarHeightCall(context, jsCall);
        statusBarHeightCall.process(callbackId, action, params);
    }

    private void openMessage(String callbackId, String action, String params) {

    }

    private void imageToBase64(String callbackId, String action, String params) {
        AbstractCall imageToBase64Call = new ImageToBase64Call(context, jsCall);
        imageToBase64Call.process(callbackId, action, params);
    }

    /**
     * quitAndCallBack and quit use separate call classes. The action string is passed through as
     * the page sent it, with its original case, so "QUIT" arrives as "QUIT".
     */
    private void quitAndCallback(String callbackId, String action, String params) {
        AbstractCall quitAndCallbackCall = new QuitAndCallbackCall(context, jsCall);
        quitAndCallbackCall.process(callbackId, action, params);
    }

    private void quit(String callbackId, String action, String params) {
        AbstractCall quitCall = new QuitCall(context, jsCall);
        quitCall.process(callbackId, action, params);
    }

    private void audioPlay(String callbackId, String action, String params) {
        AbstractCall audioPlayCall = new AudioPlayCall(context, jsCall);
        audioPlayCall.process(callbackId, action, params);
    }

    private void galleryView(String callbackId, String action, String params) {
        AbstractCall galleryViewCall = new GalleryViewCall(context, jsCall);
        galleryViewCall.process(callbackId, action, params);
    }

    private void deviceInfo(String callbackId, String action, String params) {
        AbstractCall deviceInfo = new DeviceInfoCall(context, jsCall);
        deviceInfo.process(callbackId, action, params);
    }

    private void loginInfo(String callbackId, String action, String params) {
        AbstractCall loginInfoCall = new LoginInfoCall(context, jsCall);
        loginInfoCall.process(callbackId, action, params);
    }

    private void scanCode(String callbackId, String action, String params) {
        AbstractCall scanCodeCall = new ScanCodeCall(context, jsCall);
        scanCodeCall.process(callbackId, action, params);
    }

    private void downloadFile(String callbackId, String action, String params) {
        AbstractCall downloadFileCall = new DownloadFileCall(context, jsCall);
        downloadFileCall.process(callbackId, action, params);
    }

    /**
     * Typed as CancelRequestCall rather than AbstractCall so it can be given the four-argument
     * process that also takes requestParam. It receives the same map instance that httpRequest
     * passes.
     */
    private void cancelRequest(String callbackId, String action, String params) {
        CancelRequestCall cancelRequestCall = new CancelRequestCall(context, jsCall);
        cancelRequestCall.process(callbackId, action, params, requestParam);
    }

    /**
     * Passes the shared requestParam, so a later cancelRequest message handled by this same
     * interface receives the same map. A new XWebJSInterface starts with an empty map.
     */
    private void httpRequest(String callbackId, String action, String params) {
        HttpRequestCall httpRequestCall = new HttpRequestCall(context, jsCall);
        httpRequestCall.process(callbackId, action, params, requestParam);
    }

    private void printTicket(String callbackId, String action, String params) {
        AbstractCall printTicketCall = new PrintTicketCall(context, jsCall);
        printTicketCall.process(callbackId, action, params);
    }

    /**
     * base64ToAlbum and imageToBase64 are separate actions with separate call classes. params is
     * handed over as the raw string from the message, so each call class reads its own fields.
     */
    private void base64ToAlbum(String callbackId, String action, String params) {
        AbstractCall base64ToAlbumCall = new Base64ToAlbumCall(context, jsCall);
        base64ToAlbumCall.process(callbackId, action, params);
    }

    private void wechatAuth(String callbackId, String action, String params) {
        AbstractCall wechatAuthCall = new WechatAuthCall(context, jsCall);
        wechatAuthCall.process(callbackId, action, params);
    }

    private void chooseImage(String callbackId, String action, String params) {
        AbstractCall chooseImageCall = new ChooseImageCall(context, jsCall);
        chooseImageCall.process(callbackId, action, params);
    }

    private void takePicture(String callbackId, String action, String params) {
        AbstractCall takePictureCall = new TakePictureCall(context, jsCall);
        takePictureCall.process(callbackId, action, params);
    }

    private void chooseFile(String callbackId, String action, String params) {
        AbstractCall chooseFileCall = new ChooseFileCall(context, jsCall);
        chooseFileCall.process(callbackId, action, params);
    }

    private void openFile(String callbackId, String action, String params) {
        AbstractCall openFileCall = new OpenFileCall(context, jsCall);
        openFileCall.process(callbackId, action, params);
    }

    private void uploadToCos(String callbackId, String action, String params) {
        AbstractCall uploadToCosCall = new UploadToCosCall(context, jsCall);
        uploadToCosCall.process(callbackId, action, params);
    }

    /**
     * gpsInfo and openGpsSetting are separate actions; this class never calls one from the other,
     * so any sequence between them is up to the page.
     */
    private void gpsInfo(String callbackId, String action, String params) {
        AbstractCall gpsInfo = new GpsInfoCall(context, jsCall);
        gpsInfo.process(callbackId, action, params);
    }

    private void openGpsSetting(String callbackId, String action, String params) {
        AbstractCall openGpsSetting = new OpenGpsSettingCall(context, jsCall);
        openGpsSetting.process(callbackId, action, params);
    }
}
