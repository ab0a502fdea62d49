/*
 * Maps integer result codes to a pair of Chinese and English reason texts and picks one of them by
 * locale. The static block fills the shared REASONS table once, when the class is first used.
 * getReason(code, Context) resolves the context's primary locale and delegates to getReason(code,
 * Locale), which looks up the pair through findReasonPair. The codes are grouped by area, for
 * example 0x12xx for scanning and 0x13xx for payment.
 */
package service.binding;

import android.content.Context;
import android.os.Build;
import android.util.Pair;
import android.util.SparseArray;

import java.util.Locale;

/**
 * 错误信息
 */
public class ErrorMessages {

    /**
     * Shared table keyed by code, with the Chinese text as first and the English text as second.
     * It is declared above the static block, so it already exists when that block's addReason
     * calls run in textual order.
     */
    public static final SparseArray<Pair<String, String>> REASONS = new SparseArray<>();

    /**
     * 添加错误信息，用于内部注册错误信息
     */
    public static void addReason(int code, String zh, String en) {
        // Stores zh as first and en as second; registering a code that already exists replaces its
        // earlier pair.
        Pair reason = new Pair(zh, en);
        REASONS.put(code, reason);
    }

    /**
     * Expects a non-null locale, and the choice is binary: Chinese text or English text, with no
     * other language.
     */
    public static String getReason(int code, Locale locale) {
        // Compares only the language, so zh_CN, zh_TW and plain zh all select Chinese and every
        // other language gets English; for example, getReason(0x1202, Locale.US) returns
        // "canceled".
        if (locale.getLanguage().equals(new Locale("zh").getLanguage())) {
            return findReasonPair(code).first;
        } else {
            return findReasonPair(code).second;
        }
    }

    public static Pair<String, String> findReasonPair(int code) {
        // An unregistered code such as 0x1FFF yields a pair of two empty strings, so getReason
        // returns an empty string for it rather than throwing.
        Pair<String, String> result = REASONS.get(code);
        if (result == null) {
            result = new Pair<>("", "");
        }
        return result;
    }

    public static String getReason(int code, Context context) {
        Locale locale;
        // Android N and later expose a locale list whose first entry is the preferred one; earlier
        // releases only have the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        // Delegates so that both overloads share the same language rule.
        return getReason(code, locale);
    }

