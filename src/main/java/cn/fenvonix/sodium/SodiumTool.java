/*
 * Implements public-key authenticated encryption. beforeNm turns our secret key and their public
 * key into one shared 32-byte key, first with X25519 and then with HSalsa20. box seals or opens
 * data under that key and a 24-byte nonce. Both ends must use the same nonce and matching key
 * pairs. The only shared state is one SecureRandom, so the public methods may be called in any
 * order.
 */
package cn.fenvonix.sodium;

import android.util.Base64;

import org.bouncycastle.crypto.engines.Salsa20Engine;
import org.bouncycastle.crypto.engines.XSalsa20Engine;
import org.bouncycastle.crypto.macs.Poly1305;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.math.ec.rfc7748.X25519;
import org.bouncycastle.util.Pack;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * libsodium crypto_box (X25519, XSalsa20, Poly1305) on Bouncy Castle. Keys and nonces travel as
 * Base64 text; a box is the 16-byte tag followed by the cipher text, as crypto_box_easy makes it,
 * and is sent Base64-encoded.
 */
public class SodiumTool {

    /**
     * One generator, shared by key, id and nonce creation.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Makes a fresh X25519 secret and public key and a separate random 16-byte request id.
     */
    public static SodiumKeyPair generateKeyPair() {
        byte[] sk = new byte[X25519.SCALAR_SIZE];
        byte[] pk = new byte[X25519.POINT_SIZE];
        X25519.generatePrivateKey(RANDOM, sk);
        X25519.generatePublicKey(sk, 0, pk, 0);
        byte[] id = new byte[16];
        RANDOM.nextBytes(id);
        // BigInteger drops leading zero digits, so the hex text is at most 32 characters and may
        // be shorter. At 32 characters the halves are 16 and 16; at 31 they are 15 and 16.
        String hex = new java.math.BigInteger(1, id).toString(16);
        return new SodiumKeyPair(hex.substring(0, hex.length() / 2), hex.substring(hex.length() / 2), encode(pk), encode(sk));
    }

    /**
     * A random 24-byte nonce.
     */
    public static String Nonce() {
        // XSalsa20 takes a 24-byte nonce, unlike the 8 bytes of plain Salsa20.
        byte[] nonce = new byte[24];
        RANDOM.nextBytes(nonce);
        return encode(nonce);
    }

    /**
     * Boxes data with our secret key for their public key; returns the Base64 text of the box.
     */
    public static byte[] encodeByClientSecretKey(byte[] data, String secretKey, String publicKey, String nonce, String encoding) {
        // The shared key is derived on each call, then the data is sealed. The result is the tag
        // and cipher text, Base64-encoded and returned as bytes in the given charset.
        byte[] box = box(data, decode(nonce), beforeNm(decode(publicKey), decode(secretKey)), true);
        try {
            return encode(box).getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Opens a Base64 box made for our secret key by their public key; a forged or damaged box
     * throws.
     */
    public static byte[] decodeByServerPublicKey(String data, String secretKey, String publicKey, String nonce, String encoding) {
        // Fails with IllegalArgumentException when the tag does not match, and returns nothing
        // decrypted in that case.
        return box(decode(data), decode(nonce), beforeNm(decode(publicKey), decode(secretKey)), false);
    }

    /**
     * Computes the crypto_box shared key. The raw X25519 result is hashed by HSalsa20 with an
     * all-zero 16-byte input rather than used directly.
     */
    private static byte[] beforeNm(byte[] pk, byte[] sk) {
        byte[] shared = new byte[32];
        X25519.scalarMult(sk, 0, pk, 0, shared, 0);
        return hSalsa20(shared, new byte[16]);
    }

    /**
     * HSalsa20: the Salsa20 core without its final addition, words 0, 5, 10, 15, 6, 7, 8, 9.
     */
    private static byte[] hSalsa20(byte[] key, byte[] in16) {
        // Builds the 16-word Salsa20 state. The four fixed constants go at words 0, 5, 10 and 15,
        // the key at 1 to 4 and 11 to 14, and the input at 6 to 9.
        int[] state = new int[16];
        state[0] = 0x61707865;
        state[5] = 0x3320646e;
        state[10] = 0x79622d32;
        state[15] = 0x6b206574;
        Pack.littleEndianToInt(key, 0, state, 1, 4);
        Pack.littleEndianToInt(in16, 0, state, 6, 4);
        Pack.littleEndianToInt(key, 16, state, 11, 4);
        int[] x = new int[16];
        // Bouncy Castle's core adds the input state to the result, so the loop below subtracts it
        // again to get the HSalsa20 output.
        Salsa20Engine.salsaCore(20, state, x);
        int[] words = {0, 5, 10, 15, 6, 7, 8, 9};
        byte[] out = new byte[32];
        for (int i = 0; i < 8; i++) {
            // Each chosen word is written little-endian into 4 bytes; eight words give the 32-byte
            // key.
            Pack.intToLittleEndian(x[words[i]] - state[words[i]], out, i * 4);
        }
        return out;
    }

    /**
     * seal true encrypts and tags; false checks the tag and then decrypts. Both directions start
     * the keystream the same way.
     */
    private static byte[] box(byte[] in, byte[] nonce, byte[] key, boolean seal) {
        XSalsa20Engine cipher = new XSalsa20Engine();
        cipher.init(true, new ParametersWithIV(new KeyParameter(key), nonce));
        byte[] macKey = new byte[32];
        // The first 32 keystream bytes become the one-time Poly1305 key. This must happen before
        // any data is processed, so the payload uses the keystream from byte 32 on.
        cipher.processBytes(new byte[32], 0, 32, macKey, 0);
        Poly1305 mac = new Poly1305();
        mac.init(new KeyParameter(macKey));
        byte[] tag = new byte[16];
        if (seal) {
            // Leaves 16 bytes at the front for the tag. For 10 input bytes the box is 26 bytes
            // long.
            byte[] out = new byte[16 + in.length];
            cipher.processBytes(in, 0, in.length, out, 16);
            // The tag covers the cipher text only, and doFinal writes it into the reserved first
            // 16 bytes.
            mac.update(out, 16, in.length);
            mac.doFinal(out, 0);
            return out;
        }
        // A box must hold at least the 16-byte tag; an empty box with only a tag opens to empty
        // data.
        if (in.length < 16) {
            throw new IllegalArgumentException("box too short");
        }
        // The tag is recomputed over the cipher text and checked in constant time before anything
        // is decrypted.
        mac.update(in, 16, in.length - 16);
        mac.doFinal(tag, 0);
        if (!org.bouncycastle.util.Arrays.constantTimeAreEqual(tag, Arrays.copyOf(in, 16))) {
            throw new IllegalArgumentException("box forged or damaged");
        }
        byte[] out = new byte[in.length - 16];
        // Decrypting continues the same keystream after the MAC key bytes, which reverses the
        // sealing step.
        cipher.processBytes(in, 16, out.length, out, 0);
        return out;
    }

    private static String encode(byte[] data) {
        // NO_WRAP keeps the Base64 on one line with no line breaks, and the decoder below uses the
        // same flag.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
