package com.cyredex.mall.assistant.web

/**
 * Action names exchanged with page scripts; each string must match the name the page sends
 * exactly, so renaming one breaks that call.
 */
interface Constants {
    companion object {

        /**
         * Action asking the container to open another web page.
         */
        const val SWITCH_CLIENT = "newWebPage"
        /**
         * Name under which the bridge object is exposed to page scripts; pages must use this exact
         * name.
         */
        const val OBJECT_NAME = "THJSBridge"
        /**
         * A second exposed object name, separate from the main bridge.
         */
        const val OBJECT_PRINTER = "LZPrinter"

        //TODO 打印小票
        const val PRINT_TICKET = "printTicket"

        /**
         * String values, not constant names, are what pages match on, so keep the value when
         * renaming.
         */
        const val HTTP_REQUEST = "httpRequest"

        //TODO 照片选择
        const val CHOOSE_IMAGE = "chooseImage"

        //TODO 文件选择
        const val CHOOSE_FILE = "chooseFile"

        //TODO 扫码
        const val SCAN_CODE = "scanQrcode"

        //TODO 连扫
        const val SCAN_SERIES = "scanQrcodeSeries"

        //TODO 设备信息
        const val DEVICE_INFO = "getDeviceInfo"

        //TODO 扫码枪
        const val SCANGUN_RESULT = "infraRed"

        //TODO 本地信息存取value
        const val SET_STORAGE_VALUE = "setStorageItem"//存储
        /**
         * Pairs with the store action above; both must agree on the key the page passes.
         */
        const val GET_STORAGE_VALUE = "getStorageItem"//取出

        //TODO 获取登录信息
        const val LOGIN_INFO = "getLoginInfo"

        //TODO 打开电子签名
        const val GET_SIGN_ELECTRONIC = "openEworkVisa"

        //TODO 打开实名认证
        const val GET_OPEN_REAL_IDENTIFY = "openEworkCertification"

        //TODO 打开协议
        const val GET_OPEN_PROTOCOL = "openEworkProtocol"

        //TODO 打开钱包
        const val OPEN_WALLET = "openEworkWallet"

        //TODO 打开推广
        const val OPEN_PROMOTE = "openEworkPromote"

        //TODO 设备工具条高度
        const val GET_TOOLBAR_HEIGHT = "getDeviceToolbar"

        //TODO 绑定银行卡
        const val BIND_BANK_CARD = "bindEworkBankCard"

        //TODO 关闭Web容器
        const val QUIT = "quit"
        /**
         * Unlike the plain quit action, this one carries a callback for the page.
         */
        const val QUITANDCALLBACK = "quitAndCallBack"

        //TODO 下载文件
        const val DOWNLOADFILE = "downloadFile"
        //上传文件
        const val UPLOADFILE = "uploadFile"
        //上传到cos
        const val UPLOADTOCOS = "uploadToCos"
        //取消上传下载
        const val CANCLEREQUEST = "cancelRequest"
        //获取cos url
        const val GETCOSOJECTURL = "getCosObjectUrl"


        //push   bridge
        const val PUSH = "THPush"

        //TODO 发起手机系统分享功能
        const val SHARE = "share"

        //TODO 定位信息
        const val GPS_INFO = "gpsInfo"

        //TODO 蓝牙状态
        const val BLUETOOTH_STATUS = "bluetoothStatus"

        //TODO 打开手机设置界面
        const val SETTING_PAGE = "openSettingPage"

        //TODO 打开短信
        const val OPENMESSAGE = "openMessage"
        //TODO 打开系统地图
        const val NAV_MAP = "mapNavigation"
        /**
         * TODO 扫码结果回调
         */
        //系统常用标准扫码
        const val REQUEST_SCAN_NORMAL = 1001
        //连续扫码
        const val REQUEST_SCAN_SERIES = 1002
        /**
         * TODO 电子签名回调
         */
        //签名
        const val REQUEST_SIGN = 1003
        /**
         * TODO 实名认证回调
         */
        const val REQUEST_REAL = 1004
        /**
         * TODO 人脸认证
         */
        const val REQUEST_IMPROVE = 1005

        //拍照
        const val REQUEST_TAKE_PHOTO = 1006
        //TODO 获取App版本信息
        const val GETVERSION = "getVersion"
        //TODO 获取app信息
        const val GETAPPINFO = "getAppInfo"


        /**
         * The request codes above are integers used to match returned results, so each must stay
         * unique among them.
         */
        const val STATUSBARHEIGHT = "statusBarHeight"
        const val BASE64TOALBUM = "base64ToAlbum"
        const val IMAGETOBASE64 = "imageToBase64"
        const val OPENFILE = "openFile"
        const val TAKEPICTURE = "takePicture"
        const val WECHATAUTH = "wechatAuth"

        /**
         * These action strings are compared as is, including case.
         */
        const val GALLERY_VIEW = "viewGallery"
        const val AUDIO_PLAY = "playAudio"

        /**
         * Opening device lists and settings screens is routed through these action names.
         */
        const val OPENBLUETOOTHLIST = "openBluetoothList"

        const val OPENGPSSETTING = "openGpsSetting"

        /**
         * The style value arrives through ColorBean as an integer, default 0.
         */
        const val SETSTATUSBARSTYLE = "setStatusBarStyle"
        const val OPENRINGING = "openRinging"
        const val OPEN_MAP = "openMap"
        /**
         * A plain word used as an action value; keep it distinct from other action strings.
         */
        const val RETURN = "return"
    }
}
