/*
 * Throwable that is also Parcelable and identifies a failure by an int code, with the code
 * constants grouped by area. A non-empty caller-supplied reason takes priority in getReason() and
 * getMessage(). When the reason is empty, both look up a text for the code through ErrorMessages
 * in Simplified Chinese, while the Context overloads always look up by code and ignore reason. An
 * optional expansion string carries extra data. In a Parcel the error is written as code, reason,
 * cause and expansion, and read back in that order.
 */
package com.newland.pospp.openapi.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import service.binding.ErrorMessages;

import java.util.Locale;

public class NewlandError extends Throwable implements Parcelable {

    /**
     * 设备ERROR
     **/
    public static final int CAPABILITY_DISCONNECTED = 256; //能力链接中断、断开
    /**
     * These are decimal, not hex: 256 is 0x100, so this group runs from 0x100 to 0x104.
     */
    public static final int CAPABILITY_NOT_FOUND = 257; //未发现能力
    public static final int CAPABILITY_METHOD_NOT_FOUND = 258; //能力对应的接口未找到
    public static final int CAPABILITY_UNAVAILABLE = 259; //能力暂时不可使用
    public static final int CAPABILITY_METHOD_PARAMS_ERROR = 260; //错误调用参数异常
    public static final int DEVICE_CONNECT_FAILED = 513; //设备连接失败
    public static final int DEVICE_UNSUPPORTED = 515; //不支持该设备
    public static final int ACCESSORY_NOT_FOUND = 300; //外接设备未找到
    /**
     * 打印ERROR
     **/
    public static final int PRINT_FAILED = 0x1101; //未知打印失败
    public static final int PRINT_CONNECT_FAILED = 0x1102; //打印链接失败
    public static final int PRINT_PARSE_FAILED = 0x1103; //打印解析失败
    public static final int PRINT_OUTOF_PAPER = 0x1104; //打印缺纸
    public static final int PRINT_HEAT_LIMITED = 0x1105; //打印过热
    public static final int PRINT_BUSY = 0x1106; //打印忙
    public static final int PRINT_USER_CANCEL = 0x1107; //打印用户放弃
    public static final int PRINTER_NOT_FIND = 0x1108; //打印机未找到
    public static final int NO_CONNECTED_PRINTER = 0x1109; //不存在已连接的打印机
    public static final int PRINT_DATA_SEND_FAILED = 0x110a; //打印数据传输失败
    public static final int PRINT_NOT_READY = 0x110b; //打印机未就绪
    /**
     * 刷卡ERROR
     **/
    public static final int CARD_NOT_PRESENTED = 0x1001; //刷卡未进行
    public static final int CARD_READER_FAILURE = 0x1002; //刷卡设备错误
    public static final int CARD_READER_TIMEOUT = 0x1003; //刷卡设备超时
    public static final int CARD_CANCELED = 0x1004; //刷卡操作放弃
    public static final int CARD_READ_FAILED = 0x1005; //刷卡读卡失败
    public static final int CARD_WRITE_FAILED = 0x1006; //刷卡写卡失败
    /**
     * 厂商ERROR
     **/
    public static final int MERCHANT_FACEID_SDK_NOT_INIT = 0x1770;//业务算法库SDK未初始化
    public static final int MERCHANT_FACE_NOT_FOUND = 0x1771;//FaceID中未找到对应人脸信息
    public static final int MERCHANT_BUSY = 0x1772;//算法库繁忙
    public static final int MERCHANT_CAMERA_OPEN_FAILED = 0x1773;//打开设备客户端失败
    /**
     * 扫描ERROR
     **/
    public static final int SCANNER_FAILED = 0x1201; //扫码失败
    public static final int SCANNER_CANCELED = 0x1202; //扫码取消
    public static final int SCANNER_TIMEOUT = 0x1203; //扫码已超时
    public static final int SCANNER_UNSUPPORT = 0x1204; //不支持扫码
    /**
     * 读卡ERROR
     **/
    public static final int CARD_READER_UNSUPPORT = 0x1401;   //不支持刷卡设备
    public static final int CARD_READER_CANNT_OPEN = 0x1402;   //刷卡设备初始化失败
    public static final int CARD_READER_SWIPE_ERROR = 0x1403;   //磁条信息读取错误
    public static final int CARD_READER_SWIPE_TIMEOUT = 0x1404;   //超时未刷卡
    public static final int CARD_READER_USER_CANCEL = 0x1405;   //用户放弃刷卡,取消刷卡
    public static final int CARD_READER_UNSUPPORT_UNIONPAY = 0x1406;   //此刷卡设备不支持银联卡

