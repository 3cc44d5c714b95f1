// Stand-in for the push client's protobuf-micro CodedInputStreamMicro over a byte window, as CodeTextMessage, PayloadMessage and MessageBase read messages with it.
package app.feedback;

import java.nio.charset.StandardCharsets;

public class InputReader {
    public final byte[] buffer;
    public int position;
    public final int limit;
    public int m_lastTag;

    public InputReader(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    private byte readRawByte() {
        if (position >= limit) {
            // Truncation, bad varints, zero tags and bad wire types throw an unchecked
            // IllegalStateException here, where protobuf-micro throws its IOException subclass.
            throw new IllegalStateException("While parsing a protocol message, the input ended unexpectedly.");
        }
        return buffer[position++];
    }

    private long readRawVarint64() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IllegalStateException("CodedInputStream encountered a malformed varint.");
    }

    private byte[] readRawBytes(int size) {
        if (size < 0 || size > limit - position) {
            throw new IllegalStateException("While parsing a protocol message, the input ended unexpectedly.");
        }
        byte[] bytes = new byte[size];
        System.arraycopy(buffer, position, bytes, 0, size);
        position += size;
        return bytes;
    }

    /** The next field tag, or 0 at the end of the input. */
    public int readTag() {
        if (position >= limit) {
            m_lastTag = 0;
            return 0;
        }
        m_lastTag = (int) readRawVarint64();
        if (m_lastTag == 0) {
            throw new IllegalStateException("Protocol message contained an invalid tag (zero).");
        }
        return m_lastTag;
    }

    /** Skips the field of the given tag; false for an end-group tag. */
    public boolean skipField(int tag) {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                readRawBytes(8);
                return true;
            case 2:
                readRawBytes((int) readRawVarint64());
                return true;
            // A group is skipped up to any end-group tag without checking that its field number
            // matches the group's, a check protobuf-micro makes.
            case 3:
                int inner;
                do {
                    inner = readTag();
                } while (inner != 0 && skipField(inner));
                return true;
            case 4:
                return false;
            case 5:
                readRawBytes(4);
                return true;
            default:
                throw new IllegalStateException("Protocol message tag had invalid wire type.");
        }
    }

    public int readInt32() {
        return (int) readRawVarint64();
    }

    public String readString() {
        return new String(readRawBytes((int) readRawVarint64()), StandardCharsets.UTF_8);
    }

    public BytesValue readBytes() {
        return new BytesValue(readRawBytes((int) readRawVarint64()));
    }

    /** Reads a length-delimited nested message into message. */
    public void readMessage(MessageBase message) {
        // No nesting depth is counted here, unlike protobuf-micro's recursion limit.
        int size = (int) readRawVarint64();
        int start = position;
        readRawBytes(size);
        message.mergeFrom(new InputReader(buffer, start, size));
    }
}
