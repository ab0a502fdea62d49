/*
 * Contract for reversible string transforms keyed by a string.
 */
package cn.fenvonix.common.crypt;

/**
 * 加密解密
 */

public interface ICrypto {
    public String encode(String key, String content);

    public String decode(String key, String content);
}
