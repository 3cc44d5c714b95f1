// Stand-in for the push client's protobuf-micro CodedOutputStreamMicro: varint / tag / string / message writes into a byte window (or a stream), and the size helpers, as the MessageBase subclasses call them.
package app.feedback;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class OutputWriter {
    public OutputStream outputStream;
    public byte[] data;
    public int position;
    public int limit;

    public static int varintSize(int value) {
        if ((value & (0xffffffff << 7)) == 0) return 1;
        if ((value & (0xffffffff << 14)) == 0) return 2;
        if ((value & (0xffffffff << 21)) == 0) return 3;
        if ((value & (0xffffffff << 28)) == 0) return 4;
        return 5;
    }

    public static int tagSize(int fieldNumber) {
        return varintSize(fieldNumber << 3);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return tagSize(fieldNumber) + (value >= 0 ? varintSize(value) : 10);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return tagSize(fieldNumber) + varintSize(length) + length;
    }

    public static int messageSize(int fieldNumber, MessageBase message) {
        int size = message.getSerializedSize();
        return tagSize(fieldNumber) + varintSize(size) + size;
    }

    private void writeRawByte(int value) throws IOException {
        // A full data window throws even when outputStream is set, because data and the stream are
        // never used together, whereas protobuf-micro flushes its full buffer to the stream.
        if (data != null && position < limit) {
            data[position++] = (byte) value;
        } else if (data == null && outputStream != null) {
            outputStream.write(value);
        } else {
            throw new IOException("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
    }

    public void writeVarint(int value) throws IOException {
        while ((value & ~0x7f) != 0) {
            writeRawByte((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    private void writeVarint64(long value) throws IOException {
        while ((value & ~0x7fL) != 0) {
            writeRawByte(((int) value & 0x7f) | 0x80);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        writeVarint((fieldNumber << 3) | wireType);
    }

    public void writeBytes(byte[] bytes) throws IOException {
        for (byte b : bytes) {
            writeRawByte(b);
        }
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        if (value >= 0) {
            writeVarint(value);
        } else {
            writeVarint64(value);
        }
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeTag(fieldNumber, 2);
        writeVarint(bytes.length);
        writeBytes(bytes);
    }

    public void writeMessage(int fieldNumber, MessageBase message) throws IOException {
        writeTag(fieldNumber, 2);
        writeVarint(message.getCachedSize());
        message.writeTo(this);
    }
}
