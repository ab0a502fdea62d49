/*
 * Holds encryption settings in mutable public fields, which are filled through chained setter
 * methods and read back through the ISodiumConfig getters. Each setter stores one value and
 * returns the same instance. Nothing is defaulted, so any field never set stays null, unlike
 * DefaultSodiumConfig's fixed names. Because the fields can also be assigned directly, a getter
 * returns whatever was last written by either route.
 */
package com.cyredex.retail.bridge.sodium;

/**
 * 加密配置文件
 */
public class SodiumConfig implements ISodiumConfig {
    /**
     * The four keys are kept as strings exactly as given, with no decoding or length check here.
     */
    public String serverPublicKey;
    public String serverSecretKey;
    public String clientPublicKey;
    public String clientSecretKey;

    /**
     * These are the parameter names under which nonces and keys are passed between server and
     * client, as described by the interface.
     */
    public String serverNonceName;
    public String clientNonceName;
    public String serverPublicKeyName;
    public String serverSecretKeyName;
    public String clientPublicKeyName;
    public String clientSecretKeyName;

    /**
     * Each setter returns this, so a whole config can be built in one expression, e.g. new
     * SodiumConfig().serverNonceName("x-server-nonce").clientNonceName("x-client-nonce"). A later
     * call for the same field overwrites the earlier value.
     */
    public SodiumConfig serverPublicKey(String serverPublicKey) {
        this.serverPublicKey = serverPublicKey;
        return this;
    }

    public SodiumConfig serverSecretKey(String serverSecretKey) {
        this.serverSecretKey = serverSecretKey;
        return this;
    }

    public SodiumConfig clientPublicKey(String clientPublicKey) {
        this.clientPublicKey = clientPublicKey;
        return this;
    }

    public SodiumConfig clientSecretKey(String clientSecretKey) {
        this.clientSecretKey = clientSecretKey;
        return this;
    }

    public SodiumConfig serverNonceName(String serverNonceName) {
        this.serverNonceName = serverNonceName;
        return this;
    }


    public SodiumConfig clientNonceName(String clientNonceName) {
        this.clientNonceName = clientNonceName;
        return this;
    }


    public SodiumConfig serverPublicKeyName(String serverPublicKeyName) {
        this.serverPublicKeyName = serverPublicKeyName;
        return this;
    }

    public SodiumConfig serverSecretKeyName(String serverSecretKeyName) {
        this.serverSecretKeyName = serverSecretKeyName;
        return this;
    }

    public SodiumConfig clientPublicKeyName(String clientPublicKeyName) {
        this.clientPublicKeyName = clientPublicKeyName;
        return this;
    }

    public SodiumConfig clientSecretKeyName(String clientSecretKeyName) {
        this.clientSecretKeyName = clientSecretKeyName;
        return this;
    }


    /**
     * Getters hand back the stored field unchanged, including null for anything never set.
     */
    @Override
    public String getServerPublicKey() {
        return this.serverPublicKey;
    }

    @Override
    public String getServerSecretKey() {
        return this.serverSecretKey;
    }

    @Override
    public String getClientPublicKey() {
        return this.clientPublicKey;
    }

    @Override
    public String getClientSecretKey() {

        return this.clientSecretKey;
    }

    @Override
    public String getServerNonceName() {
        return this.serverNonceName;
    }

    @Override
    public String getClientNonceName() {
        return this.clientNonceName;
    }

    @Override
    public String getServerPublicKeyName() {
        return this.serverPublicKeyName;
    }


    @Override
    public String getServerSecretKeyName() {
        return this.serverSecretKeyName;
    }

    @Override
    public String getClientPublicKeyName() {
        return this.clientPublicKeyName;
    }

    @Override
    public String getClientSecretKeyName() {
        return this.clientSecretKeyName;
    }

}
