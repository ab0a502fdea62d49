/*
 * Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse, not served on Maven Central): where
 * a photo taken in the picker is stored and the FileProvider authority that shares it.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
