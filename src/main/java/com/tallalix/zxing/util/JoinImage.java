package com.tallalix.zxing.util;

/**
 * @功能描述：图片组合
 */
public class JoinImage {
}
