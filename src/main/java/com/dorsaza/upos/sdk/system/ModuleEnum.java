/*
 * Device-information keys, where each constant carries the string that toString reports in place
 * of the constant's name.
 */
package com.dorsaza.upos.sdk.system;

import printer4.BaseCallback2;

/**
 * 设备信息字符串的枚举类
 */
public enum ModuleEnum implements BaseCallback2 {
    /**
     * Most keys are the constant name in lowercase, but IS_COMM_SIG maps to is_common_sig and
     * CHN_CRYPT_ALG maps to is_support_chn_crypt_alg.
     */
    VENDOR("vendor"),                                   /**< 表示获取设备的厂商 */
	MODEL("model"),                                     /**< 表示获取设备的型号 */
    OS_VER("os_ver"),                                   /**< 表示获取设备OS的版本 */
    SN("sn"),                                           /**< 表示获取设备的序列号 */
    SERVICE_VER("service_ver"),                         /**< 表示获取设备服务的版本 */
    SDK_VER("sdk_ver"),                                 /**< 表示获取SDK的版本 */
	IS_COMM_SIG("is_common_sig"),                       /**< 该ROM是否是通版签名 */
    TID_SN("tid_sn"),                                   /**< TID的序列号 */
    CHN_CRYPT_ALG("is_support_chn_crypt_alg"),          /**< 设备是否支持国密算法 */
    IS_SUPPORT_SCRIPT_PRINT("is_support_script_print"), /**< 设备是否支持脚本打印 */
    IS_SUPPORT_RF_SPEEDUP("is_support_rf_speedup"),     /**< 设备是否支持射频加速 */
    IS_SUPPORT_SCAN_OPTIMIZE("is_support_scan_optimize"), /**< 设备是否支持扫描优化 */
    IS_SUPPORT_WIFIPROBE("is_support_wifiprobe"),       /**< 设备是否支持WIFIProbe */
    IS_SUPPORT_MULTIPRINTER("is_support_multiprinter"), /**< 设备是否支持多打印头 */
    IS_SUPPORT_GETCARDNO("is_support_getcardno"),       /**< 设备是否支持卡号获取 */
    COMMON_ROM_VER("common_rom_ver"),                   /**< 通版ROM的版本 */
    IS_SUPPORT_WHITELIST("is_support_whitelist"),       /**< 设备是否支持白名单机制 */
    IS_SUPPORT_SETKEY("is_support_setkey"),             /**< 设备是否支持设置密钥 */
    COMMON("common"),                                   /**< 表示获取通版信息 */
    ;
    
    public String mInfo;
    private ModuleEnum(String info) {
        mInfo = info;
    }
    
    /**
     * Because toString is overridden, concatenation and String.valueOf give mInfo, so SN prints as
     * sn. name() still returns SN, and valueOf must be given the constant name rather than the
     * key.
     */
    @Override
    public String toString() {
        return mInfo;
    }
}
