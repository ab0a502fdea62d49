/*
 * Prepares the ID card quality model in the background. run() checks that the native library
 * loaded, authenticates with the token, then loads the model from the "models" assets folder. It
 * returns "success" only when all three steps pass and null at the first failure, so callers learn
 * just whether quality checking is available.
 */
package com.tallalix.zxing.ocr;

import android.content.Context;

import cn.fenvonix.core.Request;
import cn.fenvonix.core.universal.URequest;

import com.baidu.idcardquality.IDcardQualityProcess;

public class OCRIDInitRequest extends URequest<String> {
    public Context mContext;
    public String mToken;
    public OCRIDInitRequest(Context context,String token){
        mContext=context;
        mToken = token;
    }
    @Override
    public boolean start(){
        return AsyncCall.getInstance().enqueue(this);
    }

    @Override
    public Request.Builder builder() {
        return null;
    }

    @Override
    public boolean isWait() {
        return false;
    }

    @Override
    public Class<String> getClazz() {
        return String.class;
    }

    @Override
    public String run() {
        Exception exception = IDcardQualityProcess.getLoadSoException();
        if (exception != null) {
            //  放弃质量检测
            return null;
        }
        // 初始化模型之前鉴权
        int authStatus = IDcardQualityProcess.init(mToken);
        // Any non-zero status, here or from model loading, counts as failure.
        if (authStatus != 0) {
            return null;
        }

        // 初始化模型
        int initModelStatus = IDcardQualityProcess.getInstance().idcardQualityInit(mContext.getAssets(), "models");
        if (initModelStatus != 0) {
            return null;
        }
        return "success";
    }
}
