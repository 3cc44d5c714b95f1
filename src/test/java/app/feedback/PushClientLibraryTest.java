/*
 * Exercises the push client's wire formats and connection setup under Robolectric. Thrift-style
 * structs go out through MessageBase.toBytes and back in through parseFrom. Protobuf-style
 * messages go through their own byte methods and through OutputWriter and InputReader.
 * Decompressor unpacks gzip blobs that sit behind a CompressedPacket header. sendBindRequest
 * builds and signs a BIND packet, and resolveServerAddress is checked against a local HttpServer.
 * Each test builds its own inputs; only the last changes process-wide state (a system property and
 * RuntimeEnv.enabled), and it restores both in its finally block.
 */
package app.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.xiaomi.push.service.N_2;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushClientLibraryTest {

    /**
     * Writes one struct and parses those bytes into a different, freshly built instance, so a test
     * can decode bytes written by one struct type into another. It returns fresh so the caller
     * keeps the static type T.
     */
    private static <T extends ThriftMessage> T roundTrip(ThriftMessage written, T fresh) throws Exception {
        MessageBase.parseFrom(fresh, MessageBase.toBytes(written));
        return fresh;
    }

    @Test
    public void thriftStructsAreWrittenAndReadBack() throws Exception {
        Target target = new Target();
        target.fields.put((short) 1, "user-1");
        target.fields.put((short) 3, "device-7");

        PushActionAckNotification ack = new PushActionAckNotification();
        ack.debug = "dbg";
        ack.target = target;
        ack.messageId = "m-1";
        ack.appId = "app";
        ack.type = "ack";
        ack.errorCode = 42;
        // Primitive fields are paired with a bit in a presence set, set here right after errorCode
        // is given; the parsed copy is expected to carry 42 back.
        ack.presenceFlags.set(0);
        ack.extra = new HashMap();
        ack.extra.put("k1", "v1");
        // A non-ASCII map value checks that strings survive as multi-byte text, not one byte per
        // char.
        ack.extra.put("k2", "é");
        ack.category = "cat";
        PushActionAckNotification ackBack = roundTrip(ack, new PushActionAckNotification());
        assertEquals(ack, ackBack);
        // compareTo returning 0 as well as equals shows that ordering agrees with equality after a
        // round trip.
        assertEquals(0, ack.compareTo(ackBack));
        assertEquals(42, ackBack.errorCode);
        assertEquals("é", ackBack.extra.get("k2"));

        PushMetaInfo meta = new PushMetaInfo();
        meta.id = "meta-1";
        // This value is above 2^31, so it passes only if the full 64-bit long is written and read.
        meta.messageTs = 1700000000123L;
        meta.presentFields.set(0);
        meta.title = "Title";
        // A negative int goes through the same encoder as the positive fields.
        meta.notifyType = -1;
        meta.presentFields.set(1);
        meta.putExtra("sound", "on");
        meta.ignoreRegInfo = true;
        meta.presentFields.set(4);
        PushMetaInfo metaBack = roundTrip(meta, new PushMetaInfo());
        assertEquals(meta, metaBack);
        assertEquals(1700000000123L, metaBack.messageTs);
        // hasIgnoreRegInfo() on the parsed struct depends on presence bit 4 making the trip
        // together with the value.
        assertTrue(metaBack.ignoreRegInfo && metaBack.hasIgnoreRegInfo());

        SendFeedbackResult result = new SendFeedbackResult();
        result.id = "r-1";
        result.appId = "app";
        result.errorCode = 3;
        result.reason = "late";
        SendFeedbackResult resultBack = roundTrip(result, new SendFeedbackResult());
        assertEquals(result, resultBack);
        assertEquals(3, resultBack.errorCode);

        Message2 payload = new Message2();
        payload.fields.put((short) 2, "hello");
        XmPushActionSendMessage send = new XmPushActionSendMessage();
        send.target = target;
        send.id = "s-1";
        send.appId = "app";
        send.topic = "news";
        send.message = payload;
        send.needAck = false;
        // needAck is false but marked present, so the parsed struct is expected to hold an
        // explicit false.
        send.issetBits.set(0);
        send.params = new HashMap();
        send.params.put("p", "1");
        send.category = "cat";
        send.userAccount = "acc";
        XmPushActionSendMessage sendBack = roundTrip(send, new XmPushActionSendMessage());
        assertEquals(send, sendBack);
        assertFalse(sendBack.needAck);
        assertEquals("hello", sendBack.message.fields.get((short) 2));

        // Decoding a send-message's bytes as an ack: the test expects id to land in messageId and
        // target and category to carry over, while reason, extra and packageName stay null. The
        // parser therefore skips what it cannot place instead of failing.
        PushActionAckNotification skipped = roundTrip(send, new PushActionAckNotification());
        assertEquals("s-1", skipped.messageId);
        assertEquals(target, skipped.target);
        assertEquals("cat", skipped.category);
        assertNull(skipped.reason);
        assertNull(skipped.extra);
        assertNull(skipped.packageName);

        // An ack with nothing set serializes to null rather than to an empty array, so callers of
        // toBytes must handle null.
        assertNull(MessageBase.toBytes(new PushActionAckNotification()));
        try {
            // The reverse direction throws RequiredFieldException, because the ack's bytes hold
            // nothing for a field SendFeedbackResult requires.
            roundTrip(ack, new SendFeedbackResult());
            fail("an ack carries no feedback error code");
        } catch (RequiredFieldException expected) {
        }
    }

    @Test
    public void protobufMessagesAreWrittenAndReadBack() throws Exception {
        // The has-flags choose which optional fields are written. getSerializedSize sizes the
        // buffer exactly, and writeToBytes fills it from offset 0.
        CodeTextMessage code = new CodeTextMessage(0);
        code.hasCode = true;
        code.code = -404;
        code.hasText = true;
        code.text = "déjà vu";
        byte[] bytes = new byte[code.getSerializedSize()];
        code.writeToBytes(0, bytes.length, bytes);
        // Two extra bytes append a field that CodeTextMessage does not define. Merging must skip
        // it and still keep the code and text read before it.
        byte[] withUnknown = ByteBuffer.allocate(bytes.length + 2).put(bytes).put((byte) 0x28).put((byte) 1).array();
        CodeTextMessage codeBack = new CodeTextMessage(0);
        codeBack.mergeFromBytes(0, withUnknown.length, withUnknown);
        assertEquals(-404, codeBack.code);
        assertEquals("déjà vu", codeBack.text);

        PayloadMessage message = new PayloadMessage(0);
        message.hasPayload = true;
        message.payload = new BytesValue(new byte[] {1, 2, 3});
        message.hasMessage = true;
        // An empty nested message is still expected to come back as present (hasMessage true), not
        // dropped.
        message.message = new NestedPayload();
        bytes = new byte[message.getSerializedSize()];
        message.writeToBytes(0, bytes.length, bytes);
        PayloadMessage messageBack = new PayloadMessage(0);
        messageBack.mergeFromBytes(0, bytes.length, bytes);
        assertArrayEquals(new byte[] {1, 2, 3}, messageBack.payload.value);
        assertTrue(messageBack.hasMessage);

        CodeTextMessage nested = new CodeTextMessage(0);
        nested.hasText = true;
        nested.text = "inner";
        OutputWriter out = new OutputWriter();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // OutputWriter writes to whatever stream is put in its outputStream field, so the bytes
        // can be handed straight to an InputReader.
        out.outputStream = stream;
        out.writeMessage(1, nested);
        InputReader in = new InputReader(stream.toByteArray(), 0, stream.size());
        // The tag is the field number shifted left three bits with wire type 2 for
        // length-delimited data: (1 << 3) | 2 = 10.
        assertEquals(10, in.readTag());
        CodeTextMessage nestedBack = new CodeTextMessage(0);
        in.readMessage(nestedBack);
        assertEquals("inner", nestedBack.text);
        // After the nested message is consumed, readTag returns 0 to signal that the input is used
        // up.
        assertEquals(0, in.readTag());
    }

    @Test
    public void compressedBlobsAreUnpacked() throws Exception {
        byte[] text = "a blob that the server packed, a blob that the server packed".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
            gzip.write(text);
        }
        byte[] gz = packed.toByteArray();
        // The header is MAGIC, a zero short, one byte, the unpacked length, the packed length,
        // then the gzip data. Its fixed part is 2 + 1 + 4 + 4 = 11 bytes, so the 15 allocated here
        // leave 4 bytes for MAGIC.
        byte[] blob = ByteBuffer.allocate(15 + gz.length).put(CompressedPacket.MAGIC).putShort((short) 0)
                .put((byte) 2).putInt(text.length).putInt(gz.length).put(gz).array();
        assertArrayEquals(text, Decompressor.decompress(new CompressInfo(), blob));

        // Input without the header comes back unchanged.
        assertArrayEquals(text, Decompressor.decompress(new CompressInfo(), text));
        byte[] truncated = java.util.Arrays.copyOf(blob, 20);
        // Cutting the blob to 20 bytes leaves the 15-byte header and only 5 bytes of gzip data.
        // The result is expected to equal the truncated input, not an exception.
        assertArrayEquals(truncated, Decompressor.decompress(new CompressInfo(), truncated));
    }

    @Test
    public void bindSignsItsParametersWithTheSecurityKey() throws Exception {
        N_2 login = new N_2();
        login.a = "seq-1";
        login.b = "1000271@xiaomi.com/an1";
        login.c = "token-9";
        login.d = "XMPUSH-PASS";
        login.e = true;
        login.f = "client=1";
        login.h = "5";
        login.i = "secret-key";
        List<SlimPacket> sent = new ArrayList<>();
        // sendBindRequest hands each packet it builds to the consumer, so sent records exactly
        // what would go out.
        MessageBase.sendBindRequest(login, "challenge-3", sent::add);

        SlimPacket packet = sent.get(0);
        assertEquals("BIND", packet.command);
        assertEquals(5, packet.channelId);
        BindPacket bind = new BindPacket(7);
        bind.mergeFromBytes(0, packet.payload.length, packet.payload);
        assertEquals("token-9", bind.token);
        assertEquals("1", bind.kick);
        assertEquals("XMPUSH-PASS", bind.method);
        assertEquals("client=1", bind.clientAttrs);
        // The expected signing string is the method, then the key=value parameters in alphabetical
        // key order joined by &. It includes the empty cloud_attrs and the packet id the sender
        // chose, followed by & and the key. It is hashed with SHA-1 and written as two lowercase
        // hex digits per byte.
        String signed = "XMPUSH-PASS&challenge=challenge-3&chid=5&client_attrs=client=1&cloud_attrs=&from=1000271@xiaomi.com/an1&id="
                + packet.packetId + "&kick=1&to=xiaomi.com&token=token-9&secret-key";
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(signed.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), bind.signature);

        login.i = "";
        try {
            // With an empty key a PASS bind throws InvalidParameterException, and nothing new
            // reaches the consumer, so sent still holds one packet.
            MessageBase.sendBindRequest(login, "challenge-4", sent::add);
            fail("a PASS bind needs its key");
        } catch (InvalidParameterException expected) {
            assertEquals(1, sent.size());
        }

        login.d = null;
        // With no method set, the bind is expected to fall back to the SASL method and carry no
        // signature.
        MessageBase.sendBindRequest(login, "challenge-5", sent::add);
        BindPacket saslBind = new BindPacket(7);
        saslBind.mergeFromBytes(0, sent.get(1).payload.length, sent.get(1).payload);
        assertEquals("XIAOMI-SASL", saslBind.method);
        assertNull(saslBind.signature);
    }

    @Test
    public void hostListComesFromTheResolverTheSettingNames() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port. The handler counts each request and echoes its
        // query string back inside a JSON body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/psc/", exchange -> {
            hits.incrementAndGet();
            byte[] body = ("{\"query\":\"" + exchange.getRequestURI().getQuery() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        try {
            System.setProperty("push.resolver.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/psc/?t=a");
            // resolveServerAddress reads the resolver URL from the system property and returns the
            // response body as is.
            assertEquals("{\"query\":\"t=a\"}", MessageBase.resolveServerAddress(RuntimeEnvironment.getApplication()));
            // The lookup also leaves a session for the host in HostResolver, whose first result
            // begins with the host and a 0.
            assertTrue(HostResolver.getInstance().getSession("127.0.0.1", false).results.get(0).startsWith("127.0.0.1 0 "));

            RuntimeEnv.enabled = false;
            // With RuntimeEnv.enabled false the call returns null without contacting the server,
            // which keeps the hit count at 1.
            assertNull(MessageBase.resolveServerAddress(RuntimeEnvironment.getApplication()));
            assertEquals(1, hits.get());
        } finally {
            RuntimeEnv.enabled = true;
            System.clearProperty("push.resolver.url");
            server.stop(0);
        }
    }
}
