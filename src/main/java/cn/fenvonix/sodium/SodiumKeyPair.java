package cn.fenvonix.sodium;

/**
 * A client key pair for one request (Base64): boy the public key, girl the secret key; dad and mum
 * the two halves of the request id sent as x-span-id and x-div-id, bob the whole id.
 */
public class SodiumKeyPair {
    public String bob;
    public String dad;
    public String mum;
    public String boy;
    public String girl;

    public SodiumKeyPair(String dad, String mum, String boy, String girl) {
        // bob is joined once here; the fields are public, so changing dad or mum later leaves bob
        // stale.
        this.bob = dad + mum;
        this.dad = dad;
        this.mum = mum;
        this.boy = boy;
        this.girl = girl;
    }

    public String getBob() {
        return bob;
    }

    public String getDad() {
        return dad;
    }

    public String getMum() {
        return mum;
    }

    public String getBoy() {
        return boy;
    }

    public String getGirl() {
        return girl;
    }
}
