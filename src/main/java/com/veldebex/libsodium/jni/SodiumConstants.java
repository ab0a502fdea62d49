package com.veldebex.libsodium.jni;

/**
 * Constants of the libsodium binding; Sodium implements it and no caller reads one.
 */
public interface SodiumConstants {
}
