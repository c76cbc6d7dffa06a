/*
 * Checks the config structs AdConfig, PlacementConfig and ClickArea through their JSON and Thrift
 * binary forms. allFields builds JSON with every declared field moved off its default. fromJson,
 * toJson and viaBinary run the round trips, and canon reduces JSON to a form that ignores key
 * order and number types. Further tests cover absent and unknown JSON keys, binary fields with the
 * wrong type or an unknown id, and deep copies.
 */
package app.config;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TMemoryBuffer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigStructsTest {

    // every field of the struct with a value other than its default
    static JSONObject allFields(Class<? extends ProtocolStruct> clazz) throws Exception {
        // Writing a new instance gives each field's default, which the loop then moves away from.
        JSONObject defaults = new JSONObject();
        clazz.getDeclaredConstructor().newInstance().writeJson(defaults);
        JSONObject json = new JSONObject();
        // getFields lists public fields, inherited ones included; only the static FieldDesc
        // constants describe struct fields.
        for (Field f : clazz.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != FieldDesc.class) continue;
            FieldDesc d = (FieldDesc) f.get(null);
            // The codes are Thrift type ids: 2 bool, 8 i32, 10 i64, 11 string, 15 list. Numbers
            // shift by 7, so ClickArea's weight, whose default is 1, becomes 8. Any other type
            // fails the test until a case is added for it.
            switch (d.type) {
                case 2: json.put(d.name, !defaults.optBoolean(d.name)); break;
                case 8: json.put(d.name, defaults.optInt(d.name) + 7); break;
                case 10: json.put(d.name, defaults.optLong(d.name) + 7L); break;
                case 11: json.put(d.name, "v_" + d.name); break;
                // A list field gets two groups, one holding a fully set ClickArea and one empty,
                // so both a filled and an empty inner list make the round trip.
                case 15: json.put(d.name, new JSONArray().put(new JSONArray().put(allFields(ClickArea.class))
                        ).put(new JSONArray())); break;
                default: fail("type " + d.type);
            }
        }
        return json;
    }

    static <T extends ProtocolStruct> T fromJson(Class<T> clazz, JSONObject json) throws Exception {
        T value = clazz.getDeclaredConstructor().newInstance();
        value.readJson(json);
        return value;
    }

    static JSONObject toJson(ProtocolStruct struct) throws Exception {
        JSONObject json = new JSONObject();
        struct.writeJson(json);
        return json;
    }

    // object keys sorted: compares regardless of key order
    static Object canon(Object o) throws Exception {
        if (o instanceof JSONObject) {
            // TreeMap sorts the keys, so two objects with the same entries in a different order
            // compare equal.
            TreeMap<String, Object> map = new TreeMap<>();
            for (Iterator<String> keys = ((JSONObject) o).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, canon(((JSONObject) o).get(key)));
            }
            return map;
        }
        if (o instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) o).length(); i++) list.add(canon(((JSONArray) o).get(i)));
            return list;
        }
        // Leaves become strings, so a value read back as an int and the same value as a long, such
        // as 7 and 7L, compare equal.
        return o.toString();
    }

    static <T extends ProtocolStruct> T viaBinary(ProtocolStruct in, T out) throws Exception {
        // 256 is only the starting size and the buffer grows as needed; the read uses the same
        // buffer and consumes what the write put into it.
        TMemoryBuffer buffer = new TMemoryBuffer(256);
        in.write(new Protocol(new TBinaryProtocol(buffer)));
        out.read(new Protocol(new TBinaryProtocol(buffer)));
        return out;
    }

    @Test
    public void jsonAndBinaryRoundTripsKeepEveryField() throws Exception {
        // Raw Class[] because Java cannot create an array of a generic type.
        for (Class<? extends ProtocolStruct> clazz : new Class[]{AdConfig.class, PlacementConfig.class, ClickArea.class}) {
            JSONObject json = allFields(clazz);
            ProtocolStruct value = fromJson(clazz, json);
            assertEquals(clazz.getSimpleName(), canon(json), canon(toJson(value)));
            // A fully set value differs from a new one, so equals compares fields and the round
            // trips below mean something.
            assertNotEquals(clazz.getDeclaredConstructor().newInstance(), value);
            assertEquals(value, fromJson(clazz, toJson(value)));
            // The binary round trip must give an equal object and the same JSON as the input.
            ProtocolStruct back = viaBinary(value, clazz.getDeclaredConstructor().newInstance());
            assertEquals(value, back);
            assertEquals(canon(json), canon(toJson(back)));
            assertEquals(value, ProtocolCodec.fromJson(ProtocolCodec.toJson(value), clazz));
        }
    }

    @Test
    public void absentFieldsKeepDefaults() throws Exception {
        AdConfig expected = new AdConfig();
        expected.setClinkUrl("x");
        // Only clink_url is set; the unknown key zzz is ignored and every other field keeps its
        // default.
        assertEquals(expected, fromJson(AdConfig.class, new JSONObject("{\"clink_url\":\"x\",\"zzz\":1}")));

        PlacementConfig placement = fromJson(PlacementConfig.class, new JSONObject("{\"units\":[[{\"ad_id\":\"a\"}]]}"));
        // A placement read with only units keeps strategy "fall" and timeout -1.
        assertEquals("fall", placement.getStrategy());
        assertEquals(-1L, placement.getTimeout());
        // Each element of units is a Vector holding one group's ClickArea units.
        ClickArea unit = (ClickArea) ((Vector) placement.getUnits().get(0)).get(0);
        assertEquals("a", unit.getAdId());
        // The unit's absent fields keep their defaults: enabled, active and weight 1.
        assertTrue(unit.isEnabled() && unit.isActive());
        assertEquals(1, unit.getWeight());
    }

    @Test
    public void binaryReadSkipsUnknownFieldsAndWrongTypes() throws Exception {
        TMemoryBuffer buffer = new TMemoryBuffer(256);
        // The binary protocol writes only each field's type and id, so the names given to TField
        // here are labels alone, and the ids must match the structs' own.
        TBinaryProtocol out = new TBinaryProtocol(buffer);
        out.writeStructBegin(new TStruct(""));
        // Field 3 arrives as a string where an i64 is expected, so the read skips it and the
        // timeout stays -1.
        out.writeFieldBegin(new TField("timeout", (byte) 11, (short) 3));   // i64 expected
        out.writeString("soon");
        // Unknown id 99 holds a list with one struct, and the reader must skip the whole nested
        // value to stay aligned with the fields that follow.
        out.writeFieldBegin(new TField("", (byte) 15, (short) 99));          // unknown list of structs
        out.writeListBegin(new TList((byte) 12, 1));
        out.writeStructBegin(new TStruct(""));
        out.writeFieldBegin(new TField("", (byte) 10, (short) 1));
        out.writeI64(5);
        out.writeFieldStop();
        // Field 10 is a list holding one list, which holds one struct: a single group with a
        // single unit.
        out.writeFieldBegin(new TField("units", (byte) 15, (short) 10));
        out.writeListBegin(new TList((byte) 15, 1));
        out.writeListBegin(new TList((byte) 12, 1));
        out.writeFieldBegin(new TField("", (byte) 11, (short) 77));          // unknown in the unit
        out.writeString("junk");
        // Field 7 sent as a string is skipped, so the weight stays at its default of 1.
        out.writeFieldBegin(new TField("weight", (byte) 11, (short) 7));    // i32 expected
        out.writeString("9");
        out.writeFieldBegin(new TField("network", (byte) 11, (short) 1));
        out.writeString("admob");
        // This stop ends the unit, so the next field belongs to the placement again.
        out.writeFieldStop();
        out.writeFieldBegin(new TField("daily_show_limit", (byte) 8, (short) 5));
        out.writeI32(4);
        // This stop ends the placement.
        out.writeFieldStop();

        PlacementConfig placement = new PlacementConfig();
        // A fresh protocol on the same buffer reads everything written above.
        placement.read(new Protocol(new TBinaryProtocol(buffer)));
        assertEquals(-1L, placement.getTimeout());
        assertEquals(4, placement.getDailyShowLimit());
        ClickArea unit = (ClickArea) ((Vector) placement.getUnits().get(0)).get(0);
        assertEquals("admob", unit.getNetwork());
        assertEquals(1, unit.getWeight());
    }

    @Test
    public void copyIsEqualAndDeep() throws Exception {
        AdConfig ad = fromJson(AdConfig.class, allFields(AdConfig.class));
        assertEquals(ad, ad.copy());
        PlacementConfig placement = fromJson(PlacementConfig.class, allFields(PlacementConfig.class));
        PlacementConfig copy = placement.copy();
        assertEquals(placement, copy);
        Object unit = ((Vector) placement.getUnits().get(0)).get(0);
        Object copiedUnit = ((Vector) copy.getUnits().get(0)).get(0);
        // The copy holds a different unit instance, which shows that copy() duplicates nested
        // units instead of sharing them.
        assertNotSame(unit, copiedUnit);
        assertEquals(unit, ((ClickArea) unit).copy());
    }
}
