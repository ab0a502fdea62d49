/*
 * Fluent builder that fills one Bundle with settings: each setter writes under one KEY_ constant
 * and returns the builder so calls can chain, and getBundle hands back the Bundle itself. For
 * example, new ParamBuilder().setLED(true).setVolume(5).getBundle() holds LED=true and VOLUME=5.
 * Calling a setter twice keeps only the last value for that key.
 */
package service.binding;

import android.os.Bundle;

public class ParamBuilder {
    // 设置参数

    // 交易金额 类型：String
    public static final String KEY_AMOUNT = "AMOUNT";
    // 通讯参数
    public static final String KEY_COMM = "COMM";
    // 设备序列号
    public static final String KEY_SN = "SN";
    public static final String KEY_PN = "PN";
    // 序列号 类型：String
    public static final String KEY_CSN = "CSN";
    // 产品id
    public static final String KEY_PID = "PID";
    // 厂商id
    public static final String KEY_VID = "VID";

    // 应用信息
    public static final String KEY_APP = "APP";
    public static final String KEY_BOOT = "BOOT";

    public static final String KEY_MASTER="MASTER";

    // 指示灯 类型:boolean
    public static final String KEY_LED="LED";
    // 音量 类型:Int
    public static final String KEY_VOLUME="VOLUME";
    // 提示音 类型:String
    public static final String KEY_VOICE="VOICE";
    // 前缀 类型:String
    public static final String KEY_PREFIX="PREFIX";
    // 后缀 类型:String
    public static final String KEY_SUFFIX="SUFFIX";
    // 开关 类型:boolean
    public static final String KEY_SWITCH="SWITCH";
    // 提示 类型:String
    public static final String KEY_PROMPT="PROMPT";
    // 是否以回车键结束输入 类型：boolean
    public static final String KEY_ENTER="ENTER";
    /**
     * Public and handed out by reference, so changes made through getBundle or made directly show
     * up in later builder calls, and the other way round.
     */
    public Bundle bundle = new Bundle();

    public Bundle getBundle() {
        return bundle;
    }

    public ParamBuilder setAmount(String amount) {
        bundle.putString(KEY_AMOUNT, amount);
        return this;
    }

    public ParamBuilder setBundle(Bundle bundle) {
        // Replaces rather than merges: values set earlier stay only in the old Bundle, and later
        // setters write into the passed Bundle, which the caller still shares. A null argument
        // makes later setters throw NullPointerException.
        this.bundle = bundle;
        return this;
    }

    public ParamBuilder setCSN(String CSN) {
        bundle.putString(KEY_CSN, CSN);
        return this;
    }

    public ParamBuilder setEnable(boolean enable) {
        // Stored under KEY_SWITCH, not under a key named after the method.
        bundle.putBoolean(KEY_SWITCH, enable);
        return this;
    }

    public ParamBuilder setEndWithEnter(boolean endWithEnter) {
        bundle.putBoolean(KEY_ENTER, endWithEnter);
        return this;
    }

    /**
     * 设置指示灯
     */
    public ParamBuilder setLED(boolean isOn) {
        bundle.putBoolean(KEY_LED, isOn);
        return this;
    }

    public ParamBuilder setPrefix(String prefix) {
        bundle.putString(KEY_PREFIX, prefix);
        return this;
    }

    public ParamBuilder setPrompt(String prompt) {
        bundle.putString(KEY_PROMPT, prompt);
        return this;
    }

    public ParamBuilder setSuffix(String suffix) {
        bundle.putString(KEY_SUFFIX, suffix);
        return this;
    }

    public ParamBuilder setVoice(String audio) {
        bundle.putString(KEY_VOICE, audio);
        return this;
    }

    /**
     * 设置音量
     */
    public ParamBuilder setVolume(int volume) {
        // Any int is stored as given; no range is enforced here.
        bundle.putInt(KEY_VOLUME, volume);
        return this;
    }
}
