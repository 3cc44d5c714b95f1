/*
 * Checks how the JSON value encoder writes maps, arrays, lists, enums, byte arrays and registered
 * object types. It also checks that null map values are dropped when ignoreNulls is set, and the
 * errors for an unregistered type and a non-String map key. Every encoder writes into the shared
 * StringWriter, and written flushes the encoder's own writer before reading it.
 */
package json2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import encoders.EncoderException;
import encoders.FieldKey;
import encoders.TypeEncoder;

import java.io.StringWriter;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodersCopyTest {
    /**
     * The first test expects a NumberedEnum to be written as getNumber's value, 7, rather than by
     * name.
     */
    enum Level implements NumberedEnum {
        HIGH;

        @Override
        public int getNumber() {
            return 7;
        }
    }

    /**
     * A plain enum, which the first test expects to be written by name.
     */
    enum Mode { FAST }

    static final class Event {
        final String name = "open";
        final long time = 12L;
    }

    private final StringWriter out = new StringWriter();

    /**
     * Registers SimpleEntry and Event as object types and String and Boolean as value types. The
     * Event encoder writes name as a string and time as a long, giving {"name":"open","time":12}.
     */
    private JsonValueEncoder encoder(boolean ignoreNulls) {
        HashMap<Class<?>, Object> objects = new HashMap<>();
        objects.put(AbstractMap.SimpleEntry.class, new ObjectEncoderAdapter(1));
        objects.put(Event.class, (TypeEncoder) (value, context) -> {
            Event event = (Event) value;
            ((JsonValueEncoder) context).add(FieldKey.of("name"), event.name).addLong(FieldKey.of("time"), event.time);
        });
        HashMap<Class<?>, Object> values = new HashMap<>();
        values.put(String.class, new PrimitiveEncoder(0));
        values.put(Boolean.class, new PrimitiveEncoder(1));
        return new JsonValueEncoder(out, objects, values, new ObjectEncoderAdapter(0), ignoreNulls);
    }

    private String written(JsonValueEncoder encoder) throws Exception {
        // Output passes through the encoder's writer, so it must be flushed before the
        // StringWriter holds the text.
        encoder.writer.flush();
        return out.toString();
    }

    @Test
    public void valuesAreWrittenAsJson() throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("event", new Event());
        map.put("entry", new AbstractMap.SimpleEntry<>("k", 3));
        // Expected forms: the byte array as the Base64 string "AQID", the int array as [1,2], the
        // list keeping its null, Level as 7, Mode as "FAST", and "none" as null because nulls are
        // kept here.
        map.put("bytes", new byte[] {1, 2, 3});
        map.put("ints", new int[] {1, 2});
        map.put("list", Arrays.asList("a", true, null));
        map.put("level", Level.HIGH);
        map.put("mode", Mode.FAST);
        map.put("none", null);
        JsonValueEncoder encoder = encoder(false);
        encoder.appendValue(map);
        assertEquals("{\"event\":{\"name\":\"open\",\"time\":12},\"entry\":{\"key\":\"k\",\"value\":3},"
                + "\"bytes\":\"AQID\",\"ints\":[1,2],\"list\":[\"a\",true,null],\"level\":7,\"mode\":\"FAST\",\"none\":null}",
                written(encoder));
    }

    @Test
    public void nullsAreLeftOutWhenIgnoredAndUnknownTypesAndKeysFail() throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", null);
        map.put("b", 1.5);
        JsonValueEncoder encoder = encoder(true);
        encoder.appendValue(map);
        // Only "b" is written, because with ignoreNulls true the null value of "a" is dropped, and
        // 1.5 stays a number.
        assertEquals("{\"b\":1.5}", written(encoder));

        try {
            // A fresh encoder per case keeps earlier output out of the checks; Object has no
            // registered encoder, so this must throw.
            encoder(false).appendValue(new Object());
            fail();
        } catch (EncoderException e) {
            assertEquals("Couldn't find encoder for type java.lang.Object", e.getMessage());
        }
        try {
            encoder(false).appendValue(Map.of(1, "x"));
            fail();
        } catch (EncoderException e) {
            // Checked with startsWith, so the message may carry more text after this part.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Only String keys are currently supported in maps, got 1 of type class java.lang.Integer"));
        }
    }
}
