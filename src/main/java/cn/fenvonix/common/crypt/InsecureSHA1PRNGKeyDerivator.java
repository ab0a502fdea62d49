/*
 * Derives key bytes from a seed through the deterministic SHA1PRNG of CryptoProvider.
 */
package cn.fenvonix.common.crypt;

/**
 * 由口令种子派生密钥字节（不安全：没有盐，也没有迭代），输出取自 CryptoProvider 的 SHA1PRNG 序列。
 */
public final class InsecureSHA1PRNGKeyDerivator {

    public static byte[] deriveInsecureKey(byte[] seed, int keySizeInBytes) {
        // A fresh generator on each call means equal seed and size always give equal bytes.
        CryptoProvider.Sha1Prng prng = new CryptoProvider.Sha1Prng();
        prng.engineSetSeed(seed);
        byte[] key = new byte[keySizeInBytes];
        prng.engineNextBytes(key);
        return key;
    }
}