    // 通用错误信息
    // 服务断开连接
    private static final int RESULT_DISCONNECTED = 0x0100;
    // 服务未找到
    private static final int RESULT_NOTFOUND = 0x0101;
    // 未找到方法
    private static final int RESULT_METHOD_NOTFOUND = 0x0102;
    // 服务不可用
    private static final int RESULT_UNAVILABLE = 0x0103;
    // 参数错误
    private static final int RESULT_PARAMETER_ERROR = 0x0104;
    // 连接服务错误信息
    // 配件未找到
    private static final int RESULT_ACCESSORY_NOTFOUND = 0x012C;
    // 通讯错误信息 无
    // 设备错误信息
    // 设备连接失败
    private static final int RESULT_DEV_CONNECT_FAILED = 0x0201;
    // 设备不支持
    private static final int RESULT_DEV_UNSUPPORTED = 0x0203;
    // 刷卡错误信息
    // 取消读卡
    private static final int RESULT_RSP_CANCEL = 0x1004;
    // 读卡失败
    private static final int RESULT_RSP_READ_FAIL = 0x1005;
    // 写卡失败
    private static final int RESULT_RSP_WRITE_FAIL = 0x1006;
    // 打印错误信息
    // 打印失败
    private static final int PRINTER_FAIL = 0x1101;
    // 打印机连接失败
    private static final int PRINTER_CONNECT_FAIL = 0x1102;
    // 打印机缺纸
    private static final int PRINTER_NO_PAPER = 0x1104;
    // 打印机过热
    private static final int PRINTER_OVER_HEAT = 0x1105;
    // 打印机忙
    private static final int PRINTER_BUSY = 0x1106;
    // 取消打印
    private static final int PRINTER_CANCEL = 0x1107;
    // 未找到打印机
    private static final int PRINTER_NOT_FOUND = 0x1108;
    // 未匹配打印机
    private static final int PRINTER_UNCONNECTED = 0x1109;
    // 打印数据发送失败
    private static final int PRINTER_DATA_SEND_FAIL = 0x110A;
    // 打印机未就绪
    private static final int PRINTER_NO_READY = 0x110B;
    // 扫码错误信息
    // 扫码失败
    private static final int SCAN_FAIL = 0x1201;
    // 取消扫码
    private static final int SCAN_CANCEL = 0x1202;
    // 扫码超时
    private static final int SCAN_TIMEOUT = 0x1203;
    // 不支持
    private static final int SCAN_UNSUPPORTED = 0x1204;
    // 支付错误信息
    // 支付失败
    private static final int PAY_FAIL = 0x1301;
    // 取消支付
    private static final int PAY_CANCEL = 0x1302;
    // reference重复
    private static final int PAY_REFID_REPEAT = 0x1303;
    // PaymentType为空
    private static final int PAY_EMPTY_PAYTYPE = 0x1304;
    // refNo为空
    private static final int PAY_EMPTY_REFNO = 0x1305;
    // approvalCode为空
    private static final int PAY_EMPTY_APPROVALCODE = 0x1306;
    // 未找到原交易
    private static final int PAY_EMPTY_ORIGINTRAN = 0x1307;
    // 查询交易异常
    private static final int PAY_QUREY_TRAN_FAIL = 0x1308;
    // 交易忙
    private static final int PAY_BUSY = 0x1309;
    // 付款码为空
    private static final int PAY_EMPTY_COPOSITECODE = 0x130A;
    // 读卡错误信息
    // 卡片未放置
    private static final int CARD_NOT_PRESENTED = 0x1001;
    // 读卡器异常
    private static final int CARD_READER_ERROR = 0x1002;
    // 读卡超时
    private static final int READ_CARD_TIMEOUT = 0x1003;
    // 刷卡错误信息
    // 不支持读卡
    private static final int SWIPE_NOTSUPPORT = 0x1401;
    // 无法开启读卡器
    private static final int SWIPE_CANNOT_OPEN = 0x1402;
    // 刷卡失败
    private static final int SWIPE_FAIL = 0x1403;
    // 刷卡超时
    private static final int SWIPE_TIMEOUT = 0x1404;
    // 取消读卡
    private static final int SWIPE_CANCEL = 0x1405;
    // 不支持银联卡
    private static final int SWIPE_UNIONPAY_NOLLSUPPORT = 0x1406;
    // token获取失败
    private static final int TOKEN_FAIL = 0x1501;
    // 参数错误
    private static final int NOTE_PARA_ERR = 0x1518;
    // 开启失败
    private static final int NOTE_FAIL = 0x1519;
    // 人脸识别错误信息
    // 未初始化
    private static final int NO_INIT = 0x1770;
    // 未识别到人脸
    private static final int NO_FACE = 0x1771;
    // 服务被占用
    private static final int SERVICE_BUSY = 0x1772;
    // 摄像头打开失败
    private static final int CAMERA_FAIL = 0x1773;

