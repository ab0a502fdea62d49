/*
 * Registers a generator under the name SHA1PRNG whose output depends only on the bytes fed to it
 * as seed. The same seed therefore always gives the same byte stream.
 */
package cn.fenvonix.common.crypt;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

/**
 * 提供 SHA1PRNG 的安全提供者（Android N 起系统不再提供 "Crypto"）。其 SHA1PRNG 在设置种子后输出确定的
 * 序列：第 n 块为 SHA-1(种子 || n)，只用于由种子派生密钥，不作随机数。
 */
public final class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
        // The class name is what the provider maps the algorithm to, so
        // SecureRandom.getInstance("SHA1PRNG", provider) builds a Sha1Prng through its public
        // no-argument constructor.
        put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
    }

    public static final class Sha1Prng extends SecureRandomSpi {
        private final ByteArrayOutputStream seed = new ByteArrayOutputStream();
        private long counter;
        private byte[] block = new byte[0];
        private int used;

        @Override
        public synchronized void engineSetSeed(byte[] bytes) {
            // A later call appends to the earlier seed bytes instead of replacing them, and the
            // sequence restarts from block 0 over the combined seed.
            seed.write(bytes, 0, bytes.length);
            counter = 0;
            // Marks any leftover block as used up, so the next request hashes a fresh block under
            // the new seed.
            used = block.length;
        }

        @Override
        public synchronized void engineNextBytes(byte[] bytes) {
            // Blocks are 20 bytes: asking for 32 takes all of block 0 and 12 bytes of block 1,
            // leaving 8 bytes of block 1 for the next call.
            for (int i = 0; i < bytes.length; i++) {
                if (used >= block.length) {
                    block = nextBlock();
                    used = 0;
                }
                bytes[i] = block[used++];
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            // Leaves seed generation to a default SecureRandom; this generator's own state is
            // unchanged.
            return new SecureRandom().generateSeed(numBytes);
        }

        private byte[] nextBlock() {
            try {
                MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                sha1.update(seed.toByteArray());
                // The counter is fed after the seed as 8 bytes, most significant first.
                for (int shift = 56; shift >= 0; shift -= 8) {
                    sha1.update((byte) (counter >>> shift));
                }
                counter++;
                return sha1.digest();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
