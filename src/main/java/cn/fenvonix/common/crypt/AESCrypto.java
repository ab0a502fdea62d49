/*
 * Gives Base64 and hex string helpers and several AES paths. The main path is encrypt and decrypt
 * with a keyword. encrypt derives a 32-byte key with PBKDF2 over the class salt, encrypts the
 * bytes with the plain "AES" transformation, and hex-encodes the result. decrypt reverses this
 * through toByte, decryptEcb and new String. AESWrapper holds a master password and sends strings
 * and boxed values through that pair, catching every exception. encryptCbc and decryptCbc take a
 * separate path, with keys from deriveAesKey.
 */
package cn.fenvonix.common.crypt;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密：CBC 的 IV 为全 0 字节，ECB 不用 IV
 */

public class AESCrypto {
    /**
     * The CBC methods pass this to deriveAesKey as the byte length of the key, so their keys are
     * 32 bytes long.
     */
    public static final int keyLength = 32;
    /**
     * Uppercase digits, so toHex always emits uppercase; toByte still reads lowercase, because
     * Integer.valueOf with radix 16 accepts both cases.
     */
    public static final String HEX_DIGITS = "0123456789ABCDEF";
    /**
     * Hex text that deriveKeyPbkdf2 parses with toByte on every call; it is public and not final,
     * so changing it changes every derived key and leaves earlier hex output undecryptable.
     */
    public static String salt = "0e4f7bb41d5d4e9cfc2aea96afb377ca";

