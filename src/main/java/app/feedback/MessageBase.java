/*
 * Provides an abstract base for messages tagged with an int type, plus static helpers used around
 * them: ordering comparisons, protocol encoding, decoding and field skipping, unpacking of framed
 * and gzip-compressed packets, hashing and string formatting, file I/O, device-state flags,
 * bind-packet construction and resolver lookup. Instance serialization is a fixed sequence:
 * toByteArray sizes the output with getSerializedSize, and writeToBytes wraps that array in a
 * bounded buffer and calls the subclass's writeTo, which must fill it exactly. Reading goes the
 * other way, with mergeFromBytes calling mergeFrom and then checking the last tag.
 * resolveServerAddress times each resolver attempt and sizes it with estimatePacketSize before
 * reporting the result to the host session.
 */
package app.feedback;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import comparison.ValueComparator;
import logging.Logger2;
import lombok.SneakyThrows;
import network.NetworkInfoUtils;
import scoring.ScoreCalculator;
import stats.ConnectionStats;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

public abstract class MessageBase {

    public static final boolean debug = false;

    /**
     * Shared comparator for list elements, map keys and map values in compareLists and
     * compareMaps, so both methods order contents the same way.
     */
    public static final ValueComparator COMPARATOR = new ValueComparator(
            1);

    public static int nextId = 1;

    /**
     * Chosen once at construction; toByteArray switches on it, and only 7 (the bind message)
     * produces bytes.
     */
    public final int type;

    public MessageBase(int i) {
        type = i;
    }

    /**
     * True only when the buffer's readable bytes are exactly its whole backing array, starting at
     * index 0 with nothing before the position and nothing after the limit, so the array can be
     * used directly without copying.
     */
    public static boolean isWholeArray(ByteBuffer buffer) {
        return buffer.hasArray() && buffer.position() == 0
                && buffer.arrayOffset() == 0
                && buffer.remaining() == buffer.capacity();
    }

