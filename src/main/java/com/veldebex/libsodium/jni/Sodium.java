/*
 * Exposes static Java methods that each forward one-to-one to the SodiumJNI method of the same
 * name. They cover setup, random bytes, signatures, public-key and secret-key boxes, message
 * authentication, AEAD, scrypt password hashing, and short and generic hashing. Arguments pass
 * through unchanged and results come back unchanged. The one conversion happens for the
 * output-length parameters of type SWIGTYPE_p_unsigned_long_long, which getCPtr turns into raw
 * addresses, so a null wrapper reaches native code as address 0.
 */
package com.veldebex.libsodium.jni;

public class Sodium implements SodiumConstants {

  public static int sodium_init() {
    return SodiumJNI.sodium_init();
  }

  public static String sodium_version_string() {
    return SodiumJNI.sodium_version_string();
  }

  /**
   * The array and the size travel separately to native code, so size is expected to stay within
   * buf.length.
   */
  public static void randombytes_buf(byte[] buf, int size) {
    SodiumJNI.randombytes_buf(buf, size);
  }

  public static int randombytes_random() {
    return SodiumJNI.randombytes_random();
  }

  public static int randombytes_uniform(int upper_bound) {
    return SodiumJNI.randombytes_uniform(upper_bound);
  }

  public static int crypto_sign_keypair(byte[] pk, byte[] sk) {
    return SodiumJNI.crypto_sign_keypair(pk, sk);
  }

  public static int crypto_sign_seed_keypair(byte[] pk, byte[] sk, byte[] seed) {
    return SodiumJNI.crypto_sign_seed_keypair(pk, sk, seed);
  }

  /**
   * Only smlem's address is passed, so the signed-message length is written natively through that
   * address rather than returned here.
   */
  public static int crypto_sign(byte[] sm, SWIGTYPE_p_unsigned_long_long smlem, byte[] m, long mlen, byte[] sk) {
    return SodiumJNI.crypto_sign(sm, SWIGTYPE_p_unsigned_long_long.getCPtr(smlem), m, mlen, sk);
  }

  public static int crypto_sign_open(byte[] m, SWIGTYPE_p_unsigned_long_long mlen, byte[] sm, long smlen,
      byte[] pk) {
    return SodiumJNI.crypto_sign_open(m, SWIGTYPE_p_unsigned_long_long.getCPtr(mlen), sm, smlen, pk);
  }

  /**
   * As with crypto_sign, slen is reduced to its raw address, and sig receives the detached
   * signature natively.
   */
  public static int crypto_sign_detached(byte[] sig, SWIGTYPE_p_unsigned_long_long slen, byte[] m, long mlen,
      byte[] sk) {
    return SodiumJNI.crypto_sign_detached(sig, SWIGTYPE_p_unsigned_long_long.getCPtr(slen), m, mlen, sk);
  }

  public static int crypto_sign_ed25519_sk_to_curve25519(byte[] curve25519_sk, byte[] ed25519_sk) {
    return SodiumJNI.crypto_sign_ed25519_sk_to_curve25519(curve25519_sk, ed25519_sk);
  }

  public static int crypto_sign_ed25519_pk_to_curve25519(byte[] curve25519_pk, byte[] ed25519_pk) {
    return SodiumJNI.crypto_sign_ed25519_pk_to_curve25519(curve25519_pk, ed25519_pk);
  }

  public static int crypto_sign_verify_detached(byte[] sig, byte[] m, long mlen, byte[] pk) {
    return SodiumJNI.crypto_sign_verify_detached(sig, m, mlen, pk);
  }

  public static int crypto_sign_ed25519_sk_to_seed(byte[] seed, byte[] sk) {
    return SodiumJNI.crypto_sign_ed25519_sk_to_seed(seed, sk);
  }

  public static int crypto_sign_ed25519_sk_to_pk(byte[] pk, byte[] sk) {
    return SodiumJNI.crypto_sign_ed25519_sk_to_pk(pk, sk);
  }

  public static int crypto_box_seed_keypair(byte[] pk, byte[] sk, byte[] seed) {
    return SodiumJNI.crypto_box_seed_keypair(pk, sk, seed);
  }

  public static int crypto_box_keypair(byte[] pk, byte[] sk) {
    return SodiumJNI.crypto_box_keypair(pk, sk);
  }

  /**
   * mlen is passed separately from m, so only the first mlen bytes are meant to be used, and c
   * must already have room for the output.
   */
  public static int crypto_box_easy(byte[] c, byte[] m, long mlen, byte[] n, byte[] pk, byte[] sk) {
    return SodiumJNI.crypto_box_easy(c, m, mlen, n, pk, sk);
  }

