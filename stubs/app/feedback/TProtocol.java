// Stand-in for the push client's Thrift TBinaryProtocol with a read-length limit (length / hasLength), as MessageBase.toBytes / parseFrom / skipField use it.
package app.feedback;

public class TProtocol extends Protocol {
    public int length;
    public boolean hasLength;

    public TProtocol(ProtocolWriterBuffer writer) {
        super(writer, null);
    }

    protected TProtocol(ByteArrayReadBuffer reader) {
        super(null, reader);
    }

    @Override
    protected void checkLength(int size) throws StructException {
        super.checkLength(size);
        if (hasLength) {
            length -= size;
            if (length < 0) {
                throw new StructException("Message length exceeded: " + size);
            }
        }
    }
}