    /**
     * Returns -1, 0 or 1 rather than a subtraction, so extreme values such as Integer.MIN_VALUE
     * against 1 cannot overflow into the wrong sign.
     */
    public static int compareInts(int val1, int val2) {
        if (val1 < val2) {
            return -1;
        } else if (val2 < val1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Uses Boolean's natural order, where false sorts before true.
     */
    public static int compareBooleans(boolean val1, boolean val2) {
        return Boolean.valueOf(val1).compareTo(val2);
    }

    public static int compareLongs(long val1, long val2) {
        if (val1 < val2) {
            return -1;
        } else if (val2 < val1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Shorter lists always sort first regardless of content; only lists of equal size are compared
     * element by element, and the first unequal pair decides. For example, [5] sorts before [1,
     * 2], and [1, 3] sorts after [1, 2].
     */
    public static int compareLists(List<?> list1, List<?> list2) {
        int result = compareInts(list1.size(), list2.size());

        if (result != 0) {
            return result;
        }

        for (int i = 0; i < list1.size(); i++) {
            result = COMPARATOR.compare(list1.get(i), list2.get(i));

            if (result != 0) {
                return result;
            }
        }

        return 0;
    }

    /**
     * Maps are compared by size first, then both are copied into TreeMaps ordered by COMPARATOR,
     * so insertion order of the input maps does not matter. Entries are walked in that sorted
     * order, comparing key and then value pair by pair.
     */
    public static int compareMaps(Map<?, ?> map1, Map<?, ?> map2) {
        int result = compareInts(map1.size(), map2.size());

        if (result != 0) {
            return result;
        }

        TreeMap<Object, Object> sorted1 = new TreeMap<Object, Object>(
                COMPARATOR);
        sorted1.putAll(map1);

        Iterator<Map.Entry<Object, Object>> it1 = sorted1.entrySet().iterator();

        TreeMap<Object, Object> sorted2 = new TreeMap<Object, Object>(
                COMPARATOR);
        sorted2.putAll(map2);

        Iterator<Map.Entry<Object, Object>> it2 = sorted2.entrySet().iterator();

        while (it1.hasNext() && it2.hasNext()) {
            Map.Entry<Object, Object> entry1 = it1.next();
            Map.Entry<Object, Object> entry2 = it2.next();
            result = COMPARATOR.compare(entry1.getKey(), entry2.getKey());
            if (result != 0) {
                return result;
            }

            result = COMPARATOR.compare(entry1.getValue(), entry2.getValue());
            if (result != 0) {
                return result;
            }
        }

        return 0;
    }

    public abstract MessageBase mergeFrom(InputReader input);

    /**
     * Default returns -1, which makes readFully fail on its first call unless a subclass supplies
     * a real reader.
     */
    public int readBytes(int offset, int length, byte[] buf) throws TransportException { return -1; }

    public abstract void writeTo(OutputWriter output) throws IOException;

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Serializes a message through a TProtocol whose write buffer sends its output into an
     * in-memory stream. A null message returns null, and a ProtocolException is logged and also
     * yields null, so callers must handle null in both cases.
     */
    public static byte[] toBytes(ThriftMessage message) {
        if (message == null) {
            return null;
        }

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ProtocolWriterBuffer localataOutputStream = new ProtocolWriterBuffer(
                    10);
            localataOutputStream.out = byteArrayOutputStream;
            TProtocol localTCompactProtocol = new TProtocol(
                    localataOutputStream);
            byteArrayOutputStream.reset();
            message.write(localTCompactProtocol);
            return byteArrayOutputStream.toByteArray();
        } catch (ProtocolException localTException) {
            Logger2.error(
                    "convertThriftObjectToBytes catch TException.",
                    localTException);
        }
        return null;
    }

    /**
     * Returns the raw 16-byte MD5 digest of the string encoded with the platform default charset.
     * Null or empty input, and any exception, give null.
     */
    public static byte[] md5Bytes(String msg) {
        byte[] result = null;
        if (TextUtils.isEmpty(msg)) {
            return result;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(msg.getBytes());
            return md5.digest();
        } catch (Exception localException) {
        }
        return result;
    }

    /**
     * The frame layout read below is a 4-byte magic, a skipped short, a type byte, a declared size
     * int and a payload-length int, all big-endian, followed by the payload. That makes a 15-byte
     * header. Input shorter than 4 bytes, or without the magic, is returned as is.
     */
    public static byte[] unpack(byte[] bytes) {
        byte[] magic = CompressedPacket.MAGIC;
        if (bytes.length >= 4) {
            // data without the magic header is returned unchanged
            for (int i = 0; i < 4; i++) {
                if (magic[i] != bytes[i]) {
                    return bytes;
                }
            }
            CompressedPacket packet = null;
            if (bytes.length >= 4) {
                boolean hasHeader = true;
                for (int j = 0; j < 4; j++) {
                    if (magic[j] != bytes[j]) {
                        hasHeader = false;
                        break;
                    }
                }
                if (hasHeader) {
                    ByteBuffer buffer = ByteBuffer.wrap(bytes).order(
                            ByteOrder.BIG_ENDIAN);
                    // Consumes the magic that was already matched above, so the reads that follow
                    // line up with the header fields.
                    buffer.getInt();
                    buffer.getShort();
                    byte b2 = buffer.get();
                    int cacheBlockSize = buffer.getInt();
                    int payloadLength = buffer.getInt();
                    // Rejects a negative length or one larger than the bytes left after the
                    // 15-byte header. The exception is not caught here and reaches the caller; an
                    // input shorter than the header fails the same way in the reads above.
                    if (payloadLength < 0 || payloadLength > buffer.remaining()) {
                        throw new BufferUnderflowException();
                    }
                    byte[] paload = new byte[payloadLength];
                    buffer.get(paload);
                    packet = new CompressedPacket(b2, cacheBlockSize,
                            paload);
                }
            }
            if (packet == null) {
                packet = new CompressedPacket((byte) 0, bytes.length,
                        bytes);
            }
            // For any type other than 2, the payload is returned without its header and without
            // decompression.
            byte[] data = packet.payload;
            byte msgType = packet.type;
            // type 2 marks a gzip compressed payload
            if (msgType != 0 && msgType == 2) {
                int dataSizeBuffer = packet.size;
                GZIPInputStream gzipInputStream = null;
                try {
                    // The declared size is the upper limit on output; a zero or negative size
                    // falls through to the catch and returns the compressed payload unchanged.
                    if (dataSizeBuffer <= 0) {
                        throw new IOException("invalid size " + dataSizeBuffer);
                    }
                    gzipInputStream = new GZIPInputStream(
                            new ByteArrayInputStream(packet.payload));
                    ByteArrayOutputStream unpacked = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int readCount;
                    // Each read asks for at most the bytes still missing, so output stops at the
                    // declared size even if the stream holds more. For a size of 10000, reads
                    // request 4096, 4096 and then 1808.
                    while (unpacked.size() < dataSizeBuffer
                            && (readCount = gzipInputStream.read(chunk, 0,
                                    Math.min(chunk.length, dataSizeBuffer
                                            - unpacked.size()))) != -1) {
                        unpacked.write(chunk, 0, readCount);
                    }
                    data = unpacked.toByteArray();
                } catch (IOException localIOException1) {
                    data = packet.payload;
                } finally {
                    if (gzipInputStream != null) {
                        try {
                            gzipInputStream.close();
                        } catch (IOException localIOException7) {
                        }
                    }

                }
            }
            return data;
        }

        return bytes;
    }

    /**
     * Produces the MD5 of the UTF-8 bytes as 32 uppercase hex digits; the positive BigInteger and
     * the zero-padded width keep leading zero bytes. Null or empty input gives "", and if MD5 is
     * unavailable the input string itself is returned.
     */
    public static String md5Upper(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");

                try {
                    md5.update(msg.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    md5.update(msg.getBytes());
                }

                msg = String.format("%1$032X", new Object[] { new BigInteger(
                        1, md5.digest()) });
            } catch (NoSuchAlgorithmException e) {
            }

            return msg;
        }

        return "";
    }

    /**
     * Replaces every third character with '*'. For example, "abcdef" becomes "ab*de*". Strings of
     * one or two characters get a mod of 1, so every character is masked: "ab" becomes "**".
     */
    public static String maskString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        int mod = length >= 3 ? 3 : length / 3 > 1 ? length / 3 : 1;
        for (int i = 0; i < length; i++) {
            if ((i + 1) % mod == 0) {
                sb.append("*");
            } else {
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Returns lowercase hex of the MD5 of the default-charset bytes, two digits per byte. If MD5
     * is unavailable it returns null.
     */
    public static String md5Lower(String str) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        StringBuffer buffer = new StringBuffer();
        // All of the encoded bytes go into the digest. A null input throws
        // NullPointerException.
        messageDigest.update(str.getBytes());
        byte[] byteArray = messageDigest.digest();
        for (int i = 0; i < byteArray.length; i++) {
            byte b = byteArray[i];
            // Maps the signed byte into 0..255. For example, -1 becomes 255, giving "ff", and 10
            // is padded to "0a".
            int ch = b + (b < 0 ? 256 : 0);
            buffer.append(ch < 16 ? "0" : "").append(
                    Integer.toHexString(ch).toLowerCase());
        }

        return buffer.toString();
    }

    /**
     * Hashes the UTF-8 bytes with SHA-1. The %032X format pads only up to 32 digits, so the hex
     * length follows the digest's numeric value. A null input returns null, and if SHA-1 is
     * unavailable the input is returned unchanged.
     */
    public static String sha1Upper(String msg) {
        if (null != msg) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("SHA1");

                try {
                    md5.update(msg.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    md5.update(msg.getBytes());
                }

                msg = String.format("%1$032X", new Object[] { new BigInteger(
                        1, md5.digest()) });

            } catch (NoSuchAlgorithmException e) {

            }

            return msg;
        }

        return null;

    }

    /**
     * Null input returns null, an empty collection returns "", and a single element returns its
     * own toString. Otherwise elements are comma-joined with null elements left empty, so [a,
     * null, b] becomes "a,,b".
     */
    public static String joinWithComma(Collection<?> objects) {
        if ((objects == null) || (objects.iterator() == null)) {
            return null;
        }
        Iterator<?> iterator = objects.iterator();
        if (!iterator.hasNext()) {
            return "";
        }
        Object obj = iterator.next();
        if (!iterator.hasNext()) {
            return obj.toString();
        }

        StringBuffer strValue = new StringBuffer(256);

        if (obj != null) {
            strValue.append(obj);
        }

        while (iterator.hasNext()) {
            strValue.append(",");
            Object object = iterator.next();
            if (object != null) {
                strValue.append(object);
            }
        }

        return strValue.toString();
    }

    /**
     * Returns the same buffer when it already covers its whole array. Otherwise it copies the
     * remaining bytes from the backing array into a new array starting at the position, without
     * moving the source position. This relies on the buffer having an accessible backing array.
     */
    public static ByteBuffer ensureArrayBuffer(ByteBuffer buffer) {
        if (isWholeArray(buffer)) {
            return buffer;
        }

        byte[] returnValue = null;
        if (isWholeArray(buffer)) {
            returnValue = buffer.array();
        } else {
            returnValue = new byte[buffer.remaining()];
            int length = buffer.remaining();
            System.arraycopy(buffer.array(), buffer.arrayOffset()
                    + buffer.position(), returnValue, 0, length);
        }
        return ByteBuffer.wrap(returnValue);
    }

    /**
     * Builds a bit-flag summary of device state by adding values: 4 when charging or full, the
     * network score, 8 when the keyguard is active, and 16 when the F_2 check passes. For example,
     * charging plus locked with a score of 1 gives 13. The sum is narrowed to short.
     */
    public static short buildNetworkFlags(Context context,
            ConnectionConfig connectionConfig) {
        int flags = 0;
        int networkType = NetworkInfoUtils.getNetworkType(context,
                connectionConfig.host, false);

        Intent localIntent = null;
        IntentFilter localIntentFilter = new IntentFilter(
                "android.intent.action.BATTERY_CHANGED");
        try {
            // Registering a null receiver for a sticky broadcast returns the last battery intent
            // without installing a listener. A failure here just leaves the charging flag unset.
            localIntent = context
                    .registerReceiver(null, localIntentFilter);
        } catch (Exception localException) {
            localIntent = null;
        }

        if (localIntent != null) {
            int batteryStatus = localIntent.getIntExtra("status", -1);
            // charging or full
            if ((batteryStatus == 2) || (batteryStatus == 5)) {
                flags += 4;
            }
        }

        // The score is added to the sum rather than OR-ed in, so its value combines arithmetically
        // with the other flags.
        flags += ScoreCalculator.calculate(networkType);

        boolean isScreenLocked = false;

        try {
            KeyguardManager localKeyguardManager = (KeyguardManager) context
                    .getSystemService("keyguard");
            // A failure to query the keyguard is logged and treated as unlocked, so the flag is
            // simply omitted.
            isScreenLocked = localKeyguardManager
                    .inKeyguardRestrictedInputMode();
        } catch (Exception localException1) {
            Logger2.logException(localException1);
            isScreenLocked = false;
        }

        if (isScreenLocked) {
            flags += 8;
        }

        com.xiaomi.push.service.F_2.k(context);
        if (com.xiaomi.push.service.F_2.m()) {
            flags += 16;
        }

        return (short) flags;
    }

    /**
     * Decodes a message from the whole byte array. A null array raises ProtocolException. For a
     * non-empty array, the reader is given the array length as a read limit; an empty array sets
     * no limit and is still passed to read.
     */
    public static void parseFrom(ThriftMessage thriftMessage, byte[] bArr)
            throws ProtocolException {
        if (bArr == null) {
            throw new ProtocolException("the message byte is empty.");
        }
        int i = bArr.length;
        ByteArrayReadBuffer localByteArrayReadBuffer = new ByteArrayReadBuffer(
                10);
        TProtocol localTCompactProtocol = new ProtocolReader(
                localByteArrayReadBuffer);
        if (i != 0) {
            localTCompactProtocol.length = i;
            localTCompactProtocol.hasLength = true;
        }
        int i2 = bArr.length;
        localByteArrayReadBuffer.data = bArr;
        localByteArrayReadBuffer.offset = 0;
        localByteArrayReadBuffer.length = i2;
        thriftMessage.read(localTCompactProtocol);
    }

    /**
     * Skips with Integer.MAX_VALUE as the limit, so nesting is bounded only by the stack rather
     * than by the depth check.
     */
    public static void skipField(Protocol protocol, byte type) {
        skipFieldDepth(protocol, type, Integer.MAX_VALUE);
    }

    /**
     * Reads and discards one value of the given type code. Containers recurse with one less depth,
     * and reaching zero throws ProtocolException, which SneakyThrows lets through without a throws
     * clause. An unknown type code returns without reading anything.
     */
    @SneakyThrows
    public static void skipFieldDepth(Protocol protocol,
            byte type, int maxDepth) {
        if (maxDepth <= 0) {
            throw new ProtocolException("Maximum skip depth exceeded");
        }
        switch (type) {
        case 2: // bool
            protocol.readBool();
            return;
        case 3: // byte
            protocol.readByte();
            return;
        case 4: // double
            // The 8 bytes are consumed as an i64 and the converted value is discarded; only the
            // stream advance matters.
            Double.longBitsToDouble(protocol.readI64());
            return;
        case 6: // i16
            protocol.readI16();
            return;
        case 8: // i32
            protocol.readI32();
            return;
        case 10: // i64
            protocol.readI64();
            return;
        case 11: // string
            protocol.readString();
            return;
        case 12: // struct, until the stop field
            // Skips fields one by one until a field header with type 0 marks the end of the
            // struct.
            for (;;) {
                byte fieldType = protocol.readFieldBegin().type;
                if (fieldType == 0) {
                    return;
                }
                skipFieldDepth(protocol, fieldType, maxDepth - 1);
            }
        case 13: // map
            MapHeader localTMap = protocol.readMapBegin();
            for (int i2 = 0; i2 < localTMap.size; i2++) {
                skipFieldDepth(protocol, localTMap.keyType, maxDepth - 1);
                skipFieldDepth(protocol, localTMap.valueType, maxDepth - 1);
            }
            return;
        case 14: // set
            ListHeader localTSet = protocol.readSetBegin();
            for (int i4 = 0; i4 < localTSet.size; i4++) {
                skipFieldDepth(protocol, localTSet.elementType, maxDepth - 1);
            }
            return;
        case 15: // list
            ListHeader localTList = protocol.readListBegin();
            for (int i3 = 0; i3 < localTList.size; i3++) {
                skipFieldDepth(protocol, localTList.elementType, maxDepth - 1);
            }
            return;
        }
    }

    /**
     * Builds and sends a bind packet. Unset string fields default to "", the kick flag is always
     * set, and the method defaults to the SASL name when params.d is empty. The SlimPacket carries
     * sender, channel and sequence, and a signature is computed only for the two PASS methods.
     * Integer.parseInt on params.h throws NumberFormatException if it is not numeric.
     */
    public static void sendBindRequest(com.xiaomi.push.service.N_2 params, String str,
            PacketCallback slimPacketSender) throws TransportException,
            PacketException {
        BindPacket bindPacket = new BindPacket(7);
        bindPacket.token = "";
        bindPacket.kick = "";
        bindPacket.method = "";
        bindPacket.clientAttrs = "";
        bindPacket.cloudAttrs = "";
        bindPacket.signature = "";
        bindPacket.cachedSize = -1;

        if (params.c != null && !params.c.isEmpty()) {
            String token = params.c;
            bindPacket.hasToken = true;
            bindPacket.token = token;
        }
        if (params.f != null && !params.f.isEmpty()) {
            String clientAttr = params.f;
            bindPacket.hasClientAttrs = true;
            bindPacket.clientAttrs = clientAttr;
        }
        if (params.g != null && !params.g.isEmpty()) {
            String cloudAttr = params.g;
            bindPacket.hasCloudAttrs = true;
            bindPacket.cloudAttrs = cloudAttr;
        }
        String kick = params.e ? "1" : "0";
        bindPacket.hasKick = true;
        bindPacket.kick = kick;
        if (params.d != null && !params.d.isEmpty()) {
            String sdkName = params.d;
            bindPacket.hasMethod = true;
            bindPacket.method = sdkName;
        } else {
            bindPacket.hasMethod = true;
            bindPacket.method = "XIAOMI-SASL";
        }

        SlimPacket slimPacket = new SlimPacket();
        slimPacket.setFrom(params.b);
        slimPacket.setChannelId(Integer.parseInt(params.h));
        slimPacket.sequence = params.a;

        // The action must be set before the packet id is read back, and that id is then put into
        // the signed fields; changing the order would make the logged id and the signed id differ.
        slimPacket.setAction("BIND", null);
        slimPacket.setPacketId(slimPacket.getPacketId());
        Logger2.info("[Slim]: bind id=" + slimPacket.getPacketId());

        String securityHash = null;
        // Holds the fields covered by the signature. A null token or sender is formatted by %s as
        // the text "null" in the signed string.
        HashMap params2 = new HashMap();

        params2.put("challenge", str);
        params2.put("token", params.c);
        params2.put("chid", params.h);

        params2.put("from", params.b);
        params2.put("id", slimPacket.getPacketId());
        params2.put("to", "xiaomi.com");

        if (params.e) {
            params2.put("kick", "1");
        } else {
            params2.put("kick", "0");
        }
        if (TextUtils.isEmpty(params.f)) {
            params2.put("client_attrs", "");
        } else {
            params2.put("client_attrs", params.f);
        }

        if (TextUtils.isEmpty(params.g)) {
            params2.put("cloud_attrs", "");
        } else {
            params2.put("cloud_attrs", params.g);
        }

        // Only the two PASS methods compute a signature; for any other method the signature stays
        // null. A null method field is treated like any other non-PASS method.
        if ("XIAOMI-PASS".equals(params.d)
                || "XMPUSH-PASS".equals(params.d)) {
            String sdkName = params.d;
            String sdkKey = params.i;
            if (!TextUtils.isEmpty(sdkKey)) {
                // signature input: method, sorted key=value pairs and the key, joined by '&'
                ArrayList paramsList = new ArrayList();
                if (sdkName != null) {
                    paramsList.add(sdkName.toUpperCase());
                }

                if (!params2.isEmpty()) {
                    // Sorting by key makes the signed string independent of HashMap order. For
                    // method M, fields {a=1, b=2} and key K, the hashed string is "M&a=1&b=2&K".
                    TreeMap treeMap = new TreeMap(params2);
                    Iterator iterator = treeMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String param = String.format("%s=%s", new Object[] {
                                entry.getKey(), entry.getValue() });
                        paramsList.add(param);
                    }
                }
                paramsList.add(sdkKey);
                StringBuilder sb = new StringBuilder();
                // Acts as a first-element flag, so '&' goes only between items and never in front
                // of the first.
                int index = 1;
                Iterator iterator = paramsList.iterator();
                while (iterator.hasNext()) {
                    String str1 = (String) iterator.next();
                    if (index == 0) {
                        sb.append('&');
                    }
                    sb.append(str1);
                    index = 0;
                }
                String keyString = sb.toString();
                try {
                    MessageDigest messagedigest = MessageDigest
                            .getInstance("SHA1");
                    byte[] securityBytes = messagedigest.digest(keyString
                            .getBytes("UTF-8"));
                    String security = String.valueOf(HexCodec
                            .toHex(securityBytes));
                    securityHash = security;
                } catch (NoSuchAlgorithmException e) {
                    Logger2.error("CloudCoder.hash4SHA1 ", e);
                    throw new IllegalStateException("failed to SHA1");
                } catch (UnsupportedEncodingException e) {
                    Logger2.error("CloudCoder.hash4SHA1 ", e);
                    throw new IllegalStateException("failed to SHA1");
                } catch (Exception e) {
                    Logger2.error("CloudCoder.hash4SHA1 ", e);
                    throw new IllegalStateException("failed to SHA1");
                }
            } else {
                // A PASS method with no key fails here, before anything is sent.
                throw new InvalidParameterException(
                        "security is not nullable");
            }

        } else if ("XIAOMI-SASL".equals(params.d)) {

        }
        // The signature is marked present even when it stays null for non-PASS methods.
        bindPacket.hasSignature = true;
        bindPacket.signature = securityHash;
        byte[] payload = bindPacket.toByteArray();
        slimPacket.setPayload(payload, null);
        slimPacketSender.send(slimPacket);
    }

    /**
     * Resolver lookup runs only when RuntimeEnv.isEnabled() and otherwise returns null. The
     * resolver URL can be overridden through the push.resolver.url system property. An empty URL
     * throws IllegalArgumentException out of this method, while a malformed one is printed and
     * gives null.
     */
    public static String resolveServerAddress(Context context) {
        String resolvedAddress = null;
        String resolverUrl = System.getProperty("push.resolver.url", "https://resolver.msg.global.xiaomi.net/psc/?t=a");
        ConnectionStats xmpushActionContainer = new ConnectionStats();
        if (RuntimeEnv.isEnabled()) {
            try {
                HostResolver hostResolver = HostResolver.getInstance();
                if (TextUtils.isEmpty(resolverUrl)) {
                    throw new IllegalArgumentException("the url is empty");
                }
                HostSession basicHttporSession = hostResolver.getSession(
                        new URL(resolverUrl).getHost(), true);
                // Candidate URLs come from the host session, and the configured URL is added at
                // the end if it is missing, so it is always tried.
                ArrayList arraylist = basicHttporSession.getUrls(
                        resolverUrl);
                if (!arraylist.contains(resolverUrl)) {
                    arraylist.add(resolverUrl);
                }
                String hostResponse = null;
                // URLs are tried in order. The first non-empty response is reported with status 0
                // and returned. Empty responses and IOExceptions are reported with -1, elapsed
                // time and an estimated size before moving on.
                for (Iterator iterator1 = arraylist.iterator(); iterator1.hasNext();) {
                    String url = (String) iterator1.next();
                    long startTime = System.currentTimeMillis();
                    try {
                        hostResponse = ConnectionStats.fetch(context, url, null);
                        if (!TextUtils.isEmpty(hostResponse)) {
                            long sessionTime = System.currentTimeMillis() - startTime;
                            long payloadLength = MessageBase.estimatePacketSize(
                                    xmpushActionContainer, url, null, hostResponse);
                            try {
                                basicHttporSession.reportResult(new URL(url).getHost(),
                                        0, sessionTime, payloadLength, null);
                            } catch (MalformedURLException ignored) {
                            }
                            break;
                        } else {
                            long sessionTime = System.currentTimeMillis() - startTime;
                            long payloadLength = MessageBase.estimatePacketSize(
                                    xmpushActionContainer, url, null, hostResponse);
                            try {
                                basicHttporSession.reportResult(new URL(url).getHost(),
                                        -1, sessionTime, payloadLength, null);
                            } catch (MalformedURLException ignored) {
                            }
                            continue;
                        }
                    } catch (IOException e) {
                        long sessionTime = System.currentTimeMillis() - startTime;
                        long payloadLength = MessageBase.estimatePacketSize(
                                xmpushActionContainer, url, null, hostResponse);
                        try {
                            basicHttporSession.reportResult(new URL(url).getHost(),
                                    -1, sessionTime, payloadLength, e);
                        } catch (MalformedURLException ignored) {
                        }
                        e.printStackTrace();
                    }
                    continue;
                }
                // After all attempts fail, this returns whatever the last attempt left behind: an
                // empty response, or null if every attempt threw.
                return hostResponse;

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return resolvedAddress;
    }

    /**
     * Reads the whole file with the platform default charset, 2048 characters at a time. Any
     * IOException is logged with the path and returns null, and the reader is closed in every
     * case.
     */
    public static String readFileToString(File file) {
        Reader inputReader = null;
        StringWriter outputWriter = new StringWriter();
        try {
            inputReader = new InputStreamReader(new BufferedInputStream(
                    new FileInputStream(file)));
            char chars[] = new char[2 * 1024];
            int readCount = -1;
            while ((readCount = inputReader.read(chars)) != -1) {
                outputWriter.write(chars, 0, readCount);
            }
        } catch (IOException e) {
            String msg = "read file :" + file.getAbsolutePath()
                    + " failure :" + e.getMessage();
            Logger2.log(msg);
            return null;
        } finally {
            closeQuietly(inputReader);
            closeQuietly(outputWriter);
        }

        return outputWriter.toString();
    }

    /**
     * Builds a string of the requested length from the 62 ASCII letters and digits. A length of
     * zero or less gives "".
     */
    public static String randomString(int length) {

        Random random = new Random();
        StringBuffer buffer = new StringBuffer();

        String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

        int range = str.length();

        for (int i = 0; i < length; i++) {
            buffer.append(str.charAt(random.nextInt(range)));
        }

        return buffer.toString();
    }

    /**
     * Ignores null and swallows any exception from close, so it can be called in finally blocks
     * without masking an earlier error.
     */
    public static void closeQuietly(Closeable closeable) {

        if (null == closeable) {
            return;
        }

        try {
            closeable.close();
        } catch (Exception ignored) {
        }

    }

    /**
     * Does nothing for an existing file or directory. Otherwise it creates any missing parent
     * directories and then an empty file, and prints any Throwable instead of throwing it,
     * including one from a path with no parent.
     */
    public static void ensureFile(File file) {

        try {

            if (file.isDirectory()) {

                return;
            }

            if (file.exists()) {
                return;
            }

            File fileParent = file.getParentFile();

            if (fileParent.exists() || fileParent.mkdirs()) {

                file.createNewFile();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Overwrites the file with the string in the default charset, creating parent directories
     * first when the file is missing. IOExceptions are logged, not thrown, so callers cannot
     * detect a failed write.
     */
    public static void writeStringToFile(File file, String data) {

        BufferedWriter fileWriter = null;

        try {

            if (!file.exists()) {
                Logger2.log("mkdir " + file.getAbsolutePath());
                file.getParentFile().mkdirs();
            }

            fileWriter = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(file)));

            fileWriter.write(data);

        } catch (IOException e) {
            String msg = "write file :" + file.getAbsolutePath()
                    + " failure :" + e.getMessage();
            Logger2.log(msg);
        } finally {
            // Closing the BufferedWriter also flushes it; without the close, buffered text could
            // be lost.
            closeQuietly(fileWriter);
        }

    }

    /**
     * Only type 7 serializes. It allocates exactly getSerializedSize() bytes and relies on
     * writeToBytes to fill them completely; every other type returns null.
     */
    public byte[] toByteArray() throws TransportException {
        switch (type) {
        case 7: { // bind message
            int size = getSerializedSize();
            byte[] result = new byte[size];
            writeToBytes(0, size, result);
            return result;
        }
        default:
            return null;
        }
    }

    public int getCachedSize() {
        return 0;
    }

    /**
     * The base value of -1 means no size is known; toByteArray depends on an override for a usable
     * allocation.
     */
    public int getSerializedSize() {
        return -1;
    }

    @SneakyThrows
    public void mergeFromBytes(int i, int j, byte[] bytes) {
        try {
            ByteArrayInput buf = new ByteArrayInput(bytes, i, j);
            mergeFrom(buf);
            if (buf.m_lastTag != 0)
                throw new GroupTagException(
                        "Protocol message end-group tag did not match expected tag.");
        } catch (GroupTagException e) {
            throw e;
        } catch (IOException e) {

            throw new RuntimeException(
                    "Reading from a byte array threw an IOException (should never happen).");
        }
    }

    /**
     * Calls readBytes until exactly length bytes are filled, passing the count so far as the
     * offset. For example, with length 10, reads of 4 and then 6 return 10. A return of zero or
     * less throws TransportException, and a length of 0 returns 0 without reading.
     */
    public int readFully(int length, byte[] buf)
            throws TransportException {
        int got;
        int ret;
        for (got = 0; got < length; got += ret) {
            ret = readBytes(got, length - got, buf);
            if (ret <= 0) {
                throw new TransportException("Cannot read. Remote side has closed. Tried to read " + length
                        + " bytes, but only got " + got + " bytes.");
            }
        }
        return got;
    }

    public void setCachedSize(int i) {
    }

    /**
     * Points a write buffer at output[i, i+length) and lets writeTo fill it. Any unused space
     * afterwards raises IllegalStateException, so the size passed in must match what writeTo
     * produces exactly.
     */
    public void writeToBytes(int i, int length, byte[] output)
            throws TransportException {

        try {
            ByteArrayWriteBuffer buffer = new ByteArrayWriteBuffer();
            buffer.outputStream = null;
            buffer.data = output;
            buffer.position = i;
            buffer.limit = i + length;
            writeTo(buffer);
            if (buffer.limit - buffer.position != 0) {
                throw new IllegalStateException(
                        "Did not write as much data as expected.");
            }
        } catch (IOException e) {
            throw new RuntimeException(
                    "Serializing to a byte array threw an IOException (should never happen).");
        }
    }

    // estimated traffic size for a request to the given url and its response
    public static int estimatePacketSize(ConnectionStats xmpushActionContainer,
            String s, ArrayList arrayList, String s1) {
        // Only the URL length and the UTF-8 byte count of the response are used. For a
        // 40-character URL and a 2000-byte response: (2000+243)/1448 = 1, and 1*132 + 1080 + 40 +
        // 2000 = 3252. An empty response gives 1080 + 40. A null URL throws NullPointerException.
        int urlLength = s.length();
        int contentSize = 0;
        if (!TextUtils.isEmpty(s1)) {
            try {
                contentSize = s1.getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
            }
        }
        return (contentSize + 243) / 1448 * 132 + 1080 + urlLength + contentSize;
    }

}
