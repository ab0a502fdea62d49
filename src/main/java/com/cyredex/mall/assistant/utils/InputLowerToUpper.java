/*
 * When text is shown, each character of LOWER is replaced by the character at the same index in
 * UPPER. The stored text keeps its own case, so "ab1" is stored as typed but displays as "AB1".
 */
package com.cyredex.mall.assistant.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows typed lower-case letters as upper case.
 */
public class InputLowerToUpper extends ReplacementTransformationMethod {
    public static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    public static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
