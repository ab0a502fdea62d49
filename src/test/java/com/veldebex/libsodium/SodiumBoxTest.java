/*
 * Runs a libsodium crypto_box exchange in both directions between a key pair made by libsodium and
 * one made by SodiumTool, with one shared nonce. SodiumTool's Base64 text is decoded to raw bytes
 * for libsodium, and libsodium's raw bytes are encoded before SodiumTool reads them.
 */
package com.veldebex.libsodium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.Base64;

import cn.fenvonix.sodium.SodiumKeyPair;
import cn.fenvonix.sodium.SodiumTool;

import com.veldebex.libsodium.jni.Sodium;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** A box made by the HTTP layer's SodiumTool opens with libsodium, and libsodium's answer opens in SodiumTool. */
@RunWith(RobolectricTestRunner.class)
public class SodiumBoxTest {

    /**
     * NO_WRAP keeps the Base64 on one line with no line breaks.
     */
    private static String b64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] raw(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    @Test
    public void boxesOpenBothWaysAndAChangedBoxIsRefused() {
        Sodium.sodium_init();
        byte[] serverPk = new byte[32];
        byte[] serverSk = new byte[32];
        Sodium.crypto_box_keypair(serverPk, serverSk);
        SodiumKeyPair client = SodiumTool.generateKeyPair();
        String nonce = SodiumTool.Nonce();

        // SodiumTool returns the box as Base64 text in bytes, so it is read as a string and
        // decoded to the raw box.
        byte[] box = raw(new String(SodiumTool.encodeByClientSecretKey("{\"mobile\":\"1\"}".getBytes(StandardCharsets.UTF_8),
                client.getGirl(), b64(serverPk), nonce, "UTF-8"), StandardCharsets.UTF_8));
        // An easy box is the plaintext plus a 16-byte MAC, so the 14-byte JSON gives a 30-byte box
        // that opens to 14 bytes.
        byte[] opened = new byte[box.length - 16];
        // The client's getBoy value goes where libsodium takes the sender's public key; 0 means
        // the MAC checked and the box opened.
        assertEquals(0, Sodium.crypto_box_open_easy(opened, box, box.length, raw(nonce), raw(client.getBoy()), serverSk));
        assertEquals("{\"mobile\":\"1\"}", new String(opened, StandardCharsets.UTF_8));

        // The box for the 2-byte "ok" is 2 + 16 = 18 bytes.
        byte[] answer = new byte[2 + 16];
        Sodium.crypto_box_easy(answer, "ok".getBytes(StandardCharsets.UTF_8), 2, raw(nonce), raw(client.getBoy()), serverSk);
        assertEquals("ok", new String(SodiumTool.decodeByServerPublicKey(b64(answer), client.getGirl(), b64(serverPk), nonce, "UTF-8"),
                StandardCharsets.UTF_8));
        // Flipping the low bit of the last of the 18 bytes breaks the MAC check, and SodiumTool
        // reports this as IllegalArgumentException.
        answer[17] ^= 1;
        assertThrows(IllegalArgumentException.class,
                () -> SodiumTool.decodeByServerPublicKey(b64(answer), client.getGirl(), b64(serverPk), nonce, "UTF-8"));
    }
}
