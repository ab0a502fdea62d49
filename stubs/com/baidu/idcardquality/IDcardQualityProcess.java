// Stand-in for the vendor ID-card quality SDK (com.baidu.idcardquality, a native library that
// can't be had). Its init is the vendor's licence check: no licence can be had here, so it always
// refuses, and the model is never loaded.
package com.baidu.idcardquality;

import android.content.res.AssetManager;

public class IDcardQualityProcess {
    private static final IDcardQualityProcess INSTANCE = new IDcardQualityProcess();

    public static IDcardQualityProcess getInstance() {
        return INSTANCE;
    }

    /** No native library is loaded, so there is no load failure to report. */
    public static Exception getLoadSoException() {
        return null;
    }

    /** Licence check of the token: always refused (-1). */
    public static int init(String token) {
        return -1;
    }

    /** Loading the quality model from assets: refused (-1), as no licence was granted. */
    public int idcardQualityInit(AssetManager assets, String modelDir) {
        return -1;
    }
}
