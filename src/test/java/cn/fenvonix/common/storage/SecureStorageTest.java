/*
 * Checks two SecureSPUtils classes, an encrypted object file store and password-based CBC
 * encryption on Robolectric's application. Each prefs test writes through a wrapper, reads the raw
 * SharedPreferences of the same name to show the plain value is absent from what was stored, then
 * reads back through a fresh wrapper so no instance state can supply the answer.
 */
package cn.fenvonix.common.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.fenvonix.common.crypt.AESCrypto;
import cn.fenvonix.common.storage.serialize.SecureSerializationStorage;
import cn.fenvonix.common.storage.sp.SecureSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecureStorageTest {
    /**
     * Shared by every test; the names secure, retail and r2 select separate prefs files.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void securePrefsStoreCipherTextAndReadItBack() {
        new SecureSPUtils(context, "secure", Context.MODE_PRIVATE).setValue("card", "6225880112345678");
        // Reading the same name and mode through plain SharedPreferences shows exactly what the
        // wrapper put under the key.
        String stored = context.getSharedPreferences("secure", Context.MODE_PRIVATE).getString("card", null);
        assertFalse(stored.contains("6225880112345678"));
        // A second instance must decode it, so the value has to survive the round trip through
        // storage.
        assertEquals("6225880112345678", new SecureSPUtils(context, "secure", Context.MODE_PRIVATE).getValue("card", ""));
    }

    @Test
    public void retailSecurePrefsStoreCipherTextAndReadItBack() {
        // Nothing is read back until commit() has run on what putValue returns.
        new com.cyredex.retail.storage.sp.SecureSPUtils(context, "retail", Context.MODE_PRIVATE).putValue("pin", "4321").commit();
        String stored = context.getSharedPreferences("retail", Context.MODE_PRIVATE).getString("pin", null);
        assertFalse(stored.contains("4321"));
        assertEquals("4321", new com.cyredex.retail.storage.sp.SecureSPUtils(context, "retail", Context.MODE_PRIVATE).getValue("pin", ""));
    }

    @Test
    public void clearedFileAndPlainWriteLeaveNoStaleCachedToken() {
        com.cyredex.retail.storage.sp.SecureSPUtils retail = new com.cyredex.retail.storage.sp.SecureSPUtils(context, "r2", Context.MODE_PRIVATE);
        retail.putValue(com.cyredex.retail.storage.sp.SecureSPUtils.KEY_ACCESS_TOKEN, "tok").commit();
        // Clears the file behind the wrapper's back; getValue must then return the empty default
        // rather than the token written a moment ago.
        context.getSharedPreferences("r2", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals("", retail.getValue(com.cyredex.retail.storage.sp.SecureSPUtils.KEY_ACCESS_TOKEN, ""));

        SecureSPUtils sp = new SecureSPUtils(context, "secure", Context.MODE_PRIVATE);
        sp.putValue(SecureSPUtils.ACCESS_TOKEN_KEY, "old");
        // The write with false follows a default write of the same key; the read with false must
        // see new, so the earlier write does not shadow it.
        sp.putValue(SecureSPUtils.ACCESS_TOKEN_KEY, "new", false);
        assertEquals("new", sp.getValue(SecureSPUtils.ACCESS_TOKEN_KEY, "", false));
    }

    @Test
    public void sealedObjectFileHoldsNoPlainText() throws Exception {
        File file = new File(context.getFilesDir(), "order.bin");
        ArrayList<String> order = new ArrayList<>(Arrays.asList("tea", "secret-note"));
        // serialization reports success as a boolean; the password pw seals the list at the given
        // path.
        assertTrue(new SecureSerializationStorage<ArrayList<String>>("pw").serialization(order, file.getPath()));
        // ISO-8859-1 maps each byte to one char, so the search would find the note if its bytes
        // were stored as they are.
        assertFalse(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").contains("secret-note"));
        // A new instance with the same password must rebuild a list equal to the one written.
        assertEquals(order, new SecureSerializationStorage<ArrayList<String>>("pw").deserialization(file.getPath()));
        // another password opens nothing
        assertEquals(null, new SecureSerializationStorage<ArrayList<String>>("other").deserialization(file.getPath()));
    }

    @Test
    public void cbcKeyDerivedFromPasswordOpensWhatItSealed() throws Exception {
        byte[] sealed = AESCrypto.encryptCbc("pw", "hello".getBytes());
        assertArrayEquals("hello".getBytes(), AESCrypto.decryptCbc("pw", sealed));
        // Sealing the same bytes under pw and pw2 gives different output, while pw opens what pw
        // sealed.
        assertFalse(Arrays.equals(sealed, AESCrypto.encryptCbc("pw2", "hello".getBytes())));
    }
}
