package com.cyredex.retail.bridge.sodium;

/**
 * 加密配置接口
 *
 */
public interface ISodiumConfig {
    /**
     * 获取服务器公钥
     *
     * @return 服务器公钥。
     */
    String getServerPublicKey();

    /**
     * 获取服务器端私钥
     *
     * @return 服务器端私钥。
     */
    String getServerSecretKey();

    /**
     * 获取客户端使用的公钥
     *
     * @return 客户端公钥。
     */
    String getClientPublicKey();

    /**
     * 获取客户端使用的私钥
     *
     * @return 客户端私钥。
     */
    String getClientSecretKey();


    /**
     * 服务端向客户端传递的nonce参数名
     *
     * @return 返回nonce参数名。
     */
    String getServerNonceName();

    /**
     * 客户端向服务端传递的nonce参数名
     *
     * @return 返回nonce参数名。
     */
    String getClientNonceName();

    /**
     * 服务端向客户端传递的公钥参数名
     *
     * @return 返回公钥参数名。
     */
    String getServerPublicKeyName();

    /**
     * 服务端的私钥参数名
     *
     * @return 返回私钥参数名。
     */
    String getServerSecretKeyName();

    /**
     * 客户端向服务端传递的公钥参数名
     *
     * @return 返回公钥参数名。
     */
    String getClientPublicKeyName();

    /**
     * 客户端的私钥参数名
     *
     * @return 返回私钥参数名。
     */
    String getClientSecretKeyName();


}