    static {
        // 通用错误信息
        addReason(RESULT_DISCONNECTED, "服务已断开","service disconnected");
        // Registration runs once, during class initialization, before any lookup can reach
        // REASONS.
        addReason(RESULT_NOTFOUND, "未找到服务", "service not found");
        addReason(RESULT_METHOD_NOTFOUND, "未找到方法", "method not found");
        addReason(RESULT_UNAVILABLE, "服务不可用", "unavailable");
        addReason(RESULT_PARAMETER_ERROR, "方法参数错误", "parameter error");
        // 连接服务错误信息
        addReason(RESULT_ACCESSORY_NOTFOUND, "未找到配件", "accessory not found");
        // 通讯错误信息 无
        // 设备错误信息
        addReason(RESULT_DEV_CONNECT_FAILED, "设备连接失败", "device connect failed");
        addReason(RESULT_DEV_UNSUPPORTED, "设备不支持", "device unsupported");
        // 刷卡错误信息
        addReason(RESULT_RSP_CANCEL, "取消读卡", "canceled");
        addReason(RESULT_RSP_READ_FAIL, "读卡失败", "read failed");
        addReason(RESULT_RSP_WRITE_FAIL, "写卡失败", "write failed");
        // 打印错误信息
        // 打印失败
        addReason(PRINTER_FAIL, "打印失败", "print failed");
        addReason(PRINTER_CONNECT_FAIL, "打印机连接失败", "printer connect failed");
        addReason(0x1103, "打印数据解析失败", "");
        addReason(PRINTER_NO_PAPER, "缺纸", "out of paper");
        addReason(PRINTER_OVER_HEAT, "打印机过热", "");
        // Several codes share the same English text, such as "busy" here and for PAY_BUSY, or
        // "canceled" for the scan, print, pay and card cancel codes, so the text alone does not
        // identify the code.
        addReason(PRINTER_BUSY, "打印机忙", "busy");
        addReason(PRINTER_CANCEL, "取消打印", "canceled");
        addReason(PRINTER_NOT_FOUND, "未找到打印机", "printer not found");
        addReason(PRINTER_UNCONNECTED, "未匹配打印机", "printer unconnected");
        addReason(PRINTER_DATA_SEND_FAIL, "数据发送失败", "data send failed");
        addReason(PRINTER_NO_READY, "打印机未就绪", "printer unready");
        // 扫码错误信息
        addReason(SCAN_FAIL, "扫码失败", "scan failed");
        addReason(SCAN_CANCEL, "取消扫码", "canceled");
        addReason(SCAN_TIMEOUT, "扫码超时", "timeout");
        addReason(SCAN_UNSUPPORTED, "不支持", "unsupported");
        // 支付错误信息
        addReason(PAY_FAIL, "支付失败", "payment failed");
        addReason(PAY_CANCEL, "取消支付", "canceled");
        addReason(PAY_REFID_REPEAT, "referenceId 重复", "repeat referenceId");
        addReason(PAY_EMPTY_PAYTYPE, "PaymentType 为空", "PaymentType must not null");
        addReason(PAY_EMPTY_REFNO, "refNo 为空", "refNo must not null");
        addReason(PAY_EMPTY_APPROVALCODE, "approvalCode 为空", "approvalCode must not null");
        addReason(PAY_EMPTY_ORIGINTRAN, "未找到原交易", "transaction not found");
        addReason(PAY_QUREY_TRAN_FAIL, "查询交易详情失败", "query transaction failed");
        addReason(PAY_BUSY, "交易忙", "busy");
        addReason(PAY_EMPTY_COPOSITECODE, "付款码为空", "payment code must not null");
        // 读卡错误信息
        addReason(CARD_NOT_PRESENTED, "卡片未放置", "card not presented");
        // Card-reader codes 0x1001 to 0x1003 sit in the same 0x10xx range as RESULT_RSP_CANCEL and
        // its neighbours, 0x1004 to 0x1006.
        addReason(CARD_READER_ERROR, "读卡器异常", "card reader failed");
        addReason(READ_CARD_TIMEOUT, "读卡超时", "timeout");
        // 刷卡错误信息
        addReason(SWIPE_NOTSUPPORT, "不支持读卡", "card reader unsupported");
        addReason(SWIPE_CANNOT_OPEN, "无法开启读卡器", "can not open");
        addReason(SWIPE_FAIL, "刷卡失败", "swipe error");
        addReason(SWIPE_TIMEOUT, "刷卡超时", "timeout");
        // Has the same texts as RESULT_RSP_CANCEL but a separate code: 0x1405 against 0x1004.
        addReason(SWIPE_CANCEL, "取消读卡", "canceled");
        addReason(SWIPE_UNIONPAY_NOLLSUPPORT, "不支持银联卡", "unionpay unsupported");
        // The token and note codes fall under the swipe heading but use the 0x15xx range;
        // NOTE_PARA_ERR shares its English text with RESULT_PARAMETER_ERROR.
        addReason(TOKEN_FAIL, "token 获取失败", "token acquisition failed");
        addReason(NOTE_PARA_ERR, "参数错误", "parameter error");
        addReason(NOTE_FAIL, "开启失败", "failed to open");
        // 人脸识别错误信息
        addReason(NO_INIT, "人脸识别sdk未初始化", "faceID sdk uninitialized");
        addReason(NO_FACE, "未识别到人脸", "unrecognized face");
        addReason(SERVICE_BUSY, "服务被占用", "service is busy");
        addReason(CAMERA_FAIL, "摄像头打开失败", "fail to open camera");
    }
}
