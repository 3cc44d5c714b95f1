/*
 * Plain JUnit tests for EventHandler in two roles: reading a JSON tree from a TokenReader, and
 * writing text into pooled char arrays. Trees it reads are compared with kotlinx.serialization's
 * own parseToJsonElement, including one nested 250 objects deep, and malformed input must fail
 * with a SerializationException whose message starts with the expected text. The writer test
 * checks that the buffer grows to fit what is appended and that release returns the grown array to
 * CharPools.shared.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jsonreader.CharPools;
import jsonreader.TokenReader;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

import org.junit.Test;

public class JsonTreeReaderCopyTest {
    private static JsonElement read(String text) {
        // Each call reads one element with the default Json configuration and a fresh TokenReader.
        return new EventHandler(Json.Default.getConfiguration(), new TokenReader(text)).readElement();
    }

    /**
     * Wraps inner in depth objects, each under key a. For example, depth 2 around 1 gives
     * {"a":{"a":1}}.
     */
    private static String nested(int depth, String inner) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("{\"a\":");
        }
        sb.append(inner);
        for (int i = 0; i < depth; i++) {
            sb.append('}');
        }
        return sb.toString();
    }

    @Test
    public void readsTheSameTreeAsTheLibrary() {
        String text = "{\"a\":[1,\"x\",null,true,{},[]],\"b\":{\"c\":\"null\",\"d\":-2.5e3},\"e\":\"q\\\"\\u0041\"}";
        assertEquals(Json.Default.parseToJsonElement(text), read(text));
    }

    @Test
    public void objectsNestedPastTheStackLimitAreRead() {
        String text = nested(250, "[1,{\"b\":\"x\"}]");
        assertEquals(Json.Default.parseToJsonElement(text), read(text));
    }

    @Test
    public void malformedInputFails() {
        // The cases are a trailing comma in an array and in an object, a leading comma, a missing
        // colon, a missing comma and a lone closing brace.
        for (String text : new String[] {"[1,]", "{\"a\":1,}", "[,1]", "{\"a\" 1}", "[1 2]", "}"}) {
            try {
                read(text);
                fail(text);
            } catch (SerializationException e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith("Unexpected JSON token at offset"));
            }
        }
    }

    @Test
    public void stringWriterGrowsAndReturnsItsBufferToThePool() {
        char[] buffer = new char[4];
        // The buffer starts at four chars, so the eleven chars appended below force it to grow.
        EventHandler writer = new EventHandler(buffer, 0, 1);
        writer.append("{\"a\"");
        // Appending an empty string must leave the text unchanged.
        writer.append("");
        writer.append(":12345}");
        assertEquals("{\"a\":12345}", writer.toString());
        // state holds the current buffer and is read before release hands it back.
        char[] grown = (char[]) writer.state;
        writer.release();
        assertSame(grown, CharPools.shared.arrays.peekLast());
        // The pool's total size is expected to count just this array's length.
        assertEquals(grown.length, CharPools.shared.totalSize);
    }
}
