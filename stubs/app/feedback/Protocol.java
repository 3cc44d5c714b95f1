// Stand-in for the push client's Thrift TBinaryProtocol: big-endian field headers and values over a ProtocolWriterBuffer (write) or a ByteArrayReadBuffer (read), as the structs and MessageBase call it.
package app.feedback;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class Protocol {
    /**
     * One object carries both directions: with a null reader every read fails with the
     * remote-side-closed StructException, and with a null writer or stream every write fails as a
     * StructException, while the library's protocol wraps a single transport for both.
     */
    public final ProtocolWriterBuffer writer;
    public final ByteArrayReadBuffer reader;

    public Protocol(ProtocolWriterBuffer writer, ByteArrayReadBuffer reader) {
        this.writer = writer;
        this.reader = reader;
    }

    /** Called before a variable-length read; the base protocol sets no limit. */
    protected void checkLength(int size) throws StructException {
        if (size < 0) {
            throw new StructException("Negative length: " + size);
        }
    }

    private byte[] readRaw(int count) throws StructException {
        byte[] buf = new byte[count];
        int got = 0;
        while (got < count) {
            int n = reader == null ? -1 : reader.read(buf, got, count - got);
            if (n <= 0) {
                throw new StructException("Cannot read. Remote side has closed. Tried to read " + count
                        + " bytes, but only got " + got + " bytes.");
            }
            got += n;
        }
        return buf;
    }

    private void writeRaw(byte[] bytes) throws StructException {
        try {
            writer.out.write(bytes);
        } catch (IOException | NullPointerException e) {
            throw new StructException("Cannot write to the output: " + e);
        }
    }

    public FieldDescriptor readFieldBegin() throws StructException {
        byte type = readByte();
        return new FieldDescriptor(type, type == 0 ? 0 : readI16());
    }

    public FieldDescriptor readFieldHeader() throws StructException {
        return readFieldBegin();
    }

    public MapHeader readMapBegin() throws StructException {
        byte keyType = readByte();
        byte valueType = readByte();
        return new MapHeader(keyType, valueType, readI32());
    }

    public MapHeader readMapHeader() throws StructException {
        return readMapBegin();
    }

    public ListHeader readListBegin() throws StructException {
        byte elementType = readByte();
        return new ListHeader(elementType, readI32());
    }

    public ListHeader readSetBegin() throws StructException {
        return readListBegin();
    }

    public boolean readBool() throws StructException {
        return readByte() == 1;
    }

    public byte readByte() throws StructException {
        return readRaw(1)[0];
    }

    public short readI16() throws StructException {
        byte[] b = readRaw(2);
        return (short) (((b[0] & 0xff) << 8) | (b[1] & 0xff));
    }

    public int readI32() throws StructException {
        byte[] b = readRaw(4);
        return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
    }

    public long readI64() throws StructException {
        return ((long) readI32() << 32) | (readI32() & 0xffffffffL);
    }

    public String readString() throws StructException {
        int size = readI32();
        checkLength(size);
        return new String(readRaw(size), StandardCharsets.UTF_8);
    }

    public void writeFieldBegin(FieldDescriptor field) throws StructException {
        writeByte(field.type);
        writeI16(field.id);
    }

    public void writeFieldHeader(FieldDescriptor field) throws StructException {
        writeFieldBegin(field);
    }

    public void writeByte(byte value) throws StructException {
        writeRaw(new byte[] {value});
    }

    public void writeI16(short value) throws StructException {
        writeRaw(new byte[] {(byte) (value >> 8), (byte) value});
    }

    public void writeI32(int value) throws StructException {
        writeRaw(new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    public void writeInt(int value) throws StructException {
        writeI32(value);
    }

    public void writeI64(long value) throws StructException {
        writeI32((int) (value >> 32));
        writeI32((int) value);
    }

    public void writeString(String value) throws StructException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeI32(bytes.length);
        writeRaw(bytes);
    }
}