  public static int crypto_box_open_easy(byte[] m, byte[] c, long clen, byte[] n, byte[] pk, byte[] sk) {
    return SodiumJNI.crypto_box_open_easy(m, c, clen, n, pk, sk);
  }

  public static int crypto_box_detached(byte[] c, byte[] mac, byte[] m, long mlen, byte[] n, byte[] pk, byte[] sk) {
    return SodiumJNI.crypto_box_detached(c, mac, m, mlen, n, pk, sk);
  }

  public static int crypto_box_open_detached(byte[] m, byte[] c, byte[] mac, long clen, byte[] n, byte[] pk,
      byte[] sk) {
    return SodiumJNI.crypto_box_open_detached(m, c, mac, clen, n, pk, sk);
  }

  /**
   * The secretbox variants mirror the box ones but take a single shared key k instead of a pk and
   * sk pair.
   */
  public static int crypto_secretbox_easy(byte[] c, byte[] m, long mlen, byte[] n, byte[] k) {
    return SodiumJNI.crypto_secretbox_easy(c, m, mlen, n, k);
  }

  public static int crypto_secretbox_open_easy(byte[] m, byte[] c, long clen, byte[] n, byte[] k) {
    return SodiumJNI.crypto_secretbox_open_easy(m, c, clen, n, k);
  }

  public static int crypto_secretbox_detached(byte[] c, byte[] mac, byte[] m, long mlen, byte[] n, byte[] k) {
    return SodiumJNI.crypto_secretbox_detached(c, mac, m, mlen, n, k);
  }

  public static int crypto_secretbox_open_detached(byte[] m, byte[] c, byte[] mac, long clen, byte[] n, byte[] k) {
    return SodiumJNI.crypto_secretbox_open_detached(m, c, mac, clen, n, k);
  }

  public static int crypto_auth(byte[] out, byte[] in, long inlen, byte[] k) {
    return SodiumJNI.crypto_auth(out, in, inlen, k);
  }

  public static int crypto_auth_verify(byte[] h, byte[] in, long inlen, byte[] k) {
    return SodiumJNI.crypto_auth_verify(h, in, inlen, k);
  }

  /**
   * nsec and npub are forwarded in native order; note that decrypt takes nsec before c, while
   * encrypt takes it after ad.
   */
  public static int crypto_aead_chacha20poly1305_encrypt(byte[] c, SWIGTYPE_p_unsigned_long_long clen, byte[] m, long mlen,
      byte[] ad, long adlen, byte[] nsec, byte[] npub, byte[] k) {
    return SodiumJNI.crypto_aead_chacha20poly1305_encrypt(c, SWIGTYPE_p_unsigned_long_long.getCPtr(clen), m, mlen, ad, adlen,
        nsec, npub, k);
  }

  public static int crypto_aead_chacha20poly1305_decrypt(byte[] m, SWIGTYPE_p_unsigned_long_long mlen, byte[] nsec, byte[] c,
      long clen, byte[] ad, long adlen, byte[] npub, byte[] k) {
    return SodiumJNI.crypto_aead_chacha20poly1305_decrypt(m, SWIGTYPE_p_unsigned_long_long.getCPtr(mlen), nsec, c, clen, ad,
        adlen, npub, k);
  }

  /**
   * passwdlen comes from the caller and is not derived from passwd here, so it must agree with the
   * string passed.
   */
  public static int crypto_pwhash_scryptsalsa208sha256(byte[] out, long outlen, String passwd, long passwdlen,
      byte[] salt, long opslimit, int memlimit) {
    return SodiumJNI.crypto_pwhash_scryptsalsa208sha256(out, outlen, passwd, passwdlen, salt, opslimit, memlimit);
  }

  public static int crypto_pwhash_scryptsalsa208sha256_str(byte[] out, String passwd, long passwdlen, long opslimit,
      int memlimit) {
    return SodiumJNI.crypto_pwhash_scryptsalsa208sha256_str(out, passwd, passwdlen, opslimit, memlimit);
  }

  /**
   * str holds the stored hash produced by the _str method above, and is checked against passwd.
   */
  public static int crypto_pwhash_scryptsalsa208sha256_str_verify(byte[] str, String passwd, long passwdlen) {
    return SodiumJNI.crypto_pwhash_scryptsalsa208sha256_str_verify(str, passwd, passwdlen);
  }

  public static int crypto_shorthash(byte[] out, byte[] in, long inlen, byte[] k) {
    return SodiumJNI.crypto_shorthash(out, in, inlen, k);
  }

  /**
   * Unlike the other hashes, the output and key lengths are explicit ints, so out and key may be
   * longer than the bytes used.
   */
  public static int crypto_generichash(byte[] out, int outlen, byte[] in, long inlen, byte[] key, int keylen) {
    return SodiumJNI.crypto_generichash(out, outlen, in, inlen, key, keylen);
  }

}
