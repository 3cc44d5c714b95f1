// Stand-in for the push client's protobuf-micro ByteStringMicro: an immutable byte payload.
package app.feedback;

public final class BytesValue {
    public final byte[] value;

    public BytesValue(byte[] value) {
        this.value = value;
    }
}
