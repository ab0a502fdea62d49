package com.veldebex.libsodium;

public final class R {
    public R() {
        super();
    }

}
