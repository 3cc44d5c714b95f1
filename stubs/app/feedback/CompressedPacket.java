// Stand-in for the push client's compressed-blob header: the four magic bytes that mark a packed payload, and the parsed packet (type, unpacked size, payload), as MessageBase.unpack uses them.
package app.feedback;

public final class CompressedPacket {
    /** The stand-in's own marker bytes; a real client's packed blobs carry the client's marker. */
    public static final byte[] MAGIC = {(byte) 0xC2, (byte) 0xFE, (byte) 0xD9, (byte) 0xB7};

    public final byte type;
    public final int size;
    public final byte[] payload;

    public CompressedPacket(byte type, int size, byte[] payload) {
        this.type = type;
        this.size = size;
        this.payload = payload;
    }
}
