/*
 * Stand-in for Android Image Cropper's CropImageView (com.theartofdev.edmodo.cropper, not served
 * on Maven Central): here only the option values that CropImage's builder takes.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {OFF, ON_TOUCH, ON}

    public enum CropShape {RECTANGLE, OVAL}
}
