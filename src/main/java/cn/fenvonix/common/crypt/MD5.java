/*
 * Computes MD5 digests, either of a string's bytes or of a file streamed through a
 * DigestInputStream in 256 KiB reads.
 */
package cn.fenvonix.common.crypt;

import cn.fenvonix.common.utils.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    public static String MD5(String inStr) {
        String re_md5 = "";
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            // Uses the platform default charset; a null inStr throws NullPointerException, which
            // the catch does not handle.
            md.update(inStr.getBytes());
            byte b[] = md.digest();
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                int i = b[offset];
                // Moves the signed byte into 0..255, then left-pads one zero, so the result is
                // always 32 lowercase hex characters. Example: -1 becomes 255, giving "ff", and 10
                // gives "0a".
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            re_md5 = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return re_md5;
    }

    public static String getMd5File(String aFile) throws IOException {
        return getMd5File(new File(aFile));
    }

    public static String getMd5File(File aFile) throws IOException {
        MessageDigest messagedigest = null;
        FileInputStream fis = null;
        DigestInputStream dis = null;
        try {
            messagedigest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(aFile);
            dis = new DigestInputStream(fis, messagedigest);

            final byte[] buffer = new byte[256 * 1024];
            // The stream updates the digest as it reads, so the loop only drains the file; read
            // returns -1 at end of file.
            while (dis.read(buffer) > 0) {
            }
            final String md5 = StringUtil
                    .toHexString(dis.getMessageDigest().digest());
            return md5;

        } catch (NoSuchAlgorithmException e) {
            ;
        } finally {
            // If the FileInputStream constructor throws, dis and fis are still null; the
            // NullPointerExceptions from close are swallowed, and the IOException reaches the
            // caller.
            try {
                dis.close();
            } catch (Exception e) {
                ;
            }

            try {
                fis.close();
            } catch (Exception e) {
                ;
            }
        }

        // Reached only when MD5 is unavailable.
        return null;

    }
}
