package com.tallalix.zxing.ocr.image;

/**
 * @功能描述：最小模糊值
 */
public class MinBlurValue extends ImageFilerName {
    /**
     * 最小模糊值
     */
    public int minBlurVal = 1;
}
