/*
 * Tests the ISO 8583 packer against the XML template. The first test fills four fields and packs
 * the message. It checks the type and bitmap bytes, then unpacks the result and compares each
 * field after the template's padding. The second test checks that a field longer than the template
 * allows is refused with an Iso8583Exception and its field-2 error code.
 */
package app.packet.iso8583;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.iso8583.Iso8583Field;
import app.iso8583.Iso8583Message;

import com.dorsaza.upos.sdk.packet.iso8583.exception.Iso8583Exception;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Iso8583PackerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void packsByTemplateAndUnpacksBack() throws Exception {
        Iso8583Message msg = new Iso8583Message(context, "Iso8583/8583Tpl.xml");
        msg.setMsgCode("0200");
        msg.setBitData(2, "6225880112345678");
        msg.setBitData(4, "1234");
        msg.setBitData(41, "T001");
        // Field 52 carries raw bytes, including 0xFF, to show that binary data survives the round
        // trip.
        msg.setBitData(52, new byte[]{1, 2, 3, 4, 5, 6, 7, (byte) 0xFF});
        Iso8583Packer packer = Iso8583Packer.getInstance(context, "Iso8583/8583Tpl.xml");

        // Bytes 0x02 0x00 are 0200 in BCD. 0x50 sets bits 2 and 4, 0x80 in the sixth bitmap byte
        // sets bit 41, and 0x10 in the seventh sets bit 52. Bit 1 is clear, so only the 8-byte
        // primary bitmap follows.
        byte[] packed = packer.pack(msg);
        // type 0200 in BCD, then the bitmap with bits 2, 4, 41 and 52
        assertArrayEquals(new byte[]{0x02, 0x00, 0x50, 0, 0, 0, 0, (byte) 0x80, 0x10, 0}, java.util.Arrays.copyOf(packed, 10));

        Iso8583Message back = packer.unpack(packed);
        assertEquals("0200", back.getMsgCode());
        assertEquals("6225880112345678", data(back, 2));
        // The template pads field 4 to 12 digits with zeros on the left, and field 41 to 8
        // characters with spaces on the right.
        assertEquals("000000001234", data(back, 4));
        assertEquals("T001    ", data(back, 41));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, (byte) 0xFF}, field(back, 52).getData());
        // A field that was never set comes back with null data.
        assertNull(field(back, 3).getData());
    }

    @Test
    public void fieldLongerThanTemplateIsRefused() throws Exception {
        Iso8583Message msg = new Iso8583Message(context, "Iso8583/8583Tpl.xml");
        msg.setMsgCode("0200");
        // Twenty digits, where the first test shows that 16 digits fit field 2.
        msg.setBitData(2, "12345678901234567890");
        try {
            Iso8583Packer.getInstance(context).pack(msg);
            fail();
        } catch (Iso8583Exception e) {
            assertEquals("2#域数据超长", e.getErrCode());
        }
    }

    private static Iso8583Field field(Iso8583Message msg, int bit) {
        return (Iso8583Field) msg.getIsoFields().get(bit);
    }

    private static String data(Iso8583Message msg, int bit) {
        return new String(field(msg, bit).getData());
    }
}