    /**
     * Base 64转换
     */
    public static String base64Encode(String str) {
        // Returns null for null or empty input. Base64.DEFAULT breaks the output into lines and
        // ends it with a newline.
        String encodeStr = null;
        byte[] b = null;
        if (str != null && str.length() > 0) {
            b = Base64.encode(str.getBytes(), Base64.DEFAULT);
            try {
                encodeStr = new String(b, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return encodeStr;
    }

    /**
     * 不安全地由口令派生 AES 密钥
     *
     * @param password default secret key
     * @param length   key length
     * @return secret key
     * @throws Exception Exception
     */
    public static SecretKeySpec deriveAesKey(final String password, final int length) throws Exception {
        byte[] seedBytes;
        // A null password throws NullPointerException here; the UTF-8 bytes become the seed.
        seedBytes = password.getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(seedBytes, length);
        return new SecretKeySpec(keyBytes, "AES");
    }

    /**
     * Base 64反转换
     */
    public static String base64Decode(String str) {
        String decodeStr = null;
        byte[] b = null;
        if (str != null && str.length() > 0) {
            // Only UnsupportedEncodingException is caught, so malformed Base64 input makes
            // Base64.decode throw IllegalArgumentException to the caller.
            b = Base64.decode(str.getBytes(), Base64.DEFAULT);
            try {
                decodeStr = new String(b, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return decodeStr;
    }

    public static void appendHexByte(StringBuffer r, byte b) {
        // Writes the high nibble, then the low one; masking with 0xF cancels sign extension, e.g.
        // byte 0xA7 (-89) gives 'A' then '7'.
        r.append(HEX_DIGITS.charAt((b >> 4) & 0xF));
        r.append(HEX_DIGITS.charAt((b >> 0) & 0xF));
    }

    public static class AESWrapper {
        /**
         * Used as the keyword for every encrypt and decrypt call; values written under one
         * password decrypt only under the same one, so setMasterPsw must be called before either
         * is used.
         */
        public String masterPsw = "0e4f7bb41d5d4e9c";

        public AESWrapper() {
        }

        public void setMasterPsw(String masterPsw) {
            this.masterPsw = masterPsw;
        }

        public String encrypt(String t) {
            // Null or empty input, and any failure, return the input string unchanged.
            if (!TextUtils.isEmpty(t)) {
                try {
                    t = AESCrypto.encrypt(masterPsw, t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return t;
        }

        public String encrypt(Integer t) {
            // A null value yields the literal "-1", which is not encrypted.
            String str = "-1";
            if (t != null) {
                str = encrypt(t.toString());
            }
            return str;
        }

        public String encrypt(Long t) {
            String str = "-1";
            if (t != null) {
                str = encrypt(t.toString());
            }
            return str;
        }

        public String encrypt(Boolean t) {
            String str = "-1";
            if (t != null) {
                str = encrypt(t.toString());
            }
            return str;
        }

        public <T> T decrypt(String t, Class<T> clazz) {
            // Builds the result through clazz's String constructor, e.g. Integer.class gives new
            // Integer(plainText); setAccessible also allows private constructors.
            T obj = null;
            if (!TextUtils.isEmpty(t)) {
                try {
                    t = AESCrypto.decrypt(masterPsw, t);
                    Constructor<T> cons = clazz.getDeclaredConstructor(String.class);
                    cons.setAccessible(true);
                    obj = cons.newInstance(t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Fallback when decryption or construction failed. t is still the raw input if decrypt
            // threw. Example: "-1" from encrypt(null Integer) parses to one byte, ECB decryption
            // rejects it, and new Integer("-1") returns -1. Returns null if both attempts fail.
            if (obj == null) {
                try {
                    Constructor<T> cons = clazz.getDeclaredConstructor(String.class);
                    cons.setAccessible(true);
                    obj = cons.newInstance(t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return obj;
        }

        public String decrypt(String t) {
            // Returns the input unchanged when it is empty or when decryption fails.
            if (!TextUtils.isEmpty(t)) {
                try {
                    t = AESCrypto.decrypt(masterPsw, t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return t;
        }

    }

    public static byte[] encryptCbc(String keyWord, byte[] input) throws Exception {
        final SecretKeySpec key = deriveAesKey(keyWord, keyLength);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        // A new Java array is zero-filled and is one block long (16 bytes for AES); decryptCbc
        // builds the same IV, which decryption needs to match.
        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, key, ivParams);
        byte[] cipherText = cipher.doFinal(input);

        return cipherText;
    }

    public static byte[] decryptCbc(String keyWord, byte[] cipherText) throws Exception {
        // The keyword must match the one used in encryptCbc; a wrong key usually fails the PKCS5
        // padding check in doFinal with BadPaddingException.
        final SecretKeySpec key = deriveAesKey(keyWord, keyLength);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, key, ivParams);
        byte[] plainTextBytes = cipher.doFinal(cipherText);

        return plainTextBytes;
    }

    public static byte[] encryptEcb(byte[] keyBytes, byte[] plainText) throws Exception {
        // keyBytes must be 16, 24 or 32 bytes, or init throws InvalidKeyException; deriveKeyPbkdf2
        // supplies 32.
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

        // "AES" is ECB, which takes no IV.
        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.ENCRYPT_MODE, key);

        // With PKCS5 padding the output rounds up to the next 16-byte multiple and always grows,
        // e.g. 9 bytes give 16 and 16 bytes give 32.
        byte[] cipherText = cipher.doFinal(plainText);

        return cipherText;
    }

    public static byte[] decryptEcb(byte[] keyBytes, byte[] cipherText) throws Exception {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

        // "AES" is ECB, which takes no IV.
        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.DECRYPT_MODE, key);

        // cipherText must be a whole number of 16-byte blocks, or doFinal throws.
        byte[] plainText = cipher.doFinal(cipherText);

        return plainText;
    }

    @Deprecated
    public static byte[] generateSeededKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = null;
        // From API 24 the PRNG comes from a CryptoProvider instance; on older versions it comes
        // from the provider registered as "Crypto".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sr = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        }
        // The seed is set before kgen.init draws from sr, so the 128-bit key follows from the
        // seed.
        sr.setSeed(seed);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    public static byte[] toByte(String hexString) {
        // An odd length silently drops the last character, and a non-hex pair throws
        // NumberFormatException; "FF" parses to 255, and byteValue turns it into -1.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }

    public static String fromHex(String hexString) {
        // Bytes are turned into a string with the platform default charset.
        return new String(toByte(hexString));
    }

    public static String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    public static String toHex(byte[] buf) {
        // Null and empty arrays both give "".
        if (buf == null) {
            return "";
        }

        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHexByte(result, buf[i]);
        }
        return result.toString();
    }

    public static byte[] deriveKeyPbkdf2(final String keyWord) throws Exception {
        // Runs PBKDF2-HMAC-SHA1 with 1000 iterations and 256 bits of output, giving 32 key bytes.
        // The same keyword and salt always give the same key, which is what lets decrypt undo
        // encrypt. Each call pays the full derivation cost.
        byte[] salt = toByte(AESCrypto.salt);
        PBEKeySpec spec = new PBEKeySpec(
                keyWord.toCharArray(), salt, 1000, 256);
        SecretKeyFactory skf = null;
        skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        return skf.generateSecret(spec).getEncoded();
    }

    public static String encrypt(String keyWord, String plainText) throws Exception {
        // Uses the platform default charset. The hex is twice the ciphertext length, e.g. 3 input
        // bytes give 16 bytes and 32 hex characters.
        byte[] cipherBytes = encryptEcb(deriveKeyPbkdf2(keyWord), plainText.getBytes());

        return toHex(cipherBytes);
    }

    public static String decrypt(String keyWord, String text) throws Exception {
        // text must be the hex form that encrypt produced.
        byte[] result = decryptEcb(deriveKeyPbkdf2(keyWord), toByte(text));
        return new String(result);
    }

    public static Cipher encryptCipher(String keyWord) throws Exception {
        // Uses the same key as encrypt(keyWord, ...), so this cipher's output can be read by
        // decrypt. Cipher objects keep state, so one should not be shared across threads.
        byte[] keyBytes = deriveKeyPbkdf2(keyWord);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher pRCEncryptCipher = Cipher.getInstance("AES");

        pRCEncryptCipher.init(Cipher.ENCRYPT_MODE, keySpec);

        return pRCEncryptCipher;
    }

    public static Cipher decryptCipher(String keyWord) throws Exception {
        // Mirrors encryptCipher with the same key, so it reads encrypt output once that output is
        // hex-decoded.
        byte[] keyBytes = deriveKeyPbkdf2(keyWord);
        SecretKeySpec messageKey = new SecretKeySpec(keyBytes, "AES");
        Cipher pRCDecryptCipher = Cipher.getInstance("AES");

        pRCDecryptCipher.init(Cipher.DECRYPT_MODE, messageKey);

        return pRCDecryptCipher;
    }

    public static void main(String[] args) {
        try {
            // Round-trips a sample through encrypt and decrypt with the keyword "32" and prints
            // both results without newlines.
            String text = "王小明";
            String enc = AESCrypto.encrypt("32", text);

            System.out.print("encrypt:" + enc);

            String re = AESCrypto.decrypt("32", enc);
            System.out.print("decrypt:" + re);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
