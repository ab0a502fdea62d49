/*
 * Checks three codecs: JsonUtils mapping an Order bean to a JSONObject and back, JsonSerializer
 * writing a bean with nested lists, maps, nulls and escaped text as JSON, and HexCodec moving
 * between hex digits, bytes and BCD. Each serializer result is parsed again with org.json so that
 * the checks look at values, not at spacing.
 */
package json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hexcodec.HexCodec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.json.JsonSerializer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CodecsTest {
    /**
     * Package-private fields with defaults make an Order from the no-argument constructor: lines
     * mixes a string with a nested list, and extra keeps insertion order.
     */
    public static class Order {
        String id = "A-1";
        int count = 3;
        List<Object> lines = new ArrayList<>(Arrays.asList("tea", new ArrayList<>(Arrays.asList(1, 2))));
        Map<String, Object> extra = new LinkedHashMap<>();
    }

    @Test
    public void jsonUtilsMapsBeanBothWays() throws Exception {
        JSONObject json = JsonUtils.toJSON(new Order());
        assertEquals("A-1", json.getString("id"));
        // Only id and count are given in the JSON, and both must land in the new bean's fields.
        Order back = (Order) JsonUtils.fromJSON(new JSONObject("{\"id\":\"B-2\",\"count\":5}"), Order.class);
        assertEquals("B-2", back.id);
        assertEquals(5, back.count);
    }

    @Test
    public void serializerWritesNestedMapsAndCollections() throws Exception {
        Order order = new Order();
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("x", 1);
        order.extra.put("note", "hot");
        order.extra.put("inner", inner);
        JSONObject json = new JSONObject(JsonSerializer.obj2Json(order));
        assertEquals("A-1", json.getString("id"));
        // Numbers inside a nested list come out as JSON strings, so [1, 2] is written as
        // ["1","2"].
        assertEquals("[\"tea\",[\"1\",\"2\"]]", json.getJSONArray("lines").toString());
        assertEquals("hot", json.getJSONObject("extra").getString("note"));
        assertEquals("1", json.getJSONObject("extra").getJSONObject("inner").getString("x"));
        // A bean with no fields is written as an empty object.
        assertEquals("{}", JsonSerializer.obj2Json(new Object()));

        // quotes and backslashes are escaped, and a null value or element stays null
        order.extra.put("note", "say \"hi\" \\ bye");
        order.extra.put("none", null);
        // The added null becomes index 2, after "tea" and the nested list.
        order.lines.add(null);
        json = new JSONObject(JsonSerializer.obj2Json(order));
        assertEquals("say \"hi\" \\ bye", json.getJSONObject("extra").getString("note"));
        assertTrue(json.getJSONObject("extra").isNull("none"));
        assertTrue(json.getJSONArray("lines").isNull(2));
    }

    @Test
    public void hexCodecConvertsBothWays() {
        // The odd-length "11Aff" decodes as 1, 1A, ff, so a leading lone digit fills its own byte;
        // the lower-case letters are accepted too.
        assertArrayEquals(new byte[]{0x01, 0x1A, (byte) 0xFF}, HexCodec.hexToBytes("11Aff".getBytes()));
        // Output always uses two upper-case digits for each byte.
        assertEquals("011AFF", new String(HexCodec.bytesToHex(new byte[]{0x01, 0x1A, (byte) 0xFF})));
        // ':' (0x3A) gives 0x0A and '?' (0x3F) gives 0x0F, so a character is turned into a nibble
        // by subtracting '0' with no check on its range.
        assertEquals(0x0A, HexCodec.hexCharToNibble((byte) ':'));
        assertEquals(0x0F, HexCodec.hexCharToNibble((byte) '?'));
        // Converting 1234 with intToBcd and reading it back with bytesToInt gives 1234 again.
        assertEquals(1234, HexCodec.bytesToInt(HexCodec.intToBcd(1234)));
    }
}
