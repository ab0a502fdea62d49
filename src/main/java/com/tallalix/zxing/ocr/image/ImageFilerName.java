/*
 * Base class that hands every subclass the constant filter name field.
 */
package com.tallalix.zxing.ocr.image;

public class ImageFilerName {

    public final String filterName = "Effect";

}
