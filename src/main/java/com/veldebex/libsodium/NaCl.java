/*
 * Public entry point that returns the native sodium version string.
 */
package com.veldebex.libsodium;

import com.veldebex.libsodium.jni.Sodium;

/**
 * 加密库的方法入口
 */
public class NaCl {

  public static String sodium_version_string() {
    return Sodium.sodium_version_string();
  }
}
