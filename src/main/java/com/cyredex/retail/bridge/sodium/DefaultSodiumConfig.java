/*
 * Supplies fixed fallback settings for the ISodiumConfig contract. It carries no key material of
 * its own, and gives constant parameter names for passing nonces and public keys between server
 * and client.
 */
package com.cyredex.retail.bridge.sodium;

/**
 * 默认加密配置文件
 *
 */
public class DefaultSodiumConfig implements ISodiumConfig {

    @Override
    public String getServerPublicKey() {
        return "";
    }

    @Override
    public String getServerSecretKey() {
        return null;
    }

    @Override
    public String getClientPublicKey() {
        return "";
    }

    @Override
    public String getClientSecretKey() {
        return "";
    }

    @Override
    public String getServerNonceName() {
        return "x-server-nonce";
    }

    @Override
    public String getClientNonceName() {
        return "x-client-nonce";
    }

    @Override
    public String getServerPublicKeyName() {
        return "x-server-pubkey";
    }

    /**
     * Both secret-key-name getters return null rather than a name, so a caller reading them must
     * handle null.
     */
    @Override
    public String getServerSecretKeyName() {
        return null;
    }

    @Override
    public String getClientPublicKeyName() {
        return "x-client-pubkey";
    }

    @Override
    public String getClientSecretKeyName() {
        return null;
    }
}