    /**
     * 支付ERROR
     **/
    public static final int PAYMENT_FAILED = 0x1301;    //支付业务上送用户检查失败
    public static final int PAYMENT_CANCEL = 0x1302;    //支付业务用户取消操作
    public static final int PAYMENT_REPEAT_REFERENCEID = 0x1303;    //支付时复用流水号
    public static final int PAYMENT_NULL_TYPE = 0x1304;    //支付时支付类型为空
    public static final int PAYMENT_NULL_REFNO = 0x1305;    //支付时参考号为空
    public static final int PAYMENT_NULL_APPROVALCODE = 0x1306;    //支付时授权码为空
    public static final int PAYMENT_QUERY_TRANS_FAILED = 0x1308;    //支付查询交易记录失败
    /**
     * Codes are not declared in numeric order. 0x1307 follows 0x1308, and 0x1309 follows 0x130A,
     * so look codes up by name.
     */
    public static final int PAYMENT_TRANS_NOT_FOUND = 0x1307;    //无法找到交易信息
    public static final int PAYMENT_NULL_CODE = 0x130A;    //支付码为空
    public static final int PAYMENT_BUSY = 0x1309;    //支付处理中
    /**
     * 授权异常 ERROR
     */
    public static final int AUTHORIZATION_TOKEN_ERROR = 0x1501;    //认证错误
    /**
     * 钱箱异常 ERROR
     */
    public static final int CASH_DRAWER_PARAMETER_ERROR = 0x1518;    //参数错误
    public static final int CASH_DRAWER_OPEN_ERROR = 0x1519;    //开钱箱失败
    /**
     * code is final and set by every constructor, while reason and expansion may stay null.
     */
    public final int code;
    public String reason;
    public String expansion;

    public NewlandError(int code) {
        // Without a cause, getCause() returns null and the text comes from the getMessage
        // override.
        super();
        this.code = code;
    }

    public NewlandError(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public NewlandError(int code, String reason) {
        super();
        this.code = code;
        this.reason = reason;
    }

    public NewlandError(int code, String reason, Throwable cause) {
        super(cause);
        this.code = code;
        this.reason = reason;
    }

    public NewlandError(int code, String reason, Throwable cause, String expansion) {
        super(cause);
        this.code = code;
        this.reason = reason;
        this.expansion = expansion;
    }

    public String getReason() {
        // An empty or null reason falls back to the code lookup. For example, new
        // NewlandError(PRINT_BUSY).getReason() returns the Simplified Chinese text for 0x1106.
        if (TextUtils.isEmpty(reason)) {
            return getReason(null);
        }
        return reason;
    }

    /**
     * Returns this so that the reason can be set inline while building the error.
     */
    public NewlandError setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getReason(Context clientcontext) {
        // A null context selects the Simplified Chinese table. This overload never reads the
        // reason field.
        if (null == clientcontext) {
            return ErrorMessages.getReason(code, Locale.SIMPLIFIED_CHINESE);
        }
        return ErrorMessages.getReason(code, clientcontext);
    }

    /**
     * Overriding getMessage makes toString and stack traces show the reason or the looked-up text
     * instead of Throwable's stored message.
     */
    @Override
    public String getMessage() {
        if (TextUtils.isEmpty(reason)) {
            return getReason(null);
        }
        return reason;
    }

    public String getMessage(Context clientcontext) {
        // Identical to getReason(Context): it looks up by code and ignores reason.
        if (null == clientcontext) {
            return ErrorMessages.getReason(code, Locale.SIMPLIFIED_CHINESE);
        }
        return ErrorMessages.getReason(code, clientcontext);
    }

    public int getCode() {
        return code;
    }

    public void setExpansion(String expansion) {
        this.expansion = expansion;
    }

    public String getExpansion() {
        return expansion;
    }

    /**
     * implements <b>Parcelable</b>
     **/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel: code, reason, cause, expansion.
        dest.writeInt(code);
        dest.writeString(reason);
        // A null cause is written as null, and a non-null one is Java-serialized along with
        // everything it references.
        dest.writeSerializable(getCause());
        dest.writeString(expansion);
    }

    public static final Creator<NewlandError> CREATOR = new Creator<NewlandError>() {

        @Override
        public NewlandError createFromParcel(Parcel source) {
            // Fields are read in write order: code and reason first, then cause, then expansion.
            int code = source.readInt();
            String reason = source.readString();
            String expansion = null;
            Throwable throwable = null;
            // A failed cause read is printed and leaves the cause null, and the expansion read
            // still runs. The result is always built through the four-argument constructor.
            try {
                throwable = (Throwable) source.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                expansion = source.readString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new NewlandError(code, reason, throwable, expansion);
        }

        @Override
        public NewlandError[] newArray(int size) {
            return new NewlandError[size];
        }
    };
}
