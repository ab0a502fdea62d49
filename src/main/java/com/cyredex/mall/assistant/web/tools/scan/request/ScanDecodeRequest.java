/*
 * Decodes a barcode or QR code from the image file at path by calling ScanImage.scanningImage
 * inside an AsyncRequest, whose run returns the ZXing Result.
 */
package com.cyredex.mall.assistant.web.tools.scan.request;

import com.google.zxing.Result;
import com.cyredex.mall.assistant.web.tools.scan.utils.ScanImage;
import com.cyredex.retail.bridge.async.AsyncRequest;

/**
 * <p>
 * 描述：二维码解码
 */

public class ScanDecodeRequest extends AsyncRequest<Result> {

    public String path;

    public ScanDecodeRequest(String path) {
        this.path = path;
    }

    @Override
    public Class<Result> getClazz() {
        return Result.class;
    }

    @Override
    public Result run() {
        return ScanImage.scanningImage(path);
    }
}
