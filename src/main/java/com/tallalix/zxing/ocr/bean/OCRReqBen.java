/*
 * A plain holder of the two request fields, read and written directly or through its getters and
 * setters.
 */
package com.tallalix.zxing.ocr.bean;

/**
 * OCR 识别请求：image 为图片的 Base64 文本，sign 为请求签名
 */
public class OCRReqBen {
    public String image;
    public String sign;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
