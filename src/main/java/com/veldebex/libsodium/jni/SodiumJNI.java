/*
 * Declares each native function as a static method with no body. JNA links these methods to the
 * library when the class loads, so the first use of the class needs the library to be present.
 * Byte arrays are passed as buffers that the C side reads or fills in place. The int return codes
 * follow libsodium, where 0 means success.
 */
package com.veldebex.libsodium.jni;

import com.sun.jna.Native;

/**
 * The libsodium calls behind Sodium, bound to the system's libsodium (Debian libsodium23, on Arm
 * and x86) by JNA direct mapping. Pointer arguments (SWIG's unsigned long long *) travel as
 * addresses, 0 for NULL; size_t arguments as long.
 */
public class SodiumJNI {
  static {
    // This binds every native method of the class to the library named "sodium". If JNA cannot
    // find that library, the class fails to initialise and none of its methods can be called.
    Native.register(SodiumJNI.class, "sodium");
  }

  /**
   * Per libsodium, it must run before the other functions. It returns 0 on success, 1 when already
   * initialised and -1 on failure.
   */
  public static native int sodium_init();
  public static native String sodium_version_string();
  public static native void randombytes_buf(byte[] buf, long size);
  public static native int randombytes_random();
  /**
   * It returns a value below upper_bound.
   */
  public static native int randombytes_uniform(int upper_bound);
  public static native int crypto_sign_keypair(byte[] pk, byte[] sk);
  public static native int crypto_sign_seed_keypair(byte[] pk, byte[] sk, byte[] seed);
  public static native int crypto_sign(byte[] sm, long smlem, byte[] m, long mlen, byte[] sk);
  /**
   * It returns 0 only when the signature checks out against pk, and -1 otherwise.
   */
  public static native int crypto_sign_open(byte[] m, long mlen, byte[] sm, long smlen, byte[] pk);
  public static native int crypto_sign_detached(byte[] sig, long slen, byte[] m, long mlen, byte[] sk);
  public static native int crypto_sign_ed25519_sk_to_curve25519(byte[] curve25519_sk, byte[] ed25519_sk);
  public static native int crypto_sign_ed25519_pk_to_curve25519(byte[] curve25519_pk, byte[] ed25519_pk);
  /**
   * It returns 0 when sig is a valid signature of m under pk.
   */
  public static native int crypto_sign_verify_detached(byte[] sig, byte[] m, long mlen, byte[] pk);
  public static native int crypto_sign_ed25519_sk_to_seed(byte[] seed, byte[] sk);
  public static native int crypto_sign_ed25519_sk_to_pk(byte[] pk, byte[] sk);
  public static native int crypto_box_seed_keypair(byte[] pk, byte[] sk, byte[] seed);
  public static native int crypto_box_keypair(byte[] pk, byte[] sk);
  /**
   * c must hold mlen plus crypto_box_MACBYTES (16) bytes, because the tag is stored in front of
   * the ciphertext.
   */
  public static native int crypto_box_easy(byte[] c, byte[] m, long mlen, byte[] n, byte[] pk, byte[] sk);
  /**
   * It returns -1 when the tag does not verify, and m is then left unfilled.
   */
  public static native int crypto_box_open_easy(byte[] m, byte[] c, long clen, byte[] n, byte[] pk, byte[] sk);
  public static native int crypto_box_detached(byte[] c, byte[] mac, byte[] m, long mlen, byte[] n, byte[] pk, byte[] sk);
  public static native int crypto_box_open_detached(byte[] m, byte[] c, byte[] mac, long clen, byte[] n, byte[] pk, byte[] sk);
  /**
   * As with crypto_box_easy, c is 16 bytes longer than m.
   */
  public static native int crypto_secretbox_easy(byte[] c, byte[] m, long mlen, byte[] n, byte[] k);
  public static native int crypto_secretbox_open_easy(byte[] m, byte[] c, long clen, byte[] n, byte[] k);
  public static native int crypto_secretbox_detached(byte[] c, byte[] mac, byte[] m, long mlen, byte[] n, byte[] k);
  public static native int crypto_secretbox_open_detached(byte[] m, byte[] c, byte[] mac, long clen, byte[] n, byte[] k);
  public static native int crypto_auth(byte[] out, byte[] in, long inlen, byte[] k);
  public static native int crypto_auth_verify(byte[] h, byte[] in, long inlen, byte[] k);
  public static native int crypto_aead_chacha20poly1305_encrypt(byte[] c, long clen, byte[] m, long mlen, byte[] ad, long adlen, byte[] nsec, byte[] npub, byte[] k);
  public static native int crypto_aead_chacha20poly1305_decrypt(byte[] m, long mlen, byte[] nsec, byte[] c, long clen, byte[] ad, long adlen, byte[] npub, byte[] k);
  public static native int crypto_pwhash_scryptsalsa208sha256(byte[] out, long outlen, String passwd, long passwdlen, byte[] salt, long opslimit, int memlimit);
  public static native int crypto_pwhash_scryptsalsa208sha256_str(byte[] out, String passwd, long passwdlen, long opslimit, int memlimit);
  public static native int crypto_pwhash_scryptsalsa208sha256_str_verify(byte[] str, String passwd, long passwdlen);
  public static native int crypto_shorthash(byte[] out, byte[] in, long inlen, byte[] k);
  public static native int crypto_generichash(byte[] out, long outlen, byte[] in, long inlen, byte[] key, long keylen);
}
